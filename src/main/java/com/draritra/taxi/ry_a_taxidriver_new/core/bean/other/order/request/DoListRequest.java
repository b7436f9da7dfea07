/*
 * Carries the filters for an order list query: vehicle model, scheduling name, vehicle type, and
 * the current longitude and latitude. Vehicle type starts as "ONLINE", vehicle model as an empty
 * string, and scheduling name as null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * @desc : 订单列表请求实体
 */
public class DoListRequest extends BaseJsonRequest {

    /**
     * 车型名称
     */
    @SerializedName("vehicleModel")
    private String mVehicleModel = "";

    /**
     * 调度名称
     */
    @SerializedName("schedulingName")
    private String mSchedulingName;

    /**
     * 车辆类型
     */
    @SerializedName("vehicleType")
    private String mVehicleType = "ONLINE";

    /**
     * 经度
     */
    @SerializedName("longitude")
    private double mLongitude;

    /**
     * 纬度
     */
    @SerializedName("latitude")
    private double mLatitude;

    /**
     * Coordinates are doubles that start at 0.0, so an unset position is sent as 0,0 rather than
     * left out.
     */
    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getSchedulingName() {
        return mSchedulingName;
    }

    public String getVehicleModel() {
        return mVehicleModel;
    }

    public String getVehicleType() {
        return mVehicleType;
    }

    /**
     * Latitude and longitude are set separately, and neither one is range-checked.
     */
    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setSchedulingName(String schedulingName) {
        mSchedulingName = schedulingName;
    }

    public void setVehicleModel(String vehicleModel) {
        mVehicleModel = vehicleModel;
    }

    public void setVehicleType(String vehicleType) {
        mVehicleType = vehicleType;
    }
}
