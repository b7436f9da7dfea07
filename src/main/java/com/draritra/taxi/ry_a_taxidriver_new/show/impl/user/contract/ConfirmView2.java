package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus the confirm button state, the phone shown, and the get-code button state.
 */
public interface ConfirmView2 extends PermissionView {
    void setConfirmEnabled(boolean enabled);
    void showPhone(String phone);

    void setGetCodeText(boolean enabled, String text);
}
