package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form screen that mixes Calendar ranges (showPeriod, setPeriod, showDateRange, setDateRange) with
 * String time fields. Time lists are an ArrayList of strings, set through setTimes and shown
 * through showTimes.
 */
public interface TimeFormView extends BaseFormView {

    void showPlate(String plate);

    void showPeriod(Calendar start, Calendar end);

    void setPeriod(Calendar start, Calendar end);

    void showCompany(String company);

    void showTime(String time);

    void showEnd(String end);

    void setNextEnabled(boolean enabled);

    void setLogoutVisible(boolean visible);

    void showRemark(String remark);

    void showPhone(String phone);

    void showStart(String start);

    void showDateRange(Calendar start, Calendar end);

    void setDateRange(Calendar start, Calendar end);

    void showSpec(String spec);

    void showNote(String note);

    void showEndTime(String time);

    void showTimes(ArrayList<String> times);

    void setTimes(ArrayList<String> times);
}
