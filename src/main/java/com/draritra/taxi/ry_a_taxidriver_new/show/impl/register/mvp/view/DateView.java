package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.Date;

/**
 * Step screen with many date outputs: year and month as int, text forms as String, and birth,
 * start, end and expiry dates as java.util.Date.
 */
public interface DateView extends BaseStepView {

    void showWeek();

    void showYear(int year);

    void showMonth(int month);

    void showDate(String date);

    void showDay();

    void showDatePicker();

    void submit();

    void hideDatePicker();

    void showBirthDate(Date date);

    void showStartDate(Date date);

    void showEndDate(Date date);

    void hideLoading();

    void hideMonth();

    void showDateText(String dateText);

    void showLoading();

    void hideDate();

    void showExpireDate(Date date);
}
