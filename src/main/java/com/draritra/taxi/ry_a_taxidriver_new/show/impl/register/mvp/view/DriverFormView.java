package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form screen with permission support; its dates are Calendar values, unlike the Date-based step
 * views. showPeriod, setDateRange and showDateRange each take a start and an end.
 */
public interface DriverFormView extends BaseFormView {

    void showName(String name);

    void showCity(String city);

    void showIdNumber(String number);

    void showAddress(String address);

    void showPhoto(String path);

    void showImages(ArrayList<String> paths);

    void showPhone(String phone);

    void showPeriod(Calendar start, Calendar end);

    void setDateRange(Calendar start, Calendar end);

    void showDateRange(Calendar start, Calendar end);

    void setLogoutVisible(boolean visible);

    void setImages(ArrayList<String> images);

    void showCompany(String company);

    void showPlate(String plate);

    void setNextEnabled(boolean enabled);
}
