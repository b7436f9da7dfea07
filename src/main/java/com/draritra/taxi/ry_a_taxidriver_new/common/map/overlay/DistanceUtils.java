package com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the AMap map: the route line, its start and end markers, a marker at
 * each step's start and one at each waypoint. Also measures the straight-line distance between
 * two points.
 */
public class DistanceUtils extends BaseMapOverlay {
    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;
    private final List<Marker> nodeMarkers = new ArrayList<>();

    public DistanceUtils(Context context, AMap map, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                         List<LatLonPoint> throughPoints) {
        super(context);
        this.aMap = map;
        this.drivePath = drivePath;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPoints = throughPoints == null ? new ArrayList<>() : throughPoints;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Puts the route on the map; nothing happens without a map or a path.
     */
    public void addToMap() {
        if (aMap == null || drivePath == null) {
            return;
        }
        PolylineOptions line = new PolylineOptions().width(18).color(Color.parseColor("#3A7BFF"));
        line.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            if (points == null || points.isEmpty()) {
                continue;
            }
            Marker node = aMap.addMarker(new MarkerOptions().position(toLatLng(points.get(0))).title(step.getInstruction()));
            if (node != null) {
                nodeMarkers.add(node);
            }
            for (LatLonPoint point : points) {
                line.add(toLatLng(point));
            }
        }
        line.add(endPoint);
        addPolyline(line);
        addStartEndMarkers();
        for (LatLonPoint point : throughPoints) {
            addMarker(new MarkerOptions().position(toLatLng(point)));
        }
    }

    /**
     * Shows or hides the markers at the route's steps.
     */
    public void setNodeIconVisibility(boolean visible) {
        for (Marker marker : nodeMarkers) {
            marker.setVisible(visible);
        }
    }

    @Override
    public void clear() {
        for (Marker marker : nodeMarkers) {
            marker.remove();
        }
        nodeMarkers.clear();
        super.clear();
    }

    /**
     * The straight-line distance in metres between two points given as longitude, latitude.
     */
    public static int getDistance(double lng1, double lat1, double lng2, double lat2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return Math.round(result[0]);
    }
}
