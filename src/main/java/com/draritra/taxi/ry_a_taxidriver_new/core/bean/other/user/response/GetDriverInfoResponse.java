/*
 * Carries the driver profile returned as JSON, adding to the registration fields inherited from
 * RegisterInfo the driver's city, status codes, bound car, order operation records and flags. Gson
 * fills the fields by their SerializedName keys, and most getters and setters pass values through
 * unchanged. Two getters derive a result instead: getSex substitutes "0" for an empty sex, and
 * getWorkStatusStr maps the string code in mWorkStatus to a display label and stores it in
 * mWorkStatusStr. That label therefore depends on the work status set before the call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.info.OrderOperateRecordList;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * - @des 获取司机信息请求响应数据
 */

public class GetDriverInfoResponse extends RegisterInfo implements Serializable {

    /**
     * Fixes the Java serialization version so instances written earlier still read back after
     * compatible edits; changing it makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = -2470343322437600042L;

    /**
     * 运营地区ID
     */
    @SerializedName("city")
    private String mCity;

    /**
     * 注册状态
     */
    @SerializedName("registerStatus")
    private int mRegisterStatus;

    /**
     * 工作状态
     */
    @SerializedName("status")
    private int mStatus;

    /**
     * 冗余类型
     */
    @SerializedName("workingStatus")
    private int mWorkingStatus;

    /**
     * 网约车司机 - 工作状态
     */
    @SerializedName("workStatus")
    private String mWorkStatus;
    /**
     * Label cache written by getWorkStatusStr. It has no SerializedName, so Gson reads and writes
     * it under the field name mWorkStatusStr rather than a server key, and it is null until
     * getWorkStatusStr or setWorkStatusStr stores a value.
     */
    private String mWorkStatusStr;

    /**
     * 租赁公司名称
     */
    @SerializedName("leasesCompanyName")
    private String mLeasesCompanyName="";

    /**
     * Like the other fields given empty-string defaults, this keeps the empty string when the JSON
     * omits the key, because Gson builds the object through its no-argument constructor before
     * filling fields.
     */
    @SerializedName("cancelTime")
    private String mCancelTime="";//取消点单时间

    @SerializedName("boundState")
    private int mBoundState;

    //openId
    @SerializedName("openId")
    private String mOpenId;

    //车拼编号
    @SerializedName("carPoolNo")
    private String mCarPoolNo;

    /**
     * Under Java serialization this nested object and mOrderOperateRecordList are written along
     * with this one, so their types must also be serializable whenever these fields are non-null.
     */
    @SerializedName("carResponse")
    private CarListResponse mCarResponse;

    //注册审核状态
    @SerializedName("checkStatus")
    private int mCheckStatus;

    @SerializedName("sex")
    private String mSex="";

    @SerializedName("auditFailMsg")
    private String mAuditFailMsg="";

    @SerializedName("invitationCode")
    private String mInvitationCode="";

    //订单操作记录
    @SerializedName("dispatchOperateRecordList")
    private ArrayList<OrderOperateRecordList> mOrderOperateRecordList = null;

    @SerializedName("driverType")
    private int mDriverType;

    /**
     * The defaults of 0 here and in mUpLineShow apply only when the JSON omits the key; for
     * vipTag, 0 is neither of the two values its comment lists.
     */
    @SerializedName("vipTag")
    private int mVipTag=0; //1为vip司机、2为非vip司机

    @SerializedName("upLineShow")
    private int mUpLineShow=0; //零成本制度总开关:1为开启、0为关闭

    @SerializedName("onlineRegisterStatus")
    private int mOnlineRegisterStatus;

    @SerializedName("isSetPwd")
    private int mIsSetPwd;//1为已经设置密码、0为未设置密码

    //在线客户端注册二维码
    @SerializedName("onlineDriverInfoQrCode")
    private String mOnlineDriverInfoQrCode;

    @SerializedName("networkCarContractUrl")
    private String mNetworkCarContractUrl;

    //司机在线状态（无需在线：0；在线：1；忙碌中：2；休息中：8；离线：9）
    @SerializedName("jobStatus")
    private String mJobStatus="";

    @SerializedName("orderType")
    private String mOrderType;

    public String getAuditFailMsg() {
        return mAuditFailMsg;
    }

    public int getBoundState() {
        return mBoundState;
    }

    public String getCancelTime() {
        return mCancelTime;
    }

    public String getCarPoolNo() {
        return mCarPoolNo;
    }

    public CarListResponse getCarResponse() {
        return mCarResponse;
    }

    public int getCheckStatus() {
        return mCheckStatus;
    }

    public String getCity() {
        return mCity;
    }

    public int getDriverType() {
        return mDriverType;
    }

    public String getInvitationCode() {
        return mInvitationCode;
    }

    public int getIsSetPwd() {
        return mIsSetPwd;
    }

    public String getJobStatus() {
        return mJobStatus;
    }

    public String getLeasesCompanyName() {
        return mLeasesCompanyName;
    }

    public String getNetworkCarContractUrl() {
        return mNetworkCarContractUrl;
    }

    public String getOnlineDriverInfoQrCode() {
        return mOnlineDriverInfoQrCode;
    }

