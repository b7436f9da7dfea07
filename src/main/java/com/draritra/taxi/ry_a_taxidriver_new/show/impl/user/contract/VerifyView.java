package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * setConfirmEnabled enables the confirm button. setGetCodeText sets the get-code button state
 * and text.
 */
public interface VerifyView extends PermissionView {
    void setConfirmEnabled(boolean enabled);
    void showPhone(String phone);
    void setGetCodeText(boolean enabled, String text);
}
