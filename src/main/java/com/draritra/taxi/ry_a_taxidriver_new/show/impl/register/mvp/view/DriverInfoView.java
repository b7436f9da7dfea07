/*
 * Inputs for the licence details step. Text edits arrive as strings, list picks as int positions
 * and picked dates as java.util.Date. Click and Selected methods come in pairs for validity, card
 * time, licence on and licence off.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.Date;

/**
 * 核对司机信息
 */

public interface DriverInfoView extends BaseStepView {

    void onDriversNumChanged(String driversNum);

    void onDriverTypeSelected(int position);

    void onValidityClick();

    void onCardTimeClick();

    void onLicenseOffSelected(Date date);

    void onValiditySelected(int position);

    void onLicenseOffClick();

    void submit();

    void onLicenseOnSelected(Date date);

    void onLicenseOnClick();

    void loadDriverTypes();

    void openCamera();

    void onCardTimeSelected(Date date);
}
