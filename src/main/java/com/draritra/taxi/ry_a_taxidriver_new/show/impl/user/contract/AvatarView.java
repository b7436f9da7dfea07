package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus setters for the phone number and the time left before cancellation.
 */
public interface AvatarView extends PermissionView {
    void showPhone(String phone);
    void showTimeLeft(String timeLeft);
}
