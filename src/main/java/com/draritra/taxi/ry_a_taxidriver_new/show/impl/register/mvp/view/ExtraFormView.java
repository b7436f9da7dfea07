/*
 * Permission-capable view that shows a result text and a cancel dialog, and toggles the
 * cancel-apply control.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

public interface ExtraFormView extends PermissionView {
    void showCancelDialog();

    void setResultInfo(String text);

    void setCancelApplyVisible(boolean visible);
}
