/*
 * Holds a distance and an integer duration for a device trajectory, filled by Gson from the
 * distance and duration keys.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

public class DeviceTrajectoryResponse extends BaseJsonRequest {

    @SerializedName("distance")
    private double mDistance;
    @SerializedName("duration")
    private int mDuration;

    public double getDistance() {
        return mDistance;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * The distance is printed inside quotes like a string even though it is a double, for example
     * mDistance='12.5'.
     */
    @Override
    public String toString() {
        return "DeviceTrajectoryResponse{" +
                "mDistance='" + mDistance + '\'' +
                ", mDuration=" + mDuration +
                '}';
    }
}
