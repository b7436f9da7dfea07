/*
 * Gathers a snapshot of the driver app's state into one JSON upload body: app and device identity,
 * push registration id, order-taking flag and driver type, plus location, motion, plate, order and
 * work status. The constructor pulls the identity fields from AppRegistry at creation time, so
 * each new instance reflects the config as it is at that moment. Location, motion, foreground and
 * order fields start at zero or null and must be set by the caller before serialization. mAppKind
 * defaults to 2, and mVehicleModel, mUploadTime and mWorkStatus default to empty strings, so those
 * keys carry "" rather than null when unset.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

/**
 * app上传接口的对应封装类
 */

public class AppUploadRequest extends BaseJsonRequest {
    /**
     * app端类型
     */
    @SerializedName("appKind")
    private int mAppKind = 2;
    /**
     * 司机对应车辆型号
     */
    @SerializedName("vehicleModel")
    private String mVehicleModel = "";
    /**
     * 上传时间
     */
    @SerializedName("uploadTime")
    private String mUploadTime = "";
    /**
     * app端版本号
     */
    @SerializedName("appVersion")
    private String mAppVersion = "";
    /**
     * app是否在前台
     */
    @SerializedName("appForeground")
    private int mAppForeground;
    /**
     * 司机当前工作状态
     */
    @SerializedName("workStatus")
    private String mWorkStatus = "";
    /**
     * 司机当前车牌号码
     */
    @SerializedName("plateNo")
    private String mPlateNo;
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
     * 海拔
     */
    @SerializedName("elevation")
    private double mElevation;
    /**
     * 方向
     */
    @SerializedName("direction")
    private double mDirection;
    /**
     * 速度
     */
    @SerializedName("speed")
    private double mSpeed;
    /**
     * 订单编号
     */
    @SerializedName("orderNo")
    private String mOrderNo;
    /**
     * 设备标识
     */
    @SerializedName("deviceId")
    private String mDeviceId;
    /**
     * 公司id
     */
    @SerializedName("companyId")
    private String mCompanyId;
    /**
     * 极光推送注册id
     */
    @SerializedName("registrationId")
    private String mRegistrationId;
    /**
     * 是否接单
     */
    @SerializedName("acceptAssignment")
    private int mAcceptAssignment;
    /**
     * 司机类型
     */
    @SerializedName("driverType")
    private int mDriverType;

    /**
     * Reads every value from AppRegistry, so the registry must be initialized before any instance
     * is built. The app version gets a V prefix; for example, a version name 3.2.1 becomes V3.2.1.
     */
    public AppUploadRequest() {
        // app版本号
        this.mAppVersion = "V" + AppRegistry.getAppManager().getDeviceInfo().getAppVersionName();
        // 设备标识
        this.mDeviceId = AppRegistry.getAppManager().getDeviceInfo().getDeviceId();
        // 极光推送注册id，本地没有缓存时从极光获取
        String registrationId = AppRegistry.getPreferences().get(R.string.ry_sp_jpush_rid, "");
        // Prefers the registration id cached in preferences, and asks JPush directly only when
        // that cached value is empty.
        this.mRegistrationId = NullPointUtils.isEmpty(registrationId) ? JPushInterface.getRegistrationID(AppRegistry.getContext()) : registrationId;
        // 司机接单状态
        this.mAcceptAssignment = AppRegistry.getConfig().getAppConfig().getAcceptAssignment();
        // 司机类型
        GetDriverInfoResponse getDriverInfoResponse = AppRegistry.getConfig().getDriverInfo();
        // When no driver info is available, mDriverType keeps its default of 0.
        if(!NullPointUtils.isEmpty(getDriverInfoResponse)) {
            this.mDriverType = getDriverInfoResponse.getDriverType();
        }
    }

    /**
     * Zero unless setAppForeground was called, because the constructor does not fill it.
     */
    public int getAppForeground() {
        return mAppForeground;
    }

    public int getAppKind() {
        return mAppKind;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public double getDirection() {
        return mDirection;
    }

    public int getDriverType() {
        return mDriverType;
    }

    public double getElevation() {
        return mElevation;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public String getPlateNo() {
        return mPlateNo;
    }

    public String getRegistrationId() {
        return mRegistrationId;
    }

    public double getSpeed() {
        return mSpeed;
    }

    public String getUploadTime() {
        return mUploadTime;
    }

    public String getVehicleModel() {
        return mVehicleModel;
    }

    public String getWorkStatus() {
        return mWorkStatus;
    }

    /**
     * Takes an int flag rather than a boolean, matching the appForeground key; the field is 0
     * until this is called.
     */
    public void setAppForeground(int mAppForeground) {
        this.mAppForeground = mAppForeground;
    }

    public void setAppKind(int mAppKind) {
        this.mAppKind = mAppKind;
    }

    /**
     * Neither the constructor nor a default fills the company id, so it stays null unless set
     * here.
     */
    public void setCompanyId(String mCompanyId) {
        this.mCompanyId = mCompanyId;
    }

    /**
     * Replaces the device id that the constructor read from AppRegistry.
     */
    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setDirection(double mDirection) {
        this.mDirection = mDirection;
    }

    /**
     * Overrides the driver type that the constructor copied from the cached driver info.
     */
    public void setDriverType(int mDriverType) {
        this.mDriverType = mDriverType;
    }

    public void setElevation(double mElevation) {
        this.mElevation = mElevation;
    }

    /**
     * Stored as a plain double with no range check; an unset latitude is sent as 0.0.
     */
    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    /**
     * Stored as a plain double with no range check; an unset longitude is sent as 0.0.
     */
    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    /**
     * Stays null unless set here, because the constructor does not fill the order number.
     */
    public void setOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    public void setPlateNo(String mPlateNo) {
        this.mPlateNo = mPlateNo;
    }

    /**
     * Overrides the value that the constructor resolved from preferences or from JPush.
     */
    public void setRegistrationId(String mRegistrationId) {
        this.mRegistrationId = mRegistrationId;
    }

    public void setSpeed(double mSpeed) {
        this.mSpeed = mSpeed;
    }

    /**
     * Takes the time as an already formatted string, and no format is checked here.
     */
    public void setUploadTime(String mUploadTime) {
        this.mUploadTime = mUploadTime;
    }

    public void setVehicleModel(String mVehicleModel) {
        this.mVehicleModel = mVehicleModel;
    }

    public void setWorkStatus(String mWorkStatus) {
        this.mWorkStatus = mWorkStatus;
    }
}
