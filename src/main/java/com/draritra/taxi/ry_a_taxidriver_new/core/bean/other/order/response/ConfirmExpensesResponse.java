/*
 * Extends an order info response with a payOrderInfo string read by Gson.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

import com.google.gson.annotations.SerializedName;

public class ConfirmExpensesResponse extends OrderInfoResponse {

    @SerializedName("payOrderInfo")
    private String mPayOrderInfo;

    public String getPayOrderInfo() {
        return mPayOrderInfo;
    }

    public void setPayOrderInfo(String payOrderInfo) {
        mPayOrderInfo = payOrderInfo;
    }

    /**
     * Prints only mPayOrderInfo; none of the inherited OrderInfoResponse fields appear in the
     * output.
     */
    @Override
    public String toString() {
        return "ConfirmExpensesResponse{" +
                "mPayOrderInfo='" + mPayOrderInfo + '\'' +
                '}';
    }
}
