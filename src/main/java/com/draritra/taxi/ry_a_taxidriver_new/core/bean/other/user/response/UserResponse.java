/*
 * Holds what the login call returns for a driver: identity, tokens, profile and photo links,
 * registration data, feature flags and face-verification settings, filled from JSON by Gson
 * through the SerializedName keys. Most String getters replace null with the empty string, so
 * their callers can skip null checks, while getDriverNameHide, getIdCardNumHide,
 * getFaceIdentificationReason and the list getters return the raw value and may yield null.
 * getDriverType is the only getter that changes a non-null value. The class is Serializable with a
 * fixed version id, so it can be stored and restored as a whole.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * - @des 用户登录请求响应数据
 */
public class UserResponse extends BaseEntity implements Serializable {
    /**
     * Fixed serialization version; changing it makes instances serialized before the change fail
     * to read back.
     */
    private static final long serialVersionUID = -6210519156754282733L;

    /**
     * The empty-string defaults on these fields hold only when the JSON omits the key; the
     * getters' null checks still cover a null stored through a setter.
     */
    @SerializedName("driverId")
    private String mDriverId = "";

    @SerializedName("authorization")
    private String mAuthorization = "";

    @SerializedName("refreshToken")
    private String mRefreshToken = "";

    /**
     * 紧急联系人手机号
     */
    @SerializedName("contact")
    private String mContact = "";

    /**
     * 登录方式
     */
    @SerializedName("loginType")
    private String mLoginType = "";
    /**
     * 司机姓名
     */
    @SerializedName("name")
    private String mName = "";
    /**
     * 头像缩略图
     */
    @SerializedName("headPortraitMin")
    private String mHeadPortraitMin = "";

    /**
     * 头像高清图
     */
    @SerializedName("headPortraitMax")
    private String mHeadPortraitMax = "";

    /**
     * 手机号
     */
    @SerializedName("mobile")
    private String mMobile;
    /**
     * Gson matches this field by the key isTaxiOnlineDriver, while its accessors are named
     * isTaxiOnlineDriver and setTaxiOnlineDriver, the setter without the Is prefix.
     */
    @SerializedName("isTaxiOnlineDriver")
    private boolean mIsTaxiOnlineDriver;
    /**
     * Defaults to 1 rather than 0, so an absent innerDriver key reads as 1 from getInnerDriver.
     */
    @SerializedName("innerDriver")
    private int mInnerDriver = 1;
    @SerializedName("city")
    private String mCity;
    @SerializedName("registerStatus")
    private int mRegisterStatus;
    //车队ID
    @SerializedName("leasesCompanyId")
    private String mLeasesCompanyId;
    //工单邀请码
    @SerializedName("registerCode")
    private String mRegisterCode ;
    /**
     * Defaults to 2 when the JSON omits driverType; getDriverType reports codes 0 and 1 both as 0.
     */
    @SerializedName("driverType")
    private int mDriverType = 2; //驾驶员类型（驾驶员类型。0：专职司机，1：兼职司机，2：暂无分类）
    @SerializedName("tags")
    private ArrayList<String> mTags; //网约车标签
    /**
     * mShowThermalMap and mShowHeatmap come from the separate keys showThermalMap and showHeatmap
     * and have separate getters, so setting one never changes the other.
     */
    @SerializedName("showThermalMap")
    private boolean mShowThermalMap = false; //是否展示热力图入口
    @SerializedName("servicePhone")
    private String mServicePhone; //专属服务电话
    @SerializedName("hasWorkMate")
    private boolean mHasWorkMate; //是否配置工作师
    @SerializedName("showHeatmap")
    private boolean mShowHeatmap = false; //是否展示热力图入口
    /**
     * Left null when the key is absent, as is mTags; getDriverTypeList and getTags return the list
     * itself, so callers must check for null and any change through the returned list alters this
     * object.
     */
    @SerializedName("driverTypeList")
    private ArrayList<Integer> mDriverTypeList; //运营能力列表
    @SerializedName("driverNameHide")
    private String mDriverNameHide; //司机姓名脱敏
    @SerializedName("needFaceIdentification")
    private boolean mNeedFaceIdentification = false; //是否需要人脸识别 默认false
    @SerializedName("faceIdentificationReason")
    private String mFaceIdentificationReason; //人脸识别原因
    /**
     * Primitive int fields here and below default to 0 when their key is absent, which for
     * mVerifyType is neither of the two values its comment lists.
     */
    @SerializedName("faceIdentificationReasonType")
    private int mFaceIdentificationReasonType; //人脸识别原因 0归零 1周期
    @SerializedName("idCardNumHide")
    private String mIdCardNumHide; //司机身份证号脱敏
    @SerializedName("faceRecognizeProvider")
    private int mFaceRecognizeProvider; //人脸识别提供商 2 腾讯
    @SerializedName("verifyType")
    private int mVerifyType; //校验链接类型 1 初始身份 2代表重新校验身份
    /**
     * Each null-guarded getter like this one returns "" for a null field, so an empty result
     * cannot tell a missing value from a genuinely empty one.
     */
    public String getAuthorization() {
        return mAuthorization == null ? "" : mAuthorization;
    }

    public String getCity() {
        return mCity == null ? "" : mCity;
    }

    public String getContact() {
        return mContact == null ? "" : mContact;
    }

    public String getDriverId() {
        return mDriverId == null ? "" : mDriverId;
    }

    /**
     * Unlike most String getters here, this returns the field unguarded, so it yields null when
     * the JSON has no driverNameHide key.
     */
    public String getDriverNameHide() {
        return mDriverNameHide;
    }

