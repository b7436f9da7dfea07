/*
 * Extends AMapNavControlView with track-screen callbacks: summary, path drawing, positions,
 * camera, markers, labels, and a trajectory, all using AMap LatLng.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.amap.api.maps.model.LatLng;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DeviceTrajectoryResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavControlView;

import java.util.ArrayList;

public interface OrderTrackView extends AMapNavControlView {
    void showOrderSummary(OrderInfoResponse order, boolean flag);

    /**
     * This has the same AMap LatLng signature as drawPath in RouteOverlayView and RouteTrackView.
     */
    void drawPath(LatLng start, LatLng end, boolean flag);

    void showPositions(ArrayList<PositionInfo> positions);

    void moveCamera(LatLng target);

    void clearMarkers();

    void showTitle(String title);

    void showAddress(String address);

    void showDriverName(String name);

    /**
     * Receives a DeviceTrajectoryResponse directly, not a converted point list.
     */
    void showTrajectory(DeviceTrajectoryResponse trajectory);
}
