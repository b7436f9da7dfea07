/*
 * Holds one drop-off point as Gson maps it from JSON: a latitude and longitude pair, an address
 * text, and the city id and city name. The class only stores and returns these values, and
 * toString prints every field for logging.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;

/**
 * 下车地址
 *
 */
public class OffAddressList extends BaseEntity implements Serializable {
    private static final long serialVersionUID = -8551910068858812374L;

    @SerializedName("addrLat")
    private double mAddrLat;

    @SerializedName("addrLng")
    private double mAddrLng;

    @SerializedName("address")
    private String mAddress;

    @SerializedName("cityId")
    private String mCityId;

    @SerializedName("cityName")
    private String mCityName;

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

    public void setAddrLat(double pAddrLat) {
        mAddrLat = pAddrLat;
    }

    public void setAddrLng(double pAddrLng) {
        mAddrLng = pAddrLng;
    }

    public void setAddress(String pAddress) {
        mAddress = pAddress;
    }

    public void setCityId(String pCityId) {
        mCityId = pCityId;
    }

    public void setCityName(String pCityName) {
        mCityName = pCityName;
    }

    @Override
    public String toString() {
        // Single quotes around the string fields make a null print as 'null' and an empty value
        // print as '', so the two can be told apart in logs.
        return "OffAddressList{" +
                "mAddrLat=" + mAddrLat +
                ", mAddrLng=" + mAddrLng +
                ", mAddress='" + mAddress + '\'' +
                ", mCityId='" + mCityId + '\'' +
                ", mCityName='" + mCityName + '\'' +
                '}';
    }
}
