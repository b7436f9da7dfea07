/*
 * Holds one emergency contact of the driver as returned in JSON: name, phone and id, all strings
 * that Gson fills by their SerializedName keys and that stay null when a key is missing. toString
 * lists the three fields for logging.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * - @des 获取司机紧急联系人请求响应数据
 */

public class GetEmergencyContactResponse extends BaseEntity {
    @SerializedName("contactName")
    private String mContactName;
    @SerializedName("contactPhone")
    private String mContactPhone;
    /**
     * Kept as a String, so a numeric id in the JSON is read by Gson as its text form.
     */
    @SerializedName("id")
    private String mId;

    public String getContactName() {
        return mContactName;
    }

    public void setContactName(String mContactName) {
        this.mContactName = mContactName;
    }

    public String getContactPhone() {
        return mContactPhone;
    }

    public void setContactPhone(String mContactPhone) {
        this.mContactPhone = mContactPhone;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    @Override
    public String toString() {
        return "GetEmergencyContactResponse{" +
                "mContactName='" + mContactName + '\'' +
                ", mContactPhone='" + mContactPhone + '\'' +
                ", mId='" + mId + '\'' +
                '}';
    }
}
