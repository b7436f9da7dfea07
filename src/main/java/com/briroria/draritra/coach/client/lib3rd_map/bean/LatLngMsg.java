/*
 * Immutable coordinate pair. RouteView reads it into an AMap LatLonPoint, latitude first and
 * longitude second.
 */
package com.briroria.draritra.coach.client.lib3rd_map.bean;

/**
 * A latitude/longitude pair.
 */
public class LatLngMsg {
    private final double latitude;
    private final double longitude;

    public LatLngMsg(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
