package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * Shows a confirm dialog for the given phone and vercode.
 */
public interface SmsView extends PermissionView {
    void showConfirmDialog(String phone, String vercode);
}
