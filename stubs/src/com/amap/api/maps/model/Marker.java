/*
 * setPositionByPixels and setToTop do nothing here, whereas AMap fixes the marker to a screen
 * pixel and raises it above the others.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/** Stand-in for a marker on the stand-in map (see AMap): keeps its place, angle, title, object and visibility. */
public final class Marker {
    private final AMap map;
    private LatLng position;
    private float rotate;
    private Object object;
    private String title;
    private boolean visible = true;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        rotate = options.getRotateAngle();
        visible = options.isVisible();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setPositionByPixels(int x, int y) {
    }

    public void setRotateAngle(float rotate) {
        this.rotate = rotate;
    }

    public String getTitle() {
        return title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setToTop() {
    }

    public void remove() {
        map.markers.remove(this);
    }
}
