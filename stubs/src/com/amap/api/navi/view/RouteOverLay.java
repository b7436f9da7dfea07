package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;

/** Stand-in for AMap's planned-route overlay, drawn by the ARM-only engine: keeps whether it is on the map. */
public class RouteOverLay {
    private final AMapNaviPath path;
    private boolean onMap;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.path = path;
    }

    public void addToMap() {
        onMap = true;
    }

    public void removeFromMap() {
        onMap = false;
    }

    public void setLightsVisible(boolean visible) {
    }

    public void setTrafficLine(Boolean visible) {
    }

    public void showEndMarker(boolean show) {
    }

    public void showStartMarker(boolean show) {
    }

    public void zoomToSpan(int left, int top, int right, int bottom, AMapNaviPath path) {
    }
}
