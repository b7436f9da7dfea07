package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * login takes phone and vercode. logout takes no arguments.
 */
public interface LoginPresenter extends DialogView {
    void login(String phone, String vercode);

    void logout();
}
