package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Back ID card form: photo, validity start and end dates with Calendar picker bounds, and the
 * validity options as an ArrayList of strings.
 */
public interface FormFieldView extends BaseFormView {

    void showStartDate(String date);

    void showEndDate(String date);

    void showValidityOptions(ArrayList<String> options);

    void showPhoto(String path);

    void showValidity(String validity);

    void showStartDatePicker(Calendar start, Calendar end);

    void showEndDatePicker(Calendar start, Calendar end);

    void showOcrMessage(String message);

    void setLogoutVisible(boolean visible);

    void setNextEnabled(boolean enabled);
}
