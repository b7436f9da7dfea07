package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus a loading flag, confirm text, and a confirm result with a message.
 */
public interface ConfirmView2 extends PermissionView {
    void setConfirmLoading(boolean isLoading);
    void showConfirmText(String content);

    void onConfirmed(boolean success, String message);
}
