/*
 * Carries a request to add a toll fee to a carpool trip: the carpool number, a list of certificate
 * paths, a fee type and the fee as a whole number. Gson maps the fields to JSON keys through
 * @SerializedName. The two int fields are 0 until they are set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

import java.util.ArrayList;

/**
 * @desc : 添加过路费请求实体
 */
public class AddTollPriceRequest extends BaseJsonRequest {

    /**
     * 拼车编号
     */
    @SerializedName("carPoolNo")
    private String mCarPoolNo;

    /**
     * 凭证路径
     */
    @SerializedName("certificateUrl")
    private ArrayList<String> mCertificateUrl;

    /**
     * 费用类型
     */
    @SerializedName("type")
    private int mType;

    /**
     * 过路费
     */
    @SerializedName("tollFee")
    private int mTollFee;

    public String getCarPoolNo() {
        return mCarPoolNo;
    }

    public ArrayList<String> getCertificateUrl() {
        return mCertificateUrl;
    }

    public int getTollFee() {
        return mTollFee;
    }

    public int getType() {
        return mType;
    }

    public void setCarPoolNo(String mCarPoolNo) {
        this.mCarPoolNo = mCarPoolNo;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list change this
     * request's content.
     */
    public void setCertificateUrl(ArrayList<String> mCertificateUrl) {
        this.mCertificateUrl = mCertificateUrl;
    }

    public void setTollFee(int mTollFee) {
        this.mTollFee = mTollFee;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * Lists this class's fields, with the string fields in quotes, then appends the base request's
     * own text so that a log line shows both layers.
     */
    @Override
    public String toString() {
        return "AddTollPriceRequest{" +
                "mCarPoolNo='" + mCarPoolNo + '\'' +
                ", mCertificateUrl=" + mCertificateUrl +
                ", mType=" + mType +
                ", mTollFee=" + mTollFee +
                "} " + super.toString();
    }
}
