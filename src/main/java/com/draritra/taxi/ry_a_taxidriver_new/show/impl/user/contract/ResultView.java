package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus a confirm-enabled flag, a result with a message, and the old phone.
 */
public interface ResultView extends PermissionView {
    void setConfirmEnabled(boolean enabled);
    void showResult(boolean success, String message);
    void showOldPhone(String phone);
}
