package com.baidu.location;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK (not served): one location result. The type is 61 for a
 * satellite fix, 161 for a network fix, 62 when no fix could be had and 167 when location is not
 * permitted; only 61 and 161 carry a position.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String locTypeDescription;
    private final Location location;

    BDLocation(int locType, String description, Location location) {
        this.locType = locType;
        this.locTypeDescription = description;
        this.location = location;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public double getAltitude() {
        return location == null ? 0 : location.getAltitude();
    }

    public float getRadius() {
        return location == null ? 0 : location.getAccuracy();
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return location == null ? 0 : location.getSpeed() * 3.6f;
    }

    public float getDirection() {
        return location == null ? 0 : location.getBearing();
    }

    public String getTimeStamp() {
        long time = location == null ? System.currentTimeMillis() : location.getTime();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /** The stand-in has no reverse geocoder, so there is no address. */
    public boolean hasAddr() {
        return false;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }
}
