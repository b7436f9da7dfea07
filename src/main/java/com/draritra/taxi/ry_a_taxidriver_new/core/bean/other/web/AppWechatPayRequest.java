/*
 * Holds seven text values that map through Gson's SerializedName to lowercase JSON keys such as
 * appid, noncestr and prepayid, with one plain getter and setter per field and no checks, defaults
 * or derived values.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class AppWechatPayRequest extends BaseEntity {

    @SerializedName("appid")
    private String mAppId;

    @SerializedName("noncestr")
    private String mNonceStr;

    /**
     * The JSON key "package" is a Java reserved word, so the field is named mPackage and the
     * annotation supplies the key.
     */
    @SerializedName("package")
    private String mPackage;
    @SerializedName("partnerid")
    private String mPartnerId;
    @SerializedName("prepayid")
    private String mPrepayId;
    @SerializedName("sign")
    private String mSign;
    /**
     * The timestamp is kept as a String rather than a number, so this class does no numeric
     * parsing or range checking on it.
     */
    @SerializedName("timestamp")
    private String mTimestamp;

    /**
     * No field has an initializer, so every getter returns null for a key absent from the JSON or
     * for a value never set.
     */
    public String getAppId() {
        return mAppId;
    }

    public String getNonceStr() {
        return mNonceStr;
    }

    public String getPackage() {
        return mPackage;
    }

    public String getPartnerId() {
        return mPartnerId;
    }

    public String getPrepayId() {
        return mPrepayId;
    }

    public String getSign() {
        return mSign;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public void setAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public void setNonceStr(String mNonceStr) {
        this.mNonceStr = mNonceStr;
    }

    public void setPackage(String mPackage) {
        this.mPackage = mPackage;
    }

    public void setPartnerId(String mPartnerId) {
        this.mPartnerId = mPartnerId;
    }

    public void setPrepayId(String mPrepayId) {
        this.mPrepayId = mPrepayId;
    }

    public void setSign(String mSign) {
        this.mSign = mSign;
    }

    public void setTimestamp(String mTimestamp) {
        this.mTimestamp = mTimestamp;
    }
}
