/*
 * Copies an AMap search LatLonPoint's latitude and longitude into a new map LatLng.
 */
package com.draritra.taxi.ry_a_taxidriver_new.location.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class LatLngConverter {
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
