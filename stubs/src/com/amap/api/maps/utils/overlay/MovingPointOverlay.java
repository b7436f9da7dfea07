package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

/** Stand-in for AMap's smooth marker move (an engine animation): the move lands the marker on the last point at once. */
public class MovingPointOverlay {
    private final Marker marker;
    private List<LatLng> points;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public void setTotalDuration(int seconds) {
    }

    public void startSmoothMove() {
        if (points != null && !points.isEmpty()) marker.setPosition(points.get(points.size() - 1));
    }

    public void destroy() {
    }
}
