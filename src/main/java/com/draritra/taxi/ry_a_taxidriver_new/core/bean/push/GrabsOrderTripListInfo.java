/*
 * Holds one stop of an order: its coordinates, address and city, read from JSON through Gson
 * @SerializedName keys, plus a duration and distance that have no JSON key of their own. It is a
 * plain Serializable holder with getters and setters, and toString prints every field for logging.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.push;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;

public class GrabsOrderTripListInfo extends BaseEntity implements Serializable {
        /** 当前坐标点 纬度 */
        @SerializedName("addrLat") private double mAddrLat;
        /** 当前坐标点 经度 */
        @SerializedName("addrLng") private double mAddrLng;
        /** 当前坐标详细地址 */
        @SerializedName("address") private String mAddress;
        /** 当前坐标城市id */
        @SerializedName("cityId") private String mCityId;
        /** 当前坐标城市名称 */
        @SerializedName("cityName") private String mCityName;

        private int mDuration;
        private double mDistance;

    public double getAddrLat() {
        return mAddrLat;
    }

    public double getAddrLng() {
        return mAddrLng;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getCityId() {
        return mCityId;
    }

    public String getCityName() {
        return mCityName;
    }

    public double getDistance() {
        return mDistance;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setAddrLat(double addrLat) {
        mAddrLat = addrLat;
    }

    public void setAddrLng(double addrLng) {
        mAddrLng = addrLng;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Duration and distance are printed inside single quotes like the string fields, so a line
     * reads, for example, mDuration='0'.
     */
    @Override public String toString() {
        return "GrabsOrderTripListInfo{" +
                "mAddrLat=" + mAddrLat +
                ", mAddrLng=" + mAddrLng +
                ", mAddress='" + mAddress + '\'' +
                ", mCityId='" + mCityId + '\'' +
                ", mCityName='" + mCityName + '\'' +
                ", mDuration='" + mDuration + '\'' +
                ", mDistance='" + mDistance + '\'' +
                '}';
    }
}
