/*
 * A serializable value holder for one location fix plus its resolved address and a selection flag,
 * with plain getters and setters and no validation or derived values. Coordinates start at -1.0
 * and strings at empty text, so a fresh instance has no position and a blank address. Altitude,
 * speed, bearing, radius and timestamp start at zero. The setters store whatever they are given,
 * null strings included, so the empty defaults hold only until a setter passes null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.map.bean;

import androidx.annotation.NonNull;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;

/**
 * 位置信息模型
 */
public class PositionInfo extends BaseEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -630576262328981745L;
    /**
     * 纬度
     */
    private double mLatitude = -1.0;
    /**
     * 经度
     */
    private double mLongitude = -1.0;
    /**
     * 地址名称
     */
    private String mAddressName = "";
    /**
     * 详细的地址
     */
    private String mAddress = "";
    /**
     * 城市Code
     */
    private String mCityCode = "";
    /**
     * 城市名称
     */
    private String mCityName = "";
    /**
     * 海拔
     */
    private double mAltitude;
    /**
     * 速度
     */
    private float mSpeed;
    /**
     * 方位角
     */
    private float mBearing;
    /**
     * 半径（精度）
     */
    private float mRadius;
    /**
     * 时间戳
     */
    private long mTimeStamp;
    /**
     * 是否被选中
     */
    private boolean mIsSelected;

    public String getAddress() {
        return mAddress;
    }

    public String getAddressName() {
        return mAddressName;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public float getBearing() {
        return mBearing;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getCityName() {
        return mCityName;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setAddressName(String addressName) {
        mAddressName = addressName;
    }

    public void setAltitude(double altitude) {
        mAltitude = altitude;
    }

    public void setBearing(float bearing) {
        mBearing = bearing;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    /**
     * No range check: any double is stored, including NaN or values outside -90 to 90.
     */
    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    /**
     * Stored as given, with no range check against -180 to 180.
     */
    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    /**
     * The selection flag is kept with the location data and is serialized and printed with it.
     */
    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * Stored as given; the class does not convert or check the unit the caller uses.
     */
    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field, with string values in single quotes; a fresh instance prints as
        // PositionInfo{mLatitude=-1.0, mLongitude=-1.0, mAddressName='', ... , mTimeStamp=0,
        // mIsSelected=false}.
        return "PositionInfo{" +
                "mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", mAddressName='" + mAddressName + '\'' +
                ", mAddress='" + mAddress + '\'' +
                ", mCityCode='" + mCityCode + '\'' +
                ", mCityName='" + mCityName + '\'' +
                ", mAltitude=" + mAltitude +
                ", mSpeed=" + mSpeed +
                ", mBearing=" + mBearing +
                ", mRadius=" + mRadius +
                ", mTimeStamp=" + mTimeStamp +
                ", mIsSelected=" + mIsSelected +
                '}';
    }
}
