/*
 * Reports an emergency alarm with an address and the user's phone number. Both values are null
 * until their setters are called, and they serialize under address and userPhone.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 上报紧急报警信息接口的Request
 */

public class RegisterAlarmRequest extends BaseJsonRequest {
    /**
     * 求救地址
     */
    @SerializedName("address")
    private String mAddress;
    /**
     * 用户手机号
     */
    @SerializedName("userPhone")
    private String mUserPhone;

    public String getAddress() {
        return mAddress;
    }

    public String getUserPhone() {
        return mUserPhone;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setUserPhone(String mUserPhone) {
        this.mUserPhone = mUserPhone;
    }

    @Override
    public String toString() {
        // Quotes both values and appends the inherited string.
        return "RegisterAlarmRequest{" +
                "mAddress='" + mAddress + '\'' +
                ", mUserPhone='" + mUserPhone + '\'' +
                "} " + super.toString();
    }
}
