/*
 * Request body for an operation linking a driver to a vehicle, identified either by vehicle id and
 * plate number or by QR code text. Gson serializes each field under the key in its @SerializedName
 * annotation. Vehicle id and plate number start as "", the parameter type starts as 1, the bind
 * state starts as 0, and the QR code starts as null. Setters overwrite these defaults with no
 * validation.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 操作车辆司机的请求
 */
public class PubDriverVehicleRefRequest extends BaseJsonRequest {

    /**
     * 车辆id
     */
    @SerializedName("vehicleId")
    private String mVehicleId = "";

    /**
     * 对应车辆的fullPlateNo
     */
    @SerializedName("fullPlateNo")
    private String mFullPlateNo = "";
    /**
     * 参数类型
     */
    @SerializedName("paramType")
    private int mParamType = 1;

    /**
     * 二维码信息
     */
    @SerializedName("qrcode")
    private String mQrcode;

    /**
     * 绑定状态
     */
    @SerializedName("bindState")
    private int mBindState;

    /**
     * The bind state is a primitive int, so it reads 0 until setBindState is called and can never
     * be null.
     */
    public int getBindState() {
        return mBindState;
    }

    public String getFullPlateNo() {
        return mFullPlateNo;
    }

    /**
     * Returns 1 unless setParamType has replaced it; the value is not range-checked.
     */
    public int getParamType() {
        return mParamType;
    }

    public String getQrcode() {
        return mQrcode;
    }

    /**
     * Starts as "" rather than null, so an untouched request still holds a string here, but
     * passing null to setVehicleId replaces it with null.
     */
    public String getVehicleId() {
        return mVehicleId;
    }

    public void setBindState(int bindState) {
        this.mBindState = bindState;
    }

    public void setFullPlateNo(String fullPlateNo) {
        this.mFullPlateNo = fullPlateNo;
    }

    public void setParamType(int paramType) {
        this.mParamType = paramType;
    }

    public void setQrcode(String qrcode) {
        this.mQrcode = qrcode;
    }

    public void setVehicleId(String vehicleId) {
        this.mVehicleId = vehicleId;
    }
}
