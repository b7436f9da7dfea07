/*
 * Identifies one order to look up by its carpool number and order number, which Gson writes as
 * carPoolNo and orderNo; both stay null until set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

public class OrderInfoRequest extends BaseJsonRequest {

    @SerializedName("carPoolNo")
    private String mCarPoolNo;
    @SerializedName("orderNo")
    private String mOrderNo;

    public String getCarPoolNo() {
        return mCarPoolNo;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setCarPoolNo(String carPoolNo) {
        mCarPoolNo = carPoolNo;
    }

    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }
}
