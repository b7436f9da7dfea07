package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.Date;

/**
 * 核对司机信息
 */

public interface DriverInfoView extends BaseStepView {

    void showName(String name);

    void showGender(int gender);

    void showTerm();

    void showDatePicker();

    void showEndDate(Date date);

    void showAge(int age);

    void hideDatePicker();

    void submit();

    void showStartDate(Date date);

    /**
     * showLoading and hideLoading work as a pair, so each show should be matched by a hide.
     */
    void showLoading();

    void hideLoading();

    void openCamera();

    void showBirthDate(Date birthDate);
}
