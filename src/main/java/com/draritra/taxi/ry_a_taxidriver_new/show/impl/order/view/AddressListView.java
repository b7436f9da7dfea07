/*
 * Declares two display callbacks on top of PermissionView: one receives a tip string, the other a
 * mutable ArrayList of PositionInfo entries.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;

import java.util.ArrayList;

public interface AddressListView extends PermissionView {
    void showAddressTip(String tip);

    void showPositions(ArrayList<PositionInfo> positions);
}
