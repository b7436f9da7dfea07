/*
 * Extends AMapNavView with navigation-screen callbacks covering map touches, progress updates,
 * recording, location changes, and ride completion.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import android.view.MotionEvent;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavView;

import java.util.List;

/**
 * This shares onTouchMap, finishRide, onRecordingConfirm, resetMapView and other signatures with
 * MapEventView.
 */
public interface NaviEventView extends AMapNavView {
    void onTouchMap(MotionEvent event);

    void finishRide();

    /**
     * Takes current first and total second; NaviRouteView declares the same signature, so one body
     * covers both.
     */
    void updateRouteRemaining(int current, int total);

    void onRecordingConfirm();

    void contactPassenger();

    void openSecurityCenter();

    void startNavigation();

    /**
     * This single-list form is a separate method from NaviRouteView's three-argument overload.
     */
    void uploadDrivingRoute(List<NaviLatLng> points);

    void resetMapView();

    /**
     * The name differs from MapEventView's onRecordPermissionDenied, so a class implementing both
     * interfaces must provide two distinct methods.
     */
    void onRecordingPermissionDenied();

    void onArriveDestination();

    /**
     * Receives an AMapNaviLocation from the AMap navigation package.
     */
    void onLocationChange(AMapNaviLocation location);

    void onMapLoaded();
}
