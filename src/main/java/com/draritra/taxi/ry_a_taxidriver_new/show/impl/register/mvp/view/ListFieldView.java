package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.ArrayList;

/**
 * Front ID card form: photo, name, gender, ID number, address and nation fields, plus the gender
 * and nation option lists as an ArrayList of strings.
 */
public interface ListFieldView extends BaseFormView {

    void showGender(String gender);

    void showNation(String nation);

    void showIdCardNum(String idCardNum);

    void showFrontImage(String path);

    void showAddress(String address);

    void showGenderOptions(ArrayList<String> options);

    void showName(String name);

    void setLogoutVisible(boolean visible);

    void setSubmitEnabled(boolean enabled);

    void showOcrMessage(String message);

    void showNationOptions(ArrayList<String> options);
}
