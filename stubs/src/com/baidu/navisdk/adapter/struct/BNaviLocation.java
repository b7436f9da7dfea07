package com.baidu.navisdk.adapter.struct;

/** Stand-in for the Baidu navigation SDK (not served): the vehicle's position during guidance. */
public class BNaviLocation {
    public double latitude;
    public double longitude;
    public float speed;
    public float direction;
    public float accuracy;
    public double altitude;
    public long time;

    public BNaviLocation(double latitude, double longitude, float speed, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.direction = direction;
        this.time = System.currentTimeMillis();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public long getTime() {
        return time;
    }
}
