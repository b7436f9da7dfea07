/*
 * Identifies the emergency contact to delete by its contact id string, which is null until
 * setContactId is called.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 删除紧急联系人接口的Request
 */

public class DeleteEmergencyContactRequest extends BaseJsonRequest {
    /**
     * 联系人id
     */
    @SerializedName("contactId")
    private String mContactId;

    public String getContactId() {
        return mContactId;
    }

    public void setContactId(String mContactId) {
        this.mContactId = mContactId;
    }

    @Override
    public String toString() {
        // Prints the contact id in quotes and then appends the BaseJsonRequest string.
        return "DeleteEmergencyContactRequest{" +
                "mContactId='" + mContactId + '\'' +
                "} " + super.toString();
    }
}
