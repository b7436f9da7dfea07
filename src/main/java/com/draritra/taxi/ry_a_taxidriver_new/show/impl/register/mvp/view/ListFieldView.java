package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.ArrayList;

/**
 * Form screen with name, plate, model, brand, type and colour fields, plus an option list that is
 * set or shown as an ArrayList of strings.
 */
public interface ListFieldView extends BaseFormView {

    void showType(String type);

    void showColor(String color);

    void showModel(String model);

    void showPhoto(String path);

    void showPlate(String plate);

    void setOptions(ArrayList<String> options);

    void showName(String name);

    void setLogoutVisible(boolean visible);

    void setNextEnabled(boolean enabled);

    void showBrand(String brand);

    void showOptions(ArrayList<String> options);
}
