package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

/** Stand-in for a line on the stand-in map (see AMap): keeps its points. */
public class Polyline {
    private final AMap map;
    private List<LatLng> points;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        points = options.getPoints();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public void remove() {
        map.polylines.remove(this);
    }
}
