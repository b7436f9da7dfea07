/*
 * Holds the parameters of an account cancellation request: a cancel type defaulting to 1, the
 * device's IMEI, IMSI and MAC strings, and a validation code defaulting to empty. Values are set
 * through the setters and serialized under the annotated JSON keys.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 注销请求的Request
 */

public class CancellationRequest extends BaseJsonRequest {
    /**
     * 取消类型
     */
    @SerializedName("cancelType")
    private int mCancelType = 1;
    /**
     * imei
     */
    @SerializedName("imei")
    private String mImei;
    /**
     * imsi
     */
    @SerializedName("imsi")
    private String mImsi;
    /**
     * mac
     */
    @SerializedName("mac")
    private String mMac;
    /**
     * 验证注销的code
     */
    @SerializedName("validateCode")
    private String mValidateCode = "";

    public int getCancelType() {
        return mCancelType;
    }

    public String getImei() {
        return mImei;
    }

    public String getImsi() {
        return mImsi;
    }

    public String getMac() {
        return mMac;
    }

    public String getValidateCode() {
        return mValidateCode;
    }

    public void setCancelType(int mCancelType) {
        this.mCancelType = mCancelType;
    }

    public void setImei(String mImei) {
        this.mImei = mImei;
    }

    public void setImsi(String mImsi) {
        this.mImsi = mImsi;
    }

    public void setMac(String mMac) {
        this.mMac = mMac;
    }

    /**
     * The default is an empty string, so a request sent without calling this carries "" for
     * validateCode.
     */
    public void setValidateCode(String mValidateCode) {
        this.mValidateCode = mValidateCode;
    }

    @Override
    public String toString() {
        // Prints all five fields, including the validation code, before the BaseJsonRequest
        // string; the cancel type is printed unquoted because it is an int.
        return "CancellationRequest{" +
                "mImei='" + mImei + '\'' +
                ", mImsi='" + mImsi + '\'' +
                ", mMac='" + mMac + '\'' +
                ", mValidateCode='" + mValidateCode + '\'' +
                ", mCancelType=" + mCancelType +
                "} " + super.toString();
    }
}
