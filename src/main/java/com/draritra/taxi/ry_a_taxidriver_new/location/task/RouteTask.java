/*
 * Process-wide holder of an AMap RouteSearch that runs asynchronous driving-route queries. It
 * forwards the first returned path to a single RouteListener, with distance in kilometres and
 * duration in minutes. searchDriveRoute starts a query and onDriveRouteSearched delivers its
 * outcome later. setCallback replaces the one listener and clearCallback drops it. Bus, ride and
 * walk results are received but ignored.
 */
package com.draritra.taxi.ry_a_taxidriver_new.location.task;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import java.util.List;

public final class RouteTask implements RouteSearch.OnRouteSearchListener {
    private static RouteTask instance;
    private RouteSearch routeSearch;
    private RouteListener callback;

    /**
     * On AMapException routeSearch stays null. getInstance then builds a new instance on its next
     * call, and searchDriveRoute meanwhile shows the failure toast.
     */
    private RouteTask(Context context) {
        try {
            routeSearch = new RouteSearch(context);
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context from the first call builds the instance. Contexts passed in later calls are
     * ignored, unless the route search could not be created before.
     */
    public static RouteTask getInstance(Context context) {
        if (null == instance || null == instance.routeSearch) {
            instance = new RouteTask(context);
        }
        return instance;
    }

    public void clearCallback() {
        this.callback = null;
    }

    public void searchDriveRoute(double fromLat, double fromLng, double toLat, double toLng) {
        // Any negative coordinate, or NaN, makes the call return silently with no toast and no
        // callback.
        if (!(fromLat >= 0 && fromLng >= 0 && toLat >= 0 && toLng >= 0)) {
            return;
        }
        if (routeSearch == null) {
            ToastUtils.toastInCenter("路径规划失败");
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(fromLat, fromLng), new LatLonPoint(toLat, toLng));
        // 第一个参数表示路径规划的起点和终点
        // 第二个参数表示驾车模式
        // 第三个参数表示途经点
        // 第四个参数表示避让区域
        // 第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        // Nothing is returned here; the result arrives later through onDriveRouteSearched.
        routeSearch.calculateDriveRouteAsyn(query);
    }

    public void setCallback(RouteListener callback) {
        this.callback = callback;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // 1000 is AMap's success code; every other code only toasts and logs the number.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // A successful result with no listener registered is dropped without notice.
                if (callback != null) {
                    DrivePath routePath = null;
                    int duration = 0;
                    float distance = 0f;
                    List<DrivePath> paths = result.getPaths();
                    // An empty path list still calls back, with a null path, distance 0 and
                    // duration 0.
                    if (paths.size() > 0) {
                        routePath = paths.get(0);
                        // Metres become kilometres and seconds become whole minutes, truncated.
                        // For example, 12340 m and 1850 s give 12.34 km and 30 min.
                        distance = routePath.getDistance() / 1000.0f;
                        duration = (int) (routePath.getDuration() / 60);
                    }
                    callback.onRouteResult(routePath, result.getStartPos(), result.getTargetPos(), DensityUtils.round2(distance), duration);
                }
            } else {
                ToastUtils.toastInCenter("路径规划失败");
            }
        } else {
            ToastUtils.toastInCenter("路径规划失败");
            RyLog.e("" + errorCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    /**
     * distance is in kilometres rounded to two decimals; duration is in whole minutes.
     */
    public interface RouteListener {
        void onRouteResult(DrivePath routePath, LatLonPoint start, LatLonPoint end, float distance, int duration);
    }
}
