package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract to show the verify code dialog and to log in with the entered SMS code.
 */
public interface AddressPresenter extends DialogView {
    void showVerifyCodeDialog();
    void submitLogin(String verCode);
}
