/*
 * Holds one resolved location: its coordinates plus the province, city, city code, area code and
 * address text. Each field is set and read through plain accessors with no checks.
 */
package com.briroria.draritra.coach.client.lib3rd_map.bean;

public class LocMsg {

    private String mCity;
    private String mCityCode;
    private String mProvince;
    private String mAdCode;
    /**
     * Latitude and longitude stay 0.0 until set, so an unset location reads as the point 0, 0; the
     * string fields stay null until set.
     */
    private double mLatitude;
    private double mLongitude;
    private String mAddrStr;

    public String getAdCode() {
        return mAdCode;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setAdCode(String adCode) {
        mAdCode = adCode;
    }

    public void setAddrStr(String addrStr) {
        mAddrStr = addrStr;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setProvince(String province) {
        mProvince = province;
    }
}
