package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import android.view.MotionEvent;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavView;

/**
 * This declares a subset of NaviEventView's signatures plus hideMap and toggleTraffic, and both
 * interfaces extend AMapNavView.
 */
public interface MapEventView extends AMapNavView {
    void onTouchMap(MotionEvent event);

    void finishRide();

    void showReport();

    void hideMap();

    void onRecordPermissionDenied();

    void openSecurityCenter();

    void toggleTraffic();

    void showBanner();

    void stopNavi();

    void onArriveDestination();

    void onMapLoaded();
}
