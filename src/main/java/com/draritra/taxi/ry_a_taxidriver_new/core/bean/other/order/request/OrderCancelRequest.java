/*
 * Carries the reason and the trip order and carpool numbers for cancelling an order, serialized by
 * Gson under the annotated keys.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

public class OrderCancelRequest extends BaseJsonRequest {

    @SerializedName("reason")
    private String mReason;
    @SerializedName("tripCarpoolNo")
    private String mTripCarpoolNo;
    @SerializedName("tripOrderNo")
    private String mTripOrderNo;
    /**
     * Starts at 3 and has no getter or setter in this class, so every request built here sends 3
     * as cancelPartyType.
     */
    @SerializedName("cancelPartyType")
    private int mCancelPartyType = 3;

    public String getReason() {
        return mReason;
    }

    public String getTripCarpoolNo() {
        return mTripCarpoolNo;
    }

    public String getTripOrderNo() {
        return mTripOrderNo;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    public void setTripCarpoolNo(String tripCarpoolNo) {
        mTripCarpoolNo = tripCarpoolNo;
    }

    public void setTripOrderNo(String tripOrderNo) {
        mTripOrderNo = tripOrderNo;
    }
}
