/*
 * Request body for the lease list, with a company name, a city id and an invitation code on top of
 * whatever BaseJsonRequest adds. Each field is written under the JSON key in its @SerializedName.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 获取租赁列表请求数据
 *
 */
public class GetLeasesRequest extends BaseJsonRequest {
    @SerializedName("companyName")
    private String mCompanyName;

    /**
     * Unlike the other two fields, which stay null until set, the city id starts as "", so an
     * instance built with new has a non-null value here.
     */
    @SerializedName("cityId")
    private String mCityId = "";

    @SerializedName("invitationCode")
    private String mInvitationCode;

    public String getCityId() {
        return mCityId;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public String getInvitationCode() {
        return mInvitationCode;
    }

    public void setCityId(String pCityId) {
        mCityId = pCityId;
    }

    public void setCompanyName(String pCompanyName) {
        mCompanyName = pCompanyName;
    }

    public void setInvitationCode(String pInvitationCode) {
        mInvitationCode = pInvitationCode;
    }

    @Override
    public String toString() {
        // Adds super.toString() so the log line also shows the fields kept by BaseJsonRequest.
        return "GetLeasesRequest{" +
                "mCompanyName='" + mCompanyName + '\'' +
                ", mCityId='" + mCityId + '\'' +
                ", mInvitationCode='" + mInvitationCode + '\'' +
                "} " + super.toString();
    }
}
