/*
 * Describes one selectable car read from JSON: Gson fills each annotated field from the key named
 * in its @SerializedName, while the selection flag is client-side state with no annotation. All
 * fields are changeable through setters, and the getters return them as stored, except the plate
 * number, which is normalized to "". Several string fields start as "" rather than null, and the
 * class is Java-serializable with a fixed version id.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;

/**
 * 可选车信息
 */
public class CarListResponse extends BaseEntity implements Serializable {
    /**
     * Fixed so that serialized instances stay readable only while this value stays the same;
     * changing it makes Java deserialization reject previously written data with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -477097951123111836L;

    /**
     * 绑定证件号
     */
    @SerializedName("boundCertificate")
    private String mBoundCertificate;

    /**
     * 绑定司机姓名
     */
    @SerializedName("boundDriverName")
    private String mBoundDriverName;

    /**
     * 绑定状态
     */
    @SerializedName("boundState")
    private int mBoundState;
    /**
     * 当前绑定状态
     */
    @SerializedName("currentBoundState")
    private int mCurrentBoundState;

    /**
     * 司机名
     */
    @SerializedName("driverName")
    private String mDriverName;

    /**
     * 司机电话
     */
    @SerializedName("driverPhone")
    private String mDriverPhone;

    /**
     * 全车牌号
     */
    @SerializedName("fullPlateNo")
    private String mFullPlateNo = "";
    /**
     * 是否选中
     */
    private boolean mIsSelected = false;

    /**
     * 车名
     */
    @SerializedName("name")
    private String mName;

    /**
     * 车辆图片
     */
    @SerializedName("photo")
    private String mPhoto;
    /**
     * 车辆型号
     */
    @SerializedName("vehicleModel")
    private String mVehicleModel = "";

    /**
     * 车种id
     */
    @SerializedName("taxiVehicleType")
    private int mTaxiVehicleType;

    /**
     * 车种名称
     */
    @SerializedName("taxiVehicleTypeName")
    private String mTaxiVehicleTypeName = "";

    /**
     * 车的品牌
     */
    @SerializedName("vehcBrandName")
    private String mVehcBrandName;
    /**
     * 车辆id
     */
    @SerializedName("vehicleId")
    private String mVehicleId;
    public String getBoundCertificate() {
        return mBoundCertificate;
    }

    public String getBoundDriverName() {
        return mBoundDriverName;
    }



    /**
     * Bound state and current bound state are separate ints filled from different JSON keys;
     * nothing here keeps them consistent, and each reads 0 unless a value is set.
     */
    public int getBoundState() {
        return mBoundState;
    }

    public int getCurrentBoundState() {
        return mCurrentBoundState;
    }

    public String getDriverName() {
        return mDriverName;
    }

    public String getDriverPhone() {
        return mDriverPhone;
    }

    /**
     * Only this getter normalizes: when NullPointUtils.isEmpty judges the stored plate empty, ""
     * is returned instead, so callers never receive whatever empty value the JSON or
     * setFullPlateNo left in the field.
     */
    public String getFullPlateNo() {
        return NullPointUtils.isEmpty(mFullPlateNo) ? "" : mFullPlateNo;
    }

    public String getName() {
        return mName;
    }

    public String getPhoto() {
        return mPhoto;
    }

    /**
     * The vehicle type id and its display name are independent fields, so setting one never
     * updates the other.
     */
    public int getTaxiVehicleType() {
        return mTaxiVehicleType;
    }

    /**
     * Starts as "", but a null from setTaxiVehicleTypeName is returned as null, unlike
     * getFullPlateNo.
     */
    public String getTaxiVehicleTypeName() {
        return mTaxiVehicleTypeName;
    }

    public String getVehcBrandName() {
        return mVehcBrandName;
    }

    public String getVehicleId() {
        return mVehicleId;
    }

    /**
     * Starts as "" and is returned unnormalized, so a null set through setVehicleModel comes back
     * as null.
     */
    public String getVehicleModel() {
        return mVehicleModel;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setBoundCertificate(String boundCertificate) {
        this.mBoundCertificate = boundCertificate;
    }

    public void setBoundDriverName(String boundDriverName) {
        this.mBoundDriverName = boundDriverName;
    }


    public void setBoundState(int boundState) {
        this.mBoundState = boundState;
    }

    public void setCurrentBoundState(int currentBoundSate) {
        this.mCurrentBoundState = currentBoundSate;
    }

    public void setDriverName(String driverName) {
        this.mDriverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.mDriverPhone = driverPhone;
    }

    public void setFullPlateNo(String fullPlateNo) {
        this.mFullPlateNo = fullPlateNo;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPhoto(String photo) {
        this.mPhoto = photo;
    }

    /**
     * Changes only this instance's flag; clearing the flag on other cars in a list is left to the
     * caller.
     */
    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    public void setTaxiVehicleType(int taxiVehicleType) {
        this.mTaxiVehicleType = taxiVehicleType;
    }

    public void setTaxiVehicleTypeName(String taxiVehicleTypeName) {
        this.mTaxiVehicleTypeName = taxiVehicleTypeName;
    }

    public void setVehcBrandName(String vehcBrandName) {
        this.mVehcBrandName = vehcBrandName;
    }

    public void setVehicleId(String vehicleId) {
        this.mVehicleId = vehicleId;
    }

    public void setVehicleModel(String vehicleModel) {
        this.mVehicleModel = vehicleModel;
    }
}
