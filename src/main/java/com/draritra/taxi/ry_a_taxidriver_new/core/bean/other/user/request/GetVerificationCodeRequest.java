/*
 * Requests an SMS verification code for a phone number, passing along a captcha id and captcha
 * code. smsType and userType are strings that default to "0" and "2", so they go out as JSON
 * strings, not numbers. The captcha and phone fields are null until set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 获取验证码的Request
 */

public class GetVerificationCodeRequest extends BaseJsonRequest {
    /**
     * 图像识别ID
     */
    @SerializedName("captchaId")
    private String mCaptchaId;
    /**
     * 图像识别码
     */
    @SerializedName("captchaCode")
    private String mCaptchaCode;
    /**
     * 手机号
     */
    @SerializedName("phone")
    private String mPhone;
    /**
     * 短信类型
     */
    @SerializedName("smsType")
    private String mSmsType = "0";
    /**
     * 用户类型
     */
    @SerializedName("userType")
    private String mUserType = "2";

    public String getCaptchaCode() {
        return mCaptchaCode;
    }

    public String getCaptchaId() {
        return mCaptchaId;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getSmsType() {
        return mSmsType;
    }

    public String getUserType() {
        return mUserType;
    }

    public void setCaptchaCode(String mCaptchaCode) {
        this.mCaptchaCode = mCaptchaCode;
    }

    public void setCaptchaId(String mCaptchaId) {
        this.mCaptchaId = mCaptchaId;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    /**
     * Takes the type as a string, so numeric values must be passed in text form, such as "0".
     */
    public void setSmsType(String mSmsType) {
        this.mSmsType = mSmsType;
    }

    /**
     * Replaces the default "2"; like smsType, the value is text rather than an int.
     */
    public void setUserType(String mUserType) {
        this.mUserType = mUserType;
    }

    @Override
    public String toString() {
        // Unlike the other requests that override toString, this one ends with '}' and does not
        // append super.toString(), so inherited fields are left out.
        return "GetVerificationCodeRequest{" +
                "mCaptchaId='" + mCaptchaId + '\'' +
                ", mCaptchaCode='" + mCaptchaCode + '\'' +
                ", mPhone='" + mPhone + '\'' +
                ", mSmsType='" + mSmsType + '\'' +
                ", mUserType='" + mUserType + '\'' +
                '}';
    }
}
