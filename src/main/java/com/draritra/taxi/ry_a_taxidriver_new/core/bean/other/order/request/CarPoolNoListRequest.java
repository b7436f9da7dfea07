/*
 * Describes a list query keyed by carpool number, with a taking type and an order type, and
 * extends the common JSON request base. The taking type starts at 1 and keeps that value unless
 * setTakingType changes it. Carpool number and order type stay null until they are set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * @desc : 按拼车编号查询列表请求实体
 */
public class CarPoolNoListRequest extends BaseJsonRequest {

    /**
     * 拼车编号
     */
    @SerializedName("carPoolNo")
    private String mCarPoolNo;

    /**
     * 接单类型
     */
    @SerializedName("takingType")
    private int mTakingType = 1;

    /**
     * 拼车类型
     */
    @SerializedName("orderType")
    private String mOrderType;

    public String getCarPoolNo() {
        return mCarPoolNo;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public int getTakingType() {
        return mTakingType;
    }

    public void setCarPoolNo(String mCarPoolNo) {
        this.mCarPoolNo = mCarPoolNo;
    }

    /**
     * The order type is held as a string, unlike the integer taking type, and is passed through
     * exactly as given.
     */
    public void setOrderType(String mOrderType) {
        this.mOrderType = mOrderType;
    }

    public void setTakingType(int mTakingType) {
        this.mTakingType = mTakingType;
    }

    /**
     * Puts the two string fields in quotes and the integer bare, then appends the base request's
     * text.
     */
    @Override
    public String toString() {
        return "CarPoolNoListRequest{" +
                "mCarPoolNo='" + mCarPoolNo + '\'' +
                ", mTakingType=" + mTakingType +
                ", mOrderType='" + mOrderType + '\'' +
                "} " + super.toString();
    }
}
