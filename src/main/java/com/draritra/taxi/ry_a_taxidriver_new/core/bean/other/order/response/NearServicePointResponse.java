/*
 * Carries the single service-point string that Gson reads from a JSON response.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class NearServicePointResponse extends BaseEntity {
    /**
     * Starts as "", so a response without this key gives an empty string rather than null.
     */
    @SerializedName("servicePoint")
    private String mServicePoint = "";

    public String getServicePoint() {
        return mServicePoint;
    }

    public void setServicePoint(String servicePoint) {
        mServicePoint = servicePoint;
    }

    /**
     * Prints the raw value, for example NearServicePointResponse{mServicePoint=} when it is empty.
     */
    @Override
    public String toString() {
        return "NearServicePointResponse{mServicePoint=" + mServicePoint + '}';
    }
}
