package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (not served): an icon, by drawable resource id. */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
