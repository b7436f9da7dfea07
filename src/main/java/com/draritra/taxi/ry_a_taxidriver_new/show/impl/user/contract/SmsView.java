package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * Fills the form with the given contact name and phone.
 */
public interface SmsView extends PermissionView {
    void fillContact(String name, String phone);
}
