/*
 * Display-only calls that return nothing to the caller. Field values arrive as already formatted
 * strings and choices as ArrayList of strings, so any parsing or checking stays with the caller.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Driver licence form with permission support; its date pickers take Calendar bounds, a start and
 * an end.
 */
public interface DriverFormView extends BaseFormView {

    void showDriversNum(String driversNum);

    void showDriversType(String driversType);

    void showCardTime(String cardTime);

    void showLicenseOn(String date);

    void showPhoto(String path);

    void showValidityOptions(ArrayList<String> options);

    void showLicenseOff(String date);

    void showCardTimePicker(Calendar start, Calendar end);

    void showLicenseOnPicker(Calendar start, Calendar end);

    void showLicenseOffPicker(Calendar start, Calendar end);

    void setLogoutVisible(boolean visible);

    void showDriverTypeOptions(ArrayList<String> options);

    /**
     * Shows the one chosen validity entry, unlike showValidityOptions, which takes the whole list.
     */
    void showValidityOption(String option);

    void showOcrStatus(String message);

    void setNextEnabled(boolean enabled);
}
