/*
 * Signals a logout, carrying an isException flag that stays false unless setIsException(true)
 * marks the logout as exceptional.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 退出登录的Request
 */

public class LogoutRequest extends BaseJsonRequest {
    /**
     * 是否是异常退出
     */
    @SerializedName("isException")
    private boolean mIsException = false;

    public boolean getIsException() {
        return mIsException;
    }

    public void setIsException(boolean mIsException) {
        this.mIsException = mIsException;
    }

    @Override
    public String toString() {
        // Prints the flag and then the BaseJsonRequest string.
        return "LogoutRequest{" +
                "mIsException=" + mIsException +
                "} " + super.toString();
    }
}
