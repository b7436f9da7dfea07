package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus enabled, visible and text setters for one form.
 */
public interface FormView extends PermissionView {
    void setEnabledState(boolean isEnabled);
    void setVisible(boolean isVisible);
    void showText(String text);
}
