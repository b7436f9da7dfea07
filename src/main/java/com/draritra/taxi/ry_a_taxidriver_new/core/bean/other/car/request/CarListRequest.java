/*
 * Request body for a car list query, holding an optional plate number, leasing company id and
 * city. Gson writes each field under the JSON key in its @SerializedName annotation rather than
 * under the m-prefixed Java name. Every field starts null until its setter is called.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

public class CarListRequest extends BaseJsonRequest {

    /**
     * 全车牌号
     */
    @SerializedName("fullPlateNo")
    private String mFullPlateNo;

    /**
     * 租赁公司id
     */
    @SerializedName("leasesCompanyId")
    private String mLeasesCompanyId;

    /**
     * 城市
     */
    @SerializedName("city")
    private String mCity;

    public String getCity() {
        return mCity;
    }

    public String getFullPlateNo() {
        return mFullPlateNo;
    }

    public String getLeasesCompanyId() {
        return mLeasesCompanyId;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setFullPlateNo(String fullPlateNo) {
        this.mFullPlateNo = fullPlateNo;
    }

    public void setLeasesCompanyId(String leasesCompanyId) {
        this.mLeasesCompanyId = leasesCompanyId;
    }

    /**
     * Adds super.toString() after the closing brace and a space, so the inherited request fields
     * follow this class's own fields, as in CarListRequest{mFullPlateNo='null',
     * mLeasesCompanyId='null', mCity='null'} followed by the base text.
     */
    @Override
    public String toString() {
        return "CarListRequest{" +
                "mFullPlateNo='" + mFullPlateNo + '\'' +
                ", mLeasesCompanyId='" + mLeasesCompanyId + '\'' +
                ", mCity='" + mCity + '\'' +
                "} " + super.toString();
    }
}
