package com.baidu.navisdk.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Stand-in for the Baidu navigation SDK (not served): the navigation map. Its map keeps overlays as
 * any BaiduMap; attach() puts the map's surface into a container.
 */
public final class IBNMapManager {
    /** The navigation map's holder. */
    public static final class NaviMapView {
        private final BaiduMap map = new BaiduMap();

        public BaiduMap getMap() {
            return map;
        }
    }

    private final NaviMapView mapView = new NaviMapView();
    private View surface;

    IBNMapManager() {
    }

    public NaviMapView getMapView() {
        return mapView;
    }

    public void attach(ViewGroup container) {
        if (surface != null && surface.getParent() instanceof ViewGroup) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
        surface = new View(container.getContext());
        container.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
