/*
 * Collects the fields of a login call: credentials (password, validation code, token, refresh
 * token or one-click login token), device identifiers, push regId, login coordinates and a
 * loginType string defaulting to "1". The constructor fills app version, OS version, phone model,
 * brand and uuid from AppRegistry and android.os.Build. Every other string starts empty and each
 * coordinate starts at 0.0, so a caller sets only the fields its login path uses. mEncrypted
 * defaults to false and is sent under the encrypted key.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 登录请求参数封装类
 */

public class LoginRequest extends BaseJsonRequest {
    /**
     * 是否加密
     */
    @SerializedName("encrypted")
    private boolean mEncrypted = false;
    /**
     * 手机唯一标识码
     */
    @SerializedName("loginImei")
    private String mLoginImei = "";
    /**
     * 手机唯一标识码
     */
    @SerializedName("loginImsi")
    private String mLoginImsi = "";
    /**
     * 手机唯一标识码
     */
    @SerializedName("loginMac")
    private String mLoginMac = "";
    /**
     * 登录类型
     */
    @SerializedName("loginType")
    private String mLoginType = "1";
    /**
     * 密码
     */
    @SerializedName("password")
    private String mPassword = "";
    /**
     * 手机品牌
     */
    @SerializedName("phoneBrand")
    private String mPhoneBrand = "";
    /**
     * 极光的regId
     */
    @SerializedName("regId")
    private String mRegId = "";
    /**
     * 验证码
     */
    @SerializedName("validateCode")
    private String mValidateCode = "";
    /**
     * 刷新token
     */
    @SerializedName("refreshToken")
    private String mRefreshToken = "";
    /**
     * token
     */
    @SerializedName("token")
    private String mToken = "";
    /**
     * 一键登陆token
     */
    @SerializedName("oneClickLoginToken")
    private String mOneClickLoginToken = "";
    /**
     * app版本号
     */
    @SerializedName("appVersion")
    private String mAppVersion = "";
    /**
     * 设备系统版本号
     */
    @SerializedName("deviceVersion")
    private String mDeviceVersion = "";
    /**
     * 设备型号
     */
    @SerializedName("phoneModel")
    private String mPhoneModel = "";
    /**
     * 用户唯一标识
     */
    @SerializedName("uuid")
    private String mUuid = "";
    /**
     * 经度
     */
    @SerializedName("loginLng")
    private double mLoginLng;
    /**
     * 纬度
     */
    @SerializedName("loginLat")
    private double mLoginLat;

    /**
     * Needs AppRegistry's app manager to be ready, because every value except the brand comes from
     * its device info.
     */
    public LoginRequest() {
        // Both version strings get a V prefix; for example, an app version name 5.0.2 gives V5.0.2
        // and an OS version 12 gives V12.
        this.mAppVersion = "V" + AppRegistry.getAppManager().getDeviceInfo().getAppVersionName();
        this.mDeviceVersion = "V" + AppRegistry.getAppManager().getDeviceInfo().getOsVersion();
        this.mPhoneModel = AppRegistry.getAppManager().getDeviceInfo().getPhoneModel();
        // The brand comes straight from Build.BRAND rather than from the registry.
        this.mPhoneBrand = Build.BRAND;
        // The uuid is the registry's device id, the same source AppUploadRequest uses for
        // deviceId.
        this.mUuid = AppRegistry.getAppManager().getDeviceInfo().getDeviceId();
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getDeviceVersion() {
        return mDeviceVersion;
    }

    /**
     * Named getEncrypted rather than isEncrypted; the JSON key comes from the field annotation,
     * not from this method name.
     */
    public boolean getEncrypted() {
        return mEncrypted;
    }

    public String getLoginImei() {
        return mLoginImei;
    }

    public String getLoginImsi() {
        return mLoginImsi;
    }

    public double getLoginLat() {
        return mLoginLat;
    }

    public double getLoginLng() {
        return mLoginLng;
    }

    public String getLoginMac() {
        return mLoginMac;
    }

    public String getLoginType() {
        return mLoginType;
    }

    public String getOneClickLoginToken() {
        return mOneClickLoginToken;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getPhoneBrand() {
        return mPhoneBrand;
    }

    public String getPhoneModel() {
        return mPhoneModel;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public String getRegId() {
        return mRegId;
    }

    public String getToken() {
        return mToken;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getValidateCode() {
        return mValidateCode;
    }

    /**
     * Replaces the V-prefixed value built in the constructor, and the V is not added again here.
     */
    public void setAppVersion(String mAppVersion) {
        this.mAppVersion = mAppVersion;
    }

    public void setDeviceVersion(String mDeviceVersion) {
        this.mDeviceVersion = mDeviceVersion;
    }

    /**
     * Only sets the flag sent to the server; nothing in this class changes the password based on
     * it.
     */
    public void setEncrypted(boolean mEncrypted) {
        this.mEncrypted = mEncrypted;
    }

    public void setLoginImei(String mLoginImei) {
        this.mLoginImei = mLoginImei;
    }

    public void setLoginImsi(String mLoginImsi) {
        this.mLoginImsi = mLoginImsi;
    }

    /**
     * No range check is done here; an unset latitude is sent as 0.0.
     */
    public void setLoginLat(double mLoginLat) {
        this.mLoginLat = mLoginLat;
    }

    /**
     * No range check is done here; an unset longitude is sent as 0.0.
     */
    public void setLoginLng(double mLoginLng) {
        this.mLoginLng = mLoginLng;
    }

    public void setLoginMac(String mLoginMac) {
        this.mLoginMac = mLoginMac;
    }

    /**
     * The type is a string, and the default "1" is kept unless it is replaced here.
     */
    public void setLoginType(String mLoginType) {
        this.mLoginType = mLoginType;
    }

    public void setOneClickLoginToken(String mOneClickLoginToken) {
        this.mOneClickLoginToken = mOneClickLoginToken;
    }

    /**
     * Stored exactly as given and sent under the password key.
     */
    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setPhoneBrand(String mPhoneBrand) {
        this.mPhoneBrand = mPhoneBrand;
    }

    public void setPhoneModel(String mPhoneModel) {
        this.mPhoneModel = mPhoneModel;
    }

    public void setRefreshToken(String mRefreshToken) {
        this.mRefreshToken = mRefreshToken;
    }

    public void setRegId(String mRegId) {
        this.mRegId = mRegId;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    /**
     * Replaces the device id that the constructor assigned as the uuid.
     */
    public void setUuid(String mUuid) {
        this.mUuid = mUuid;
    }

    public void setValidateCode(String mValidateCode) {
        this.mValidateCode = mValidateCode;
    }
}
