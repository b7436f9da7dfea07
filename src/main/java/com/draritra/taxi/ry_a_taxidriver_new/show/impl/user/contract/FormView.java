package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus the security center authorization state, contact-set state and current
 * position.
 */
public interface FormView extends PermissionView {
    void setAuthorized(boolean authorized);
    void setContactSet(boolean set);
    void showCurrentPosition(String address);
}
