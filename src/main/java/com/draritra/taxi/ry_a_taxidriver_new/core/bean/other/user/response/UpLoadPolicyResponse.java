/*
 * Holds the upload policy returned for sending a file to OSS storage: the access key id, target
 * host, object key, encoded policy, its signature, an expiry and a callback address. Gson fills
 * these by their SerializedName keys, and each string field defaults to the empty string when its
 * key is absent. Callers read the values back through plain getters for use in the upload.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * - @des 获取oss上传策略请求响应数据
 */

public class UpLoadPolicyResponse extends BaseEntity {
    /**
     * AccessKeyId
     */
    @SerializedName("accessKeyId")
    private String mAccessKeyId="";

    @SerializedName("key")
    private String mKey="";

    /**
     * 服务地址
     */
    @SerializedName("host")
    private String mHost="";

    /**
     * 上传策略
     */
    @SerializedName("policy")
    private String mPolicy="";

    /**
     * 签名
     */
    @SerializedName("signature")
    private String mSignature="";

    @SerializedName("success")
    private String mSuccess="";

    /**
     * 过期时间
     */
    @SerializedName("expire")
    private long mExpire;

    /**
     * 上传成功后的回调地址
     */
    @SerializedName("callback")
    private String mCallback="";

    public String getAccessKeyId() {
        return mAccessKeyId;
    }

    public void setAccessKeyId(String mAccessKeyId) {
        this.mAccessKeyId = mAccessKeyId;
    }

    public String getCallback() {
        return mCallback;
    }

    public void setCallback(String mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Returns 0 when the JSON has no expire key, since the primitive long field has no
     * initializer.
     */
    public long getExpire() {
        return mExpire;
    }

    public void setExpire(long mExpire) {
        this.mExpire = mExpire;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String mHost) {
        this.mHost = mHost;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public String getPolicy() {
        return mPolicy;
    }

    public void setPolicy(String mPolicy) {
        this.mPolicy = mPolicy;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String mSignature) {
        this.mSignature = mSignature;
    }

    /**
     * Kept as a string rather than a boolean and defaulting to the empty string, so callers must
     * compare its text.
     */
    public String getSuccess() {
        return mSuccess;
    }

    public void setSuccess(String mSuccess) {
        this.mSuccess = mSuccess;
    }
}
