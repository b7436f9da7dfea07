/*
 * Extends BaiduNavControlView, and every LatLng here is Baidu's, so same-named methods in the
 * AMap-based route views are not interchangeable with these.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.baidu.mapapi.model.LatLng;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.BaiduNavControlView;

import java.util.ArrayList;

public interface RouteMapView extends BaiduNavControlView {
    void showOrderList(ArrayList<OrderInfoResponse> orders);

    void showPositions(ArrayList<PositionInfo> positions);

    /**
     * drawRoute and drawPath share the same parameter list, but both are declared, so an
     * implementer must provide each.
     */
    void drawRoute(LatLng start, LatLng end, boolean flag);

    void clearMarkers();

    void moveCamera(LatLng target);

    void showOrder(OrderInfoResponse order);

    void showTitle(String title);

    void showAddress(String address);

    void setZoom(int zoom);

    void showPickup(OrderInfoResponse order);

    void showNotice(String notice);

    /**
     * The parameter is a boxed Boolean, so a null can be passed, and any implementation that
     * unboxes it must handle that case.
     */
    void setTrafficVisible(Boolean visible);

    void drawPath(LatLng start, LatLng end, boolean flag);

    /**
     * This is also a boxed Boolean, so null is possible here too.
     */
    void setMarkerVisible(Boolean visible);
}