    public int getOnlineRegisterStatus() {
        return mOnlineRegisterStatus;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public ArrayList<OrderOperateRecordList> getOrderOperateRecordList() {
        return mOrderOperateRecordList;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public int getRegisterStatus() {
        return mRegisterStatus;
    }

    /**
     * Substitutes "0" for any value NullPointUtils.isEmpty reports as empty; every other stored
     * value is returned unchanged.
     */
    public String getSex() {
        return NullPointUtils.isEmpty(mSex) ? "0" : mSex;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getUpLineShow() {
        return mUpLineShow;
    }

    public int getVipTag() {
        return mVipTag;
    }

    public String getWorkStatus() {
        return mWorkStatus;
    }

    /**
     * Derives the label in two steps: the string code is first turned into status, with anything
     * other than "0" to "3" left at -1, and the second switch writes the matching label into
     * mWorkStatusStr. For example "1" gives status 1 and the label "● 行程中", while "2" and "3"
     * share "● 在线".
     */
    public String getWorkStatusStr() {
        int status = -1;
        // A null mWorkStatus is treated as an unknown code.
        switch (mWorkStatus == null ? "" : mWorkStatus){
            case "0":
                status = 0;
                break;
            case "1":
                status = 1;
                break;
            case "2":
                status = 2;
                break;
            case "3":
                status = 3;
                break;
            default:
                break;
        }
        switch (status){
            case 0:
                mWorkStatusStr = "● 出车•听单中";
                break;
            case 1:
                mWorkStatusStr = "● 行程中";
                break;
            case 2:
            case 3:
                mWorkStatusStr = "● 在线";
                break;
            // An unknown code, such as "5" or null, writes nothing, so the method returns whatever
            // mWorkStatusStr already held: the previous call's label, a value from
            // setWorkStatusStr, or null.
            default:
                break;
        }
        return mWorkStatusStr;
    }

    public int getWorkingStatus() {
        return mWorkingStatus;
    }

    public void setAuditFailMsg(String mAuditFailMsg) {
        this.mAuditFailMsg = mAuditFailMsg;
    }

    public void setBoundState(int mBoundState) {
        this.mBoundState = mBoundState;
    }

    public void setCancelTime(String mCancelTime) {
        this.mCancelTime = mCancelTime;
    }

    public void setCarPoolNo(String mCarPoolNo) {
        this.mCarPoolNo = mCarPoolNo;
    }

    public void setCarResponse(CarListResponse mCarResponse) {
        this.mCarResponse = mCarResponse;
    }

    public void setCheckStatus(int mCheckStatus) {
        this.mCheckStatus = mCheckStatus;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public void setDriverType(int mDriverType) {
        this.mDriverType = mDriverType;
    }

    public void setInvitationCode(String mInvitationCode) {
        this.mInvitationCode = mInvitationCode;
    }

    public void setIsSetPwd(int mIsSetPwd) {
        this.mIsSetPwd = mIsSetPwd;
    }

    public void setJobStatus(String mJobStatus) {
        this.mJobStatus = mJobStatus;
    }

    public void setLeasesCompanyName(String mLeasesCompanyName) {
        this.mLeasesCompanyName = mLeasesCompanyName;
    }

    public void setNetworkCarContractUrl(String mNetworkCarContractUrl) {
        this.mNetworkCarContractUrl = mNetworkCarContractUrl;
    }

    public void setOnlineDriverInfoQrCode(String mOnlineDriverInfoQrCode) {
        this.mOnlineDriverInfoQrCode = mOnlineDriverInfoQrCode;
    }

    public void setOnlineRegisterStatus(int mOnlineRegisterStatus) {
        this.mOnlineRegisterStatus = mOnlineRegisterStatus;
    }

    public void setOpenId(String mOpenId) {
        this.mOpenId = mOpenId;
    }

    public void setOrderOperateRecordList(ArrayList<OrderOperateRecordList> mOrderOperateRecordList) {
        this.mOrderOperateRecordList = mOrderOperateRecordList;
    }

    public void setOrderType(String mOrderType) {
        this.mOrderType = mOrderType;
    }

    public void setRegisterStatus(int mRegisterStatus) {
        this.mRegisterStatus = mRegisterStatus;
    }

    public void setSex(String mSex) {
        this.mSex = mSex;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setUpLineShow(int mUpLineShow) {
        this.mUpLineShow = mUpLineShow;
    }

    public void setVipTag(int mVipTag) {
        this.mVipTag = mVipTag;
    }

    /**
     * Changing the code does not refresh mWorkStatusStr by itself; the label follows only on the
     * next getWorkStatusStr call.
     */
    public void setWorkStatus(String mWorkStatus) {
        this.mWorkStatus = mWorkStatus;
    }

    /**
     * A value stored here is returned by getWorkStatusStr only while mWorkStatus holds an unknown
     * code; any code from "0" to "3" overwrites it on the next call.
     */
    public void setWorkStatusStr(String mWorkStatusStr) {
        this.mWorkStatusStr = mWorkStatusStr;
    }

    public void setWorkingStatus(int mWorkingStatus) {
        this.mWorkingStatus = mWorkingStatus;
    }
}
