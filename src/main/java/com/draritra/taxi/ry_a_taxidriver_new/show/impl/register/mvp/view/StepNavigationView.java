package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.Date;

/**
 * Back ID card step: photo, validity and date actions; picked dates are java.util.Date.
 */
public interface StepNavigationView extends BaseStepView {
    void onValidityOptionSelected(int position);

    void onValidityClick();

    void onStartDateClick();

    void submit();

    void onStartDateSelected(Date date);

    void onEndDateClick();

    void onEndDateSelected(Date date);

    void onPhotoClick();
}
