package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.Date;

/**
 * Step screen with gender, date picker and camera calls; birth and end dates are java.util.Date.
 */
public interface StepNavigationView extends BaseStepView {
    void showGender(int gender);

    void showTerm();

    void showDatePicker();

    void submit();

    void showBirthDate(Date date);

    void hideDatePicker();

    void showEndDate(Date date);

    void openCamera();
}
