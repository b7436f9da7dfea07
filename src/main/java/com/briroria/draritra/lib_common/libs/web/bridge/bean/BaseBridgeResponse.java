/*
 * The JSON envelope for replies to page JavaScript; Gson writes its fields as resultCode,
 * resultMessage and result. The no-argument constructor gives code 0 with an empty message, and
 * result stays null unless one is passed in.
 */
package com.briroria.draritra.lib_common.libs.web.bridge.bean;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * 公用响应对象
 */
public class BaseBridgeResponse<T> extends BaseEntity {

    public BaseBridgeResponse() {
        this(0, "");
    }

    public BaseBridgeResponse(int resultCode, String resultMessage) {
        this(resultCode, resultMessage, null);
    }

    public BaseBridgeResponse(int resultCode, String resultMessage, T result) {
        this.mResultCode = resultCode;
        this.mResultMessage = resultMessage;
        this.mResult = result;
    }

    @SerializedName("resultCode")
    private int mResultCode;
    @SerializedName("resultMessage")
    private String mResultMessage;
    /**
     * A default Gson leaves out null fields, so a reply without a result has no result key at all.
     */
    @SerializedName("result")
    private T mResult = null;

    public T getResult() {
        return mResult;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getResultMessage() {
        return mResultMessage;
    }

    public void setResult(T result) {
        mResult = result;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        mResultMessage = resultMessage;
    }

    @Override
    public String toString() {
        return "BaseBridgeResponse{" +
                "mResultCode=" + mResultCode +
                ", mResultMessage='" + mResultMessage + '\'' +
                ", mResult=" + mResult +
                '}';
    }
}
