package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract for requesting a verify code and submitting phone and vercode.
 */
public interface AccountPresenter extends DialogView {
    void showVerifyCodeDialog();
    void requestVerifyCode(String phone);
    void submitCredentials(String phone, String vercode);
}
