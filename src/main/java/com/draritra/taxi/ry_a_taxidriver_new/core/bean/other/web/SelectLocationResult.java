/*
 * Holds a chosen location as a type tag, an address and a pair of coordinates, mapped to JSON keys
 * through Gson's SerializedName, with getters, setters and a readable toString.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class SelectLocationResult extends BaseEntity {

    /**
     * mType starts as "AMap" and mAddress as an empty string, and these stay when the key is
     * absent from parsed JSON because Gson builds the object through its no-argument constructor.
     */
    @SerializedName("type")
    private String mType = "AMap";

    @SerializedName("address")
    private String mAddress = "";

    /**
     * Longitude and latitude are primitive doubles, so a missing key reads as 0.0 rather than
     * null.
     */
    @SerializedName("longitude")
    private double mLongitude;

    @SerializedName("latitude")
    private double mLatitude;

    public String getAddress() {
        return mAddress;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getType() {
        return mType;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    @Override
    public String toString() {
        // For a fresh object this prints SelectLocationResult{mType='AMap', mAddress='',
        // mLongitude=0.0, mLatitude=0.0}.
        return "SelectLocationResult{" +
                "mType='" + mType + '\'' +
                ", mAddress='" + mAddress + '\'' +
                ", mLongitude=" + mLongitude +
                ", mLatitude=" + mLatitude +
                '}';
    }
}
