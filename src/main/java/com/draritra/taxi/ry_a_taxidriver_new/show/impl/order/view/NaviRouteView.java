package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavView;

import java.util.List;

/**
 * This is the AMap counterpart to NavigationView2, and its route and location callbacks use AMap
 * navi model types.
 */
public interface NaviRouteView extends AMapNavView {
    void startGuide();

    void stopGuide();

    void showProgress(int current, int total);

    void showReport();

    void hideMap();

    void lockScreen();

    void dismissRecordDialog();

    void showRoute();

    void resetNavi();

    /**
     * This overload takes three arguments, while NaviEventView's drawNaviPath takes only the point
     * list, so a class implementing both must provide each.
     */
    void drawNaviPath(List<NaviLatLng> points, int first, int second);

    void openSecurityCenter();

    void openDetail();

    void onArriveDestination();

    void onBack();

    void onCalculateRouteFailure(AMapCalcRouteResult result);

    void onLocationChange(AMapNaviLocation location);

    void onMapLoaded();

    void showLoading();

    void showError();

    void toggleTraffic();

    void showBanner();

    void stopNavi();
}
