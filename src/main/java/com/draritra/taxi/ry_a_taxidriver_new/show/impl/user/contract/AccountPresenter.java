package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract for requesting a verify code and submitting vercode and new phone.
 */
public interface AccountPresenter extends DialogView {
    void showVerifyCodeDialog();
    void onNewPhoneChanged(String phone);
    void submitCredentials(String verifyCode, String newPhone);
}
