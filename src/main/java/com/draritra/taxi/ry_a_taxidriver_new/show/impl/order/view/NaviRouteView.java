/*
 * Extends AMapNavView with the largest set of AMap navigation callbacks here: route progress,
 * charging, payment code, chat, pickup display, cancellation, and route-calculation failure.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavView;

import java.util.List;

public interface NaviRouteView extends AMapNavView {
    void openCharging();

    void finishRide();

    /**
     * This has the same signature as NaviEventView, so a class implementing both supplies one
     * body.
     */
    void updateRouteRemaining(int current, int total);

    void onRecordingConfirm();

    /**
     * The same no-argument signature appears in MapEventView and NavigationView2.
     */
    void navigateToChosenAddress();

    void openWeChatQRCode();

    void dismissRecordDialog();

    void contactPassenger();

    void showPassengerRoute();

    /**
     * This overload takes three arguments, while NaviEventView's uploadDrivingRoute takes only the point
     * list, so a class implementing both must provide each.
     */
    void uploadDrivingRoute(List<NaviLatLng> points, int first, int second);

    void openSecurityCenter();

    void openChat();

    void onArriveDestination();

    /**
     * onBack is also declared in NavigationView2, which extends the Baidu-based BaiduNavView
     * instead.
     */
    void onBack();

    /**
     * Takes an AMapCalcRouteResult from the AMap navigation package.
     */
    void onCalculateRouteFailure(AMapCalcRouteResult result);

    void onLocationChange(AMapNaviLocation location);

    void onMapLoaded();

    void showPickupInfo();

    void onCancelOrder();

    void chooseNavAddress();

    void startNavigation();

    /**
     * resetMapView with no arguments also appears in CarCountView, MapEventView, and
     * NaviEventView.
     */
    void resetMapView();
}
