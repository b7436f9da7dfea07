/*
 * Asks for the emergency contacts of a user account. It sends a backType integer that defaults to
 * 0 and an account that is null until set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 获取紧急联系人的Request
 */

public class GetEmergencyContactRequest extends BaseJsonRequest {
    /**
     * 返回类型
     */
    @SerializedName("backType")
    private int mBackType = 0;
    /**
     * 用户账号
     */
    @SerializedName("userAccount")
    private String mUserAccount;

    public int getBackType() {
        return mBackType;
    }

    public String getUserAccount() {
        return mUserAccount;
    }

    /**
     * No range check is done here; whatever int is passed is sent as backType.
     */
    public void setBackType(int mBackType) {
        this.mBackType = mBackType;
    }

    public void setUserAccount(String mUserAccount) {
        this.mUserAccount = mUserAccount;
    }

    @Override
    public String toString() {
        // Prints the back type unquoted and the account quoted, then the inherited string.
        return "GetEmergencyContactRequest{" +
                "mBackType=" + mBackType +
                ", mUserAccount='" + mUserAccount + '\'' +
                "} " + super.toString();
    }
}
