/*
 * Permission view with a single updateView call that takes an integer state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

public interface PositionView extends PermissionView {
    void updateView(int state);
}
