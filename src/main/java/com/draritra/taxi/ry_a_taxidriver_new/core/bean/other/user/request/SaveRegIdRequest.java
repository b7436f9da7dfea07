/*
 * Sends the JPush registration id under the regId key. Unlike AppUploadRequest, it does not look
 * the id up itself, so the caller must call setRegId or the field stays null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 保存极光regid接口的Request
 */

public class SaveRegIdRequest extends BaseJsonRequest {
    /**
     * 极光regId
     */
    @SerializedName("regId")
    private String mRegId;

    public String getRegId() {
        return mRegId;
    }

    public void setRegId(String mRegId) {
        this.mRegId = mRegId;
    }

    @Override
    public String toString() {
        // Prints the id in quotes and then appends the BaseJsonRequest string.
        return "SaveRegIdRequest{" +
                "mRegId='" + mRegId + '\'' +
                "} " + super.toString();
    }
}
