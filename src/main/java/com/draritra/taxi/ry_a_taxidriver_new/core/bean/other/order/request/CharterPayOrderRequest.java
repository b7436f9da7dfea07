/*
 * Asks for the payment details of a chartered trip, identified by its carpool number. Three other
 * fields come pre-filled: order source "07", pay model "0" and pay object type 2. A caller
 * therefore only needs to call setCarPoolNo unless a different value is wanted for one of these.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * @desc : 包车获取支付详情请求实体
 */
public class CharterPayOrderRequest extends BaseJsonRequest {

    /**
     * 拼车编号
     */
    @SerializedName("carPoolNo")
    private String mCarPoolNo;

    /**
     * 订单来源
     */
    @SerializedName("orderSource")
    private String mOrderSource = "07";

    /**
     * 支付方式
     */
    @SerializedName("payModel")
    private String mPayModel = "0";

    /**
     * 支付对象类型
     */
    @SerializedName("payObjectType")
    private int mPayObjectType = 2;

    public String getCarPoolNo() {
        return mCarPoolNo;
    }

    /**
     * Source and pay model are strings, so leading zeros, as in "07", are kept exactly as written.
     */
    public String getOrderSource() {
        return mOrderSource;
    }

    public String getPayModel() {
        return mPayModel;
    }

    public int getPayObjectType() {
        return mPayObjectType;
    }

    public void setCarPoolNo(String mCarPoolNo) {
        this.mCarPoolNo = mCarPoolNo;
    }

    /**
     * Replaces the pre-filled "07". Whatever is passed, including null, is stored without checks.
     */
    public void setOrderSource(String mOrderSource) {
        this.mOrderSource = mOrderSource;
    }

    public void setPayModel(String mPayModel) {
        this.mPayModel = mPayModel;
    }

    public void setPayObjectType(int mPayObjectType) {
        this.mPayObjectType = mPayObjectType;
    }

    /**
     * Puts the three string fields in quotes and the integer pay object type bare, then appends
     * the base request's text.
     */
    @Override
    public String toString() {
        return "CharterPayOrderRequest{" +
                "mCarPoolNo='" + mCarPoolNo + '\'' +
                ", mOrderSource='" + mOrderSource + '\'' +
                ", mPayModel='" + mPayModel + '\'' +
                ", mPayObjectType=" + mPayObjectType +
                "} " + super.toString();
    }
}
