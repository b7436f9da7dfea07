package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract with five argument-less actions: log out, open phone management, toggle the
 * WeChat binding, open account cancellation and open modify password.
 */
public interface LocationPresenter extends DialogView {
    void requestLogout();
    void openPhoneManagement();
    void toggleWechatBinding();
    void openAccountCancellation();
    void openModifyPassword();
}
