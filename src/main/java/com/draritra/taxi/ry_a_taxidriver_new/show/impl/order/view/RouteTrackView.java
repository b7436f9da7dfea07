/*
 * Declares the same eight signatures as the first eight in RouteOverlayView, with the same AMap
 * LatLng and parent, so a RouteOverlayView implementer can add this interface without writing new
 * methods.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.amap.api.maps.model.LatLng;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavControlView;

import java.util.ArrayList;

public interface RouteTrackView extends AMapNavControlView {
    void showOrderList(ArrayList<OrderInfoResponse> orders);

    void drawPath(LatLng start, LatLng end, boolean flag);

    void showPositions(ArrayList<PositionInfo> positions);

    void moveCamera(LatLng target);

    void clearMarkers();

    void showOrder(OrderInfoResponse order);

    void showTitle(String title);

    void showAddress(String address);
}
