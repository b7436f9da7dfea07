package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form screen with contact, company, photo and Calendar date-range fields; image lists are passed
 * as an ArrayList of path strings.
 */
public interface FormFieldView extends BaseFormView {

    void showAddress(String address);

    void showCompany(String company);

    void setImages(ArrayList<String> paths);

    void showPhoto(String path);

    void showPhone(String phone);

    void showDateRange(Calendar start, Calendar end);

    void setDateRange(Calendar start, Calendar end);

    void showName(String name);

    void setLogoutVisible(boolean visible);

    void setNextEnabled(boolean enabled);
}
