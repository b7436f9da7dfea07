/*
 * Extends PermissionView with AMap route callbacks: a route search result with its endpoints, the
 * car-pool address data, and a point list to draw.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.bean.AddressInfo;

import java.util.ArrayList;

public interface DriveRouteView extends PermissionView {
    /**
     * The endpoints use LatLonPoint from the AMap services package, while drawDrivePath takes
     * LatLng from the maps package, so implementers handle both coordinate types.
     */
    void showDriveRoute(DrivePath path, LatLonPoint start, LatLonPoint end);

    void showCarPoolAddress(CarPoolNoListResponse carPoolList, ArrayList<AddressInfo> addresses);

    /**
     * The LatLng point list is passed alongside a DrivePath, not instead of it.
     */
    void drawDrivePath(ArrayList<LatLng> points, DrivePath path);
}
