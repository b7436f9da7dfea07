package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

import com.google.gson.annotations.SerializedName;

public class DoListResponse extends CommitListResponse {

    @SerializedName("carpoolTag")
    private String mCarpoolTag;
    /**
     * Has no SerializedName key. getCarType computes this label and keeps it here.
     */
    private String mCarType;

    /**
     * Maps the vehicle type (and, for ONLINE, the carpool tag) to a display label.
     */
    public String getCarType() {
        // getVehicleType() turns null into "", which falls to default. Other tags and unmatched
        // types return the last stored label, which can be null.
        switch (getVehicleType()) {
            case "TAXI":
                mCarType = "出租车";
                break;
            case "ONLINE":
                if ("SPECIAL".equals(mCarpoolTag)) {
                    mCarType = "专车";
                } else if ("CARPOOL".equals(mCarpoolTag)) {
                    mCarType = "拼车";
                }
                break;
            case "CHARTER":
                mCarType = "包车";
                break;
            default:
                break;
        }
        return mCarType;
    }

    public String getCarpoolTag() {
        return mCarpoolTag;
    }

    public void setCarType(String carType) {
        mCarType = carType;
    }

    public void setCarpoolTag(String carpoolTag) {
        mCarpoolTag = carpoolTag;
    }
}
