package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus setters for the avatar URL and the display name.
 */
public interface AvatarView extends PermissionView {
    void showAvatar(String url);
    void showName(String name);
}
