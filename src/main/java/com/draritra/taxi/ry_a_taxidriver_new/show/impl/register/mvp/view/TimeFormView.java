package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Qualification form: certificate fields and dates as String, picker bounds as Calendar, photos as
 * paths, and the validity options as an ArrayList of strings.
 */
public interface TimeFormView extends BaseFormView {

    void showCertificate(String certificate);

    void showIssueDatePicker(Calendar start, Calendar end);

    void showCertificateDatePicker(Calendar start, Calendar end);

    void showIssueOrganization(String organization);

    void showIssueDate(String date);

    void showValidTo(String validTo);

    void setNextEnabled(boolean enabled);

    void setLogoutVisible(boolean visible);

    void showProofDate(String date);

    void showFrontPhoto(String path);

    void showValidFrom(String validFrom);

    void showStartDatePicker(Calendar start, Calendar end);

    void showEndDatePicker(Calendar start, Calendar end);

    void showBackPhoto(String path);

    void showValidFromType(String type);

    void showValidToType(String type);

    void showValidFromOptionsPicker(ArrayList<String> options);

    void showValidityPicker(ArrayList<String> options);
}
