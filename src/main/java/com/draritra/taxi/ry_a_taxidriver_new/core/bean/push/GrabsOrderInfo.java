/*
 * Holds one order offer as read from a JSON payload, with Gson @SerializedName keys on most fields
 * and Serializable so the whole object can be written out as a unit. Nearly every member is a
 * plain getter or setter over a parsed value, and several fields carry initial values that remain
 * when the payload leaves them out. The one derived value is the car type label, which getCarType
 * recomputes from mVehicleType and mCarpoolTag on every call and stores in mCarType, a field
 * setCarType can also fill. Stop points are kept twice: as the raw tripList string and as the
 * addressList of GrabsOrderTripListInfo items, which has no @SerializedName key.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.push;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class GrabsOrderInfo extends BaseEntity implements Serializable {
    /**
     * Keep this constant unchanged so serialized instances still read back after fields are added
     * or removed.
     */
    private static final long serialVersionUID = -6735121710565768599L;
    @SerializedName("cancelParty") private String mCancelParty;
    /** 行程订单编号 */
    @SerializedName("tripOrderNo") private String mTripOrderNo;
    /** 拼车单号 */
    @SerializedName("carPoolNo") private String mCarPoolNo;
    /** 司机抢单时间 */
    @SerializedName("driverGrabsOrderTime") private String mDriverGrabsOrderTime;
    @SerializedName("isAssignConfirm") private String mIsAssignConfirm;
    @SerializedName("useTime") private String mUseTime;
    @SerializedName("content") private String mContent = "";
    /**
     * When the object is built through its no-arg constructor, as Gson does when one exists, a key
     * missing from the payload leaves these initial values in place, so this reads "0" rather than
     * null.
     */
    @SerializedName("silentlyGrabOrder") private String mSilentlyGrabOrder = "0";
    /** 订单类型 */
    @SerializedName("orderType") private String mOrderType;
    @SerializedName("duration") private String mDuration = "";
    /** 距离 */
    @SerializedName("distance") private String mDistance = "";
    /** 总金额 */
    @SerializedName("sumAmount") private String mSumAmount = "";
    /** 推送时间 */
    private String pushTime = "";
    @SerializedName("payModel") private String mPayModel = "";
    @SerializedName("notice") private String mNotice = "";
    /**
     * Defaults to 1 rather than 0, so a payload without ruleMode is treated the same as one that
     * sends 1.
     */
    @SerializedName("ruleMode") private int mRuleMode = 1;
    @SerializedName("schedulingId") private String mSchedulingId = "";
    /** 标签文本颜色 */
    @SerializedName("tagColor") private String mTagColor = "";
    /** 标签内容 */
    @SerializedName("tagString") private String mTagString = "";
    /** 是否是VIP标签 */
    @SerializedName("vipTag") private int mVipTag = 0;
    /** 行程节点 */
    @SerializedName("tripList") private String mTripList;
    private String mSendOrderType;

    @SerializedName("userType") private String mUserType = "0";
    private String mRunType;
    /** 车型显示名称，由 getCarType() 根据车辆类型和拼车标签生成 */
    private String mCarType;
    private String mCarpoolTag;

    /**
     * Starts as "ONLINE", so getCarType falls into the ONLINE branch unless setVehicleType is
     * called; it must not be null, because a switch on a null String throws NullPointerException.
     */
    private String mVehicleType = "ONLINE";
    @SerializedName("autoGrabsOrderTime") private long mAutoGrabsOrderTime = 0;
    @SerializedName("assignOrderConfirmMaxSec") private long mAssignOrderConfirmMaxSec = 0;

    @SerializedName("orders") private String mOrders;
    @SerializedName("pushDescription") private String mPushDescription;
    private String mPushType;

    /**
     * Stop points as parsed objects, held beside the raw mTripList string; no code here keeps the
     * two in step.
     */
    private ArrayList<GrabsOrderTripListInfo> addressList;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object.
     */
    public ArrayList<GrabsOrderTripListInfo> getAddressList() {
        return addressList;
    }

    public long getAssignOrderConfirmMaxSec() {
        return mAssignOrderConfirmMaxSec;
    }

    public long getAutoGrabsOrderTime() {
        return mAutoGrabsOrderTime;
    }

    public String getCancelParty() {
        return mCancelParty;
    }

    public String getCarPoolNo() {
        return mCarPoolNo;
    }

    /**
     * Rewrites mCarType on every call, so any value set through setCarType survives only for
     * vehicle types or tags that no case matches.
     */
    public String getCarType() {
        switch (mVehicleType) {
            case "TAXI":
                mCarType = "出租车";
                break;
            case "ONLINE":
                // For example, vehicle type "ONLINE" with tag "CARPOOL" gives "拼车", while "ONLINE"
                // with a null or unknown tag leaves mCarType as it was.
                if ("SPECIAL".equals(mCarpoolTag))
                    mCarType = "专车";
                else if ("CARPOOL".equals(mCarpoolTag))
                    mCarType = "拼车";

                break;
            case "CHARTER":
                mCarType = "包车";
                break;
        }
        // Can return null when no branch has set mCarType and setCarType was never called, for
        // example for an unknown vehicle type.
        return mCarType;
    }

    public String getCarpoolTag() {
        return mCarpoolTag;
    }


    public String getContent() {
        return mContent;
    }

    public String getDistance() {
        return mDistance;
    }

    public String getDriverGrabsOrderTime() {
        return mDriverGrabsOrderTime;
    }

    public String getDuration() {
        return mDuration;
    }


    public String getIsAssignConfirm() {
        return mIsAssignConfirm;
    }


    public String getNotice() {
        return mNotice;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public String getOrders() {
        return mOrders;
    }

    public String getPayModel() {
        return mPayModel;
    }

    public String getPushDescription() {
        return mPushDescription;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getPushType() {
        return mPushType;
    }

    public int getRuleMode() {
        return mRuleMode;
    }

    public String getRunType() { return mRunType; }

    public String getSchedulingId() {
        return mSchedulingId;
    }


    public String getSendOrderType() {
        return mSendOrderType;
    }

    public String getSilentlyGrabOrder() { return mSilentlyGrabOrder; }

    public String getSumAmount() {
        return mSumAmount;
    }

    public String getTagColor() {
        return mTagColor;
    }

    public String getTagString() {
        return mTagString;
    }

    public String getTripList() {
        return mTripList;
    }

    public String getTripOrderNo() {
        return mTripOrderNo;
    }

    public String getUseTime() {
        return mUseTime;
    }

    public String getUserType() {
        return mUserType;
    }

    public String getVehicleType() {
        return mVehicleType;
    }

    public int getVipTag() {
        return mVipTag;
    }

    public void setAddressList(ArrayList<GrabsOrderTripListInfo> addressList) {
        this.addressList = addressList;
    }

    public void setAssignOrderConfirmMaxSec(long assignOrderConfirmMaxSec) {
        mAssignOrderConfirmMaxSec = assignOrderConfirmMaxSec;
    }

    public void setAutoGrabsOrderTime(long autoGrabsOrderTime) {
        mAutoGrabsOrderTime = autoGrabsOrderTime;
    }

    public void setCancelParty(String mCancelParty) {
        this.mCancelParty = mCancelParty;
    }

    public void setCarPoolNo(String mCarPoolNo) {
        this.mCarPoolNo = mCarPoolNo;
    }

    /**
     * A value set here is overwritten by the next getCarType call whenever the vehicle type is
     * TAXI or CHARTER, or ONLINE with tag SPECIAL or CARPOOL.
     */
    public void setCarType(String mCarType) {
        this.mCarType = mCarType;
    }

    public void setCarpoolTag(String mCarpoolTag) {
        this.mCarpoolTag = mCarpoolTag;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setDistance(String distance) {
        mDistance = distance;
    }

    public void setDriverGrabsOrderTime(String driverGrabsOrderTime) {
        mDriverGrabsOrderTime = driverGrabsOrderTime;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    public void setIsAssignConfirm(String mIsAssignConfirm) {
        this.mIsAssignConfirm = mIsAssignConfirm;
    }

    public void setOrderType(String mOrderType) {
        this.mOrderType = mOrderType;
    }

    public void setOrders(String orders) {
        mOrders = orders;
    }

    public void setPushDescription(String pushDescription) {
        mPushDescription = pushDescription;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setPushType(String pushType) {
        this.mPushType = pushType;
    }

    public void setRuleMode(int ruleMode) {
        this.mRuleMode = ruleMode;
    }

    public void setRunType(String mRunType) { this.mRunType = mRunType; }

    public void setSchedulingId(String schedulingId) {
        mSchedulingId = schedulingId;
    }

    public void setSendOrderType(String sendOrderType) {
        mSendOrderType = sendOrderType;
    }

    public void setSumAmount(String sumAmount) {
        mSumAmount = sumAmount;
    }

    public void setTagColor(String tagColor) {
        mTagColor = tagColor;
    }

    public void setTagString(String tagString) {
        mTagString = tagString;
    }

    public void setTripList(String tripList) {
        mTripList = tripList;
    }

    public void setTripOrderNo(String tripOrderNo) {
        mTripOrderNo = tripOrderNo;
    }

    public void setUseTime(String useTime) {
        mUseTime = useTime;
    }

    public void setUserType(String userType) {
        mUserType = userType;
    }

    /**
     * Drives the switch in getCarType, so passing null here makes the next getCarType call throw.
     */
    public void setVehicleType(String vehicleType) {
        mVehicleType = vehicleType;
    }

    public void setVipTag(int vipTag) {
        this.mVipTag = vipTag;
    }
}
