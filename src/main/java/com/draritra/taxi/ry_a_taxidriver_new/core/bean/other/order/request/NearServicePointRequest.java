/*
 * Carries a leasing company id and a city string for a nearby service point lookup, serialized by
 * Gson under the @SerializedName keys.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

public class NearServicePointRequest extends BaseJsonRequest {

    @SerializedName("leasesCompanyId")
    private String mLeasesCompanyId;

    @SerializedName("onCity")
    private String mOnCity;

    public String getLeasesCompanyId() {
        return mLeasesCompanyId;
    }

    public String getOnCity() {
        return mOnCity;
    }

    public void setLeasesCompanyId(String leasesCompanyId) {
        mLeasesCompanyId = leasesCompanyId;
    }

    public void setOnCity(String onCity) {
        mOnCity = onCity;
    }

    /**
     * Prints both fields in quotes and appends BaseJsonRequest's own toString; a null field shows
     * up as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "NearServicePointRequest{" +
                "mLeasesCompanyId='" + mLeasesCompanyId + '\'' +
                ", mOnCity='" + mOnCity + '\'' +
                "} " + super.toString();
    }
}
