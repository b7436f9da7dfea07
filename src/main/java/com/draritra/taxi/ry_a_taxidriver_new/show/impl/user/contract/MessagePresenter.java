package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract to confirm the account cancellation with an SMS code and to show the
 * verify code dialog.
 */
public interface MessagePresenter extends DialogView {
    void confirmCancellation(String verCode);
    void showVerifyCodeDialog();
}
