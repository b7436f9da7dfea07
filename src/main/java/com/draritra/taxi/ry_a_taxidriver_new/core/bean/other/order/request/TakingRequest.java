/*
 * Carries a carpool number, a run type and a list of order numbers for taking orders, all
 * serialized by Gson under the annotated keys.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

import java.util.ArrayList;

public class TakingRequest extends BaseJsonRequest {

    @SerializedName("carPoolNo")
    private String mCarPoolNo;
    @SerializedName("runType")
    private String mRunType;
    @SerializedName("orderNoList")
    private ArrayList<String> mOrderNoList;

    public String getCarPoolNo() {
        return mCarPoolNo;
    }

    public ArrayList<String> getOrderNoList() {
        return mOrderNoList;
    }

    public String getRunType() {
        return mRunType;
    }

    public void setCarPoolNo(String carPoolNo) {
        mCarPoolNo = carPoolNo;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * request.
     */
    public void setOrderNoList(ArrayList<String> orderNoList) {
        mOrderNoList = orderNoList;
    }

    public void setRunType(String runType) {
        mRunType = runType;
    }

    /**
     * Appends BaseJsonRequest's toString after the fields; the list is printed through ArrayList's
     * own toString.
     */
    @Override
    public String toString() {
        return "TakingRequest{" +
                "mCarPoolNo='" + mCarPoolNo + '\'' +
                ", mOrderNoList=" + mOrderNoList +
                ", mRunType='" + mRunType + '\'' +
                "} " + super.toString();
    }
}
