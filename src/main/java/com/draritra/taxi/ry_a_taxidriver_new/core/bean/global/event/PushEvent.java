/*
 * Carries a push message as a bundle of text fields that callers fill one by one through setters
 * and read back through getters with the m prefix dropped. Every field starts null except the
 * vehicle type, which starts as "ONLINE". No field is checked or parsed here, so the order of
 * setter calls does not matter and each value is returned exactly as last set. Codes such as push
 * type, run type and order type are all kept as raw strings, so callers compare text, not enum
 * values.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * 推送事件
 */
public class PushEvent extends BaseEntity {

    /**
     * 提示内容
     */
    private String mAlert;
    /**
     * 推送类型
     */
    private String mPushType;
    /**
     * 运营状态类型
     */
    private String mRunType;
    /**
     * 派单类型
     */
    private String mSendOrderType;
    /**
     * 推送内容
     */
    private String mPushContent;
    /**
     * 订单类型
     */
    private String mOrderType;
    /**
     * 是否是拼车单标记
     */
    private String mCarpoolTag;


    /**
     * 车辆类型，默认 ONLINE
     */
    private String mVehicleType = "ONLINE";

    public String getAlert() {
        return mAlert;
    }

    /**
     * The carpool marker is stored as a string rather than a boolean, so any text passed to
     * setCarpoolTag comes back unchanged.
     */
    public String getCarpoolTag() {
        return mCarpoolTag;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public String getPushContent() {
        return mPushContent;
    }

    public String getPushType() {
        return mPushType;
    }

    public String getRunType() {
        return mRunType;
    }

    public String getSendOrderType() {
        return mSendOrderType;
    }

    /**
     * Returns "ONLINE" until setVehicleType replaces it; passing null to the setter makes this
     * return null, because the default is not restored.
     */
    public String getVehicleType() {
        return mVehicleType;
    }

    public void setAlert(String mAlert) {
        this.mAlert = mAlert;
    }

    public void setCarpoolTag(String mCarpoolTag) {
        this.mCarpoolTag = mCarpoolTag;
    }

    public void setOrderType(String mOrderType) {
        this.mOrderType = mOrderType;
    }

    public void setPushContent(String mPushContent) {
        this.mPushContent = mPushContent;
    }

    public void setPushType(String mPushType) {
        this.mPushType = mPushType;
    }

    public void setRunType(String mRunType) {
        this.mRunType = mRunType;
    }

    public void setSendOrderType(String mSendOrderType) {
        this.mSendOrderType = mSendOrderType;
    }

    public void setVehicleType(String mVehicleType) {
        this.mVehicleType = mVehicleType;
    }

    /**
     * Quotes every string field, so an unset field prints as 'null'; for example, a fresh instance
     * prints mAlert='null' and mVehicleType='ONLINE'.
     */
    @Override
    public String toString() {
        return "PushEvent{" +
                "mAlert='" + mAlert + '\'' +
                ", mPushType='" + mPushType + '\'' +
                ", mRunType='" + mRunType + '\'' +
                ", mSendOrderType='" + mSendOrderType + '\'' +
                ", mPushContent='" + mPushContent + '\'' +
                ", mOrderType='" + mOrderType + '\'' +
                ", mCarpoolTag='" + mCarpoolTag + '\'' +
                ", mVehicleType='" + mVehicleType + '\'' +
                '}';
    }
}
