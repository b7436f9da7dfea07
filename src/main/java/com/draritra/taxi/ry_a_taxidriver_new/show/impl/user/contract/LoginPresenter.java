package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * addContact takes name and phone. openContactPicker takes no arguments.
 */
public interface LoginPresenter extends DialogView {
    void addContact(String name, String phone);

    void openContactPicker();
}
