/*
 * Carries the name, phone number and account of an emergency contact to be added, as a request
 * body whose JSON keys come from the SerializedName annotations on the three string fields.
 * Callers fill it through the setters before it is serialized, and every field is null until its
 * setter runs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 添加紧急联系人的Request
 */

public class AddEmergencyContactRequest extends BaseJsonRequest {
    /**
     * 联系人名称
     */
    @SerializedName("contactName")
    private String mContactName;
    /**
     * 联系人电话号码
     */
    @SerializedName("contactPhone")
    private String mContactPhone;
    /**
     * 联系人账户
     */
    @SerializedName("userAccount")
    private String mUserAccount;

    public String getContactName() {
        return mContactName;
    }

    public String getContactPhone() {
        return mContactPhone;
    }

    public String getUserAccount() {
        return mUserAccount;
    }

    public void setContactName(String mContactName) {
        this.mContactName = mContactName;
    }

    public void setContactPhone(String mContactPhone) {
        this.mContactPhone = mContactPhone;
    }

    public void setUserAccount(String mUserAccount) {
        this.mUserAccount = mUserAccount;
    }

    @Override
    public String toString() {
        // Builds a debug string of the three fields, each wrapped in single quotes, and appends
        // the BaseJsonRequest string so inherited fields show too; an unset field prints as
        // 'null'.
        return "AddEmergencyContactRequest{" +
                "mContactName='" + mContactName + '\'' +
                ", mContactPhone='" + mContactPhone + '\'' +
                ", mUserAccount='" + mUserAccount + '\'' +
                "} " + super.toString();
    }
}
