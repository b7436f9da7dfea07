/*
 * Request body for submitting registration data. It wraps a RegisterInfo under the JSON key
 * "values" together with an int registerStatus, adding both to the BaseJsonRequest fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;

/**
 * 注册信息请求数据
 *
 */
public class RegisterRequest extends BaseJsonRequest {
    @SerializedName("values")
    private RegisterInfo mValues;

    @SerializedName("registerStatus")
    private int mRegisterStatus;

    public int getRegisterStatus() {
        return mRegisterStatus;
    }

    public RegisterInfo getValues() {
        return mValues;
    }

    public void setRegisterStatus(int pRegisterStatus) {
        mRegisterStatus = pRegisterStatus;
    }

    public void setValues(RegisterInfo pValues) {
        mValues = pValues;
    }

    @Override
    public String toString() {
        // Embeds mValues through its own toString, so how much of the registration data is printed
        // depends on RegisterInfo.
        return "RegisterRequest{" +
                "mRegisterStatus=" + mRegisterStatus +
                ", mValues=" + mValues +
                "} " + super.toString();
    }
}
