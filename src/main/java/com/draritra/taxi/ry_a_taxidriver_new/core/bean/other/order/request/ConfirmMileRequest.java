/*
 * Sends a mileage confirmation for one order, with the mileage, a picture URL and a remark. Every
 * string field starts as an empty string rather than null, so all of their keys are present in the
 * JSON even when unset. The confirm mileage type starts at 1.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * @desc : 确认里程请求实体
 */
public class ConfirmMileRequest extends BaseJsonRequest {

    /**
     * 确认里程类型
     */
    @SerializedName("confirmMileType")
    private int mConfirmMileType = 1;

    /**
     * 里程数
     */
    @SerializedName("mile")
    private String mMile = "";

    /**
     * 订单编号
     */
    @SerializedName("orderNo")
    private String mOrderNo = "";

    /**
     * 图片地址
     */
    @SerializedName("picUrl")
    private String mPicUrl = "";

    /**
     * 备注
     */
    @SerializedName("remark")
    private String mRemark = "";

    public int getConfirmMileType() {
        return mConfirmMileType;
    }

    /**
     * Mileage is kept as text, so its format is whatever the caller passed in; no parsing or unit
     * check is done.
     */
    public String getMile() {
        return mMile;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setConfirmMileType(int mConfirmMileType) {
        this.mConfirmMileType = mConfirmMileType;
    }

    /**
     * Passing null replaces the empty-string default. After that, the mile key is dropped under
     * Gson's default null handling.
     */
    public void setMile(String mMile) {
        this.mMile = mMile;
    }

    public void setOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    public void setPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public void setRemark(String mRemark) {
        this.mRemark = mRemark;
    }

    /**
     * Puts the four strings in quotes, so an unset field shows as '' rather than null, then
     * appends the base request's text.
     */
    @Override
    public String toString() {
        return "ConfirmMileRequest{" +
                "mConfirmMileType=" + mConfirmMileType +
                ", mMile='" + mMile + '\'' +
                ", mOrderNo='" + mOrderNo + '\'' +
                ", mPicUrl='" + mPicUrl + '\'' +
                ", mRemark='" + mRemark + '\'' +
                "} " + super.toString();
    }
}
