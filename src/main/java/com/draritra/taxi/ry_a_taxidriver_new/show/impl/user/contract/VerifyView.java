package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * setChecked receives the agree flag. onVerified reports success together with a message.
 */
public interface VerifyView extends PermissionView {
    void setChecked(boolean isAgree);
    void showPhone(String phone);
    void onVerified(boolean success, String message);
}
