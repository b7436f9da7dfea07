package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.Date;

/**
 * Qualification step actions: typed fields as String, picked dates as java.util.Date and the
 * validity option by int index.
 */
public interface DateView extends BaseStepView {

    void onSelectIssueDate();

    void onValidityTypeSelected(int position);

    void onValidityTypeChanged(int position);

    void onCertificateChanged(String certificate);

    void onSelectCertificateDate();

    void onSelectValidTo();

    void onNextClick();

    void onSelectValidFrom();

    void onIssueDateSelected(Date date);

    void onValidFromSelected(Date date);

    void onValidToSelected(Date date);

    void onShowValidFromOptions();

    void onShowValidityOptions();

    void onIssueOrganizationChanged(String organization);

    void openProofPhoto();

    void openCertificatePhoto();

    void onProofDateSelected(Date date);
}
