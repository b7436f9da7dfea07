package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the map's projection (see AMap): screen pixels from the camera's target, about one metre each. */
public class Projection {
    private final LatLng center;

    Projection(LatLng center) {
        this.center = center;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) ((latLng.longitude - center.longitude) * 100000), (int) ((center.latitude - latLng.latitude) * 111000));
    }
}
