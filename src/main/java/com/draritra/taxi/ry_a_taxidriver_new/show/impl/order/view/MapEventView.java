package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import android.view.MotionEvent;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavView;

/**
 * This declares a subset of NaviEventView's signatures plus navigateToChosenAddress and chooseNavAddress, and both
 * interfaces extend AMapNavView.
 */
public interface MapEventView extends AMapNavView {
    void onTouchMap(MotionEvent event);

    void finishRide();

    void onRecordingConfirm();

    void navigateToChosenAddress();

    void onRecordPermissionDenied();

    void openSecurityCenter();

    void chooseNavAddress();

    void startNavigation();

    void resetMapView();

    void onArriveDestination();

    void onMapLoaded();
}
