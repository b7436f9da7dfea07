package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus a confirm-enabled flag, the get-code button state, and the old phone.
 */
public interface ResultView extends PermissionView {
    void setConfirmEnabled(boolean enabled);
    void setGetCodeText(boolean enabled, String text);
    void showOldPhone(String phone);
}
