/*
 * Extends AMapNavControlView with route-overlay callbacks for an order list, paths, positions,
 * camera, markers, labels, zoom, traffic, and notices, using AMap LatLng.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.amap.api.maps.model.LatLng;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavControlView;

import java.util.ArrayList;

public interface RouteOverlayView extends AMapNavControlView {
    void showOrderList(ArrayList<OrderInfoResponse> orders);

    void drawPath(LatLng start, LatLng end, boolean flag);

    void showPositions(ArrayList<PositionInfo> positions);

    void moveCamera(LatLng target);

    void clearMarkers();

    void showOrder(OrderInfoResponse order);

    void showTitle(String title);

    void showAddress(String address);

    void setZoom(int zoom);

    /**
     * Takes only two endpoints with no flag, unlike drawPath.
     */
    void drawRouteLine(LatLng start, LatLng end);

    void showPickup(OrderInfoResponse order);

    void showNotice(String notice);

    /**
     * A boxed Boolean that may be null, as is setMarkerVisible below.
     */
    void setTrafficVisible(Boolean visible);

    void setMarkerVisible(Boolean visible);
}
