package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK (not served): where the map looks (centre, zoom, rotation). */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;

    public MapStatus(LatLng target, float zoom, float rotate) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
    }
}
