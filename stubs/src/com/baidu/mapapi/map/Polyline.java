package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu map SDK (not served): a line through points on the map. */
public final class Polyline extends Overlay {
    private final List<LatLng> points;

    Polyline(BaiduMap map, PolylineOptions options) {
        super(map);
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