    /**
     * Folds codes 0 and 1, listed as full-time and part-time, into 0 and passes others through: 1
     * gives 0, 2 gives 2, and an unlisted 7 gives 7. setDriverType stores the raw code, so a value
     * set to 1 reads back as 0.
     */
    public int getDriverType() {
        return (mDriverType == 0 || mDriverType == 1) ? 0 : mDriverType;
    }

    public ArrayList<Integer> getDriverTypeList() {
        return mDriverTypeList;
    }

    public String getFaceIdentificationReason() {
        return mFaceIdentificationReason;
    }

    public int getFaceIdentificationReasonType() {
        return mFaceIdentificationReasonType;
    }

    public int getFaceRecognizeProvider() {
        return mFaceRecognizeProvider;
    }

    public boolean getHasWorkMate() {
        return mHasWorkMate;
    }

    public String getHeadPortraitMax() {
        return mHeadPortraitMax == null ? "" : mHeadPortraitMax;
    }

    public String getHeadPortraitMin() {
        return mHeadPortraitMin == null ? "" : mHeadPortraitMin;
    }

    /**
     * Returns null when the key is absent, as getFaceIdentificationReason does; neither is guarded
     * like the other String getters.
     */
    public String getIdCardNumHide() {
        return mIdCardNumHide;
    }

    public int getInnerDriver() {
        return mInnerDriver;
    }

    public String getLeasesCompanyId() {
        return mLeasesCompanyId == null ? "" : mLeasesCompanyId;
    }

    public String getLoginType() {
        return mLoginType == null ? "" : mLoginType;
    }

    public String getMobile() {
        return mMobile == null ? "" : mMobile;
    }

    public String getName() {
        return mName == null ? "" : mName;
    }

    public String getRefreshToken() {
        return mRefreshToken == null ? "" : mRefreshToken;
    }

    public String getRegisterCode() {
        return mRegisterCode == null ? "" : mRegisterCode;
    }

    public int getRegisterStatus() {
        return mRegisterStatus;
    }

    public String getServicePhone() {
        return mServicePhone == null ? "" : mServicePhone;
    }

    public ArrayList<String> getTags() {
        return mTags;
    }

    public int getVerifyType() {
        return mVerifyType;
    }

    /**
     * False when the key is absent, from the field initializer.
     */
    public boolean isNeedFaceIdentification() {
        return mNeedFaceIdentification;
    }

    public boolean isShowHeatmap() {
        return mShowHeatmap;
    }

    public boolean isShowThermalMap() {
        return mShowThermalMap;
    }

    public boolean isTaxiOnlineDriver() {
        return mIsTaxiOnlineDriver;
    }

    public void setAuthorization(String mAuthorization) {
        this.mAuthorization = mAuthorization;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public void setContact(String mContact) {
        this.mContact = mContact;
    }

    public void setDriverId(String mDriverId) {
        this.mDriverId = mDriverId;
    }

    public void setDriverNameHide(String mDriverNameHide) {
        this.mDriverNameHide = mDriverNameHide;
    }

    public void setDriverType(int mDriverType) {
        this.mDriverType = mDriverType;
    }

    public void setDriverTypeList(ArrayList<Integer> mDriverTypeList) {
        this.mDriverTypeList = mDriverTypeList;
    }

    public void setFaceIdentificationReason(String mFaceIdentificationReason) {
        this.mFaceIdentificationReason = mFaceIdentificationReason;
    }

    public void setFaceIdentificationReasonType(int mFaceIdentificationReasonType) {
        this.mFaceIdentificationReasonType = mFaceIdentificationReasonType;
    }

    public void setFaceRecognizeProvider(int mFaceRecognizeProvider) {
        this.mFaceRecognizeProvider = mFaceRecognizeProvider;
    }

    public void setHasWorkMate(boolean mHasWorkMate) {
        this.mHasWorkMate = mHasWorkMate;
    }

    public void setHeadPortraitMax(String mHeadPortraitMax) {
        this.mHeadPortraitMax = mHeadPortraitMax;
    }

    public void setHeadPortraitMin(String mHeadPortraitMin) {
        this.mHeadPortraitMin = mHeadPortraitMin;
    }

    public void setIdCardNumHide(String mIdCardNumHide) {
        this.mIdCardNumHide = mIdCardNumHide;
    }

    public void setInnerDriver(int mInnerDriver) {
        this.mInnerDriver = mInnerDriver;
    }

    public void setLeasesCompanyId(String mLeasesCompanyId) {
        this.mLeasesCompanyId = mLeasesCompanyId;
    }

    public void setLoginType(String mLoginType) {
        this.mLoginType = mLoginType;
    }

    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setNeedFaceIdentification(boolean mNeedFaceIdentification) {
        this.mNeedFaceIdentification = mNeedFaceIdentification;
    }

    public void setRefreshToken(String mRefreshToken) {
        this.mRefreshToken = mRefreshToken;
    }

    public void setRegisterCode(String mRegisterCode) {
        this.mRegisterCode = mRegisterCode;
    }

    public void setRegisterStatus(int mRegisterStatus) {
        this.mRegisterStatus = mRegisterStatus;
    }

    public void setServicePhone(String mServicePhone) {
        this.mServicePhone = mServicePhone;
    }

    public void setShowHeatmap(boolean mShowHeatmap) {
        this.mShowHeatmap = mShowHeatmap;
    }

    public void setShowThermalMap(boolean mShowThermalMap) {
        this.mShowThermalMap = mShowThermalMap;
    }

    public void setTags(ArrayList<String> mTags) {
        this.mTags = mTags;
    }

    public void setTaxiOnlineDriver(boolean mIsTaxiOnlineDriver) {
        this.mIsTaxiOnlineDriver = mIsTaxiOnlineDriver;
    }

    public void setVerifyType(int mVerifyType) {
        this.mVerifyType = mVerifyType;
    }
}
