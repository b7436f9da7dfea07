package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus the submit button state and the get-code button state and text.
 */
public interface ResultView2 extends PermissionView {
    void setSubmitEnabled(boolean enabled);
    void setGetCodeText(boolean enabled, String text);
}
