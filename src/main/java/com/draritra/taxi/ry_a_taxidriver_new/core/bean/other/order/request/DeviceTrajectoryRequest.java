/*
 * Asks for the track of one device for an order, within a time window given by start and end time
 * strings. App kind starts at 2 and calculation at 1, so usually only the device id, order number
 * and the two times need setting. The times are plain strings: their format is not checked here,
 * and nothing enforces that start comes before end.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * @desc : 设备轨迹请求实体
 */
public class DeviceTrajectoryRequest extends BaseJsonRequest {

    /**
     * app应用标识
     */
    @SerializedName("appKind")
    private int mAppKind = 2;

    /**
     * Integer sent under the calculation key. It starts at 1 and keeps that value unless
     * setCalculation changes it.
     */
    @SerializedName("calculation")
    private int mCalculation = 1;

    /**
     * 设备号
     */
    @SerializedName("deviceId")
    private String mDeviceId;

    /**
     * 订单编号
     */
    @SerializedName("orderNo")
    private String mOrderNo;

    /**
     * 轨迹起始时间
     */
    @SerializedName("startTime")
    private String mStartTime;


    /**
     * 轨迹结束时间
     */
    @SerializedName("endTime")
    private String mEndTime;


    public int getAppKind() {
        return mAppKind;
    }

    public int getCalculation() {
        return mCalculation;
    }

    /**
     * Device id and order number are both null until they are set, and they are serialized only
     * once they are non-null.
     */
    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * End time is null until set. Together with the start time, it bounds the requested track.
     */
    public String getEndTime() {
        return mEndTime;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setAppKind(int mAppKind) {
        this.mAppKind = mAppKind;
    }

    public void setCalculation(int mCalculation) {
        this.mCalculation = mCalculation;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    public void setStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    /**
     * Prints the fields in declaration order, with start time before end time, then appends the
     * base request's text.
     */
    @Override
    public String toString() {
        return "DeviceTrajectoryRequest{" +
                "mAppKind=" + mAppKind +
                ", mCalculation=" + mCalculation +
                ", mDeviceId='" + mDeviceId + '\'' +
                ", mOrderNo='" + mOrderNo + '\'' +
                ", mStartTime='" + mStartTime + '\'' +
                ", mEndTime='" + mEndTime + '\'' +
                "} " + super.toString();
    }
}
