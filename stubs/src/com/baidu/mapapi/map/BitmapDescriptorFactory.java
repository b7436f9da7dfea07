package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (not served): makes icons. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
