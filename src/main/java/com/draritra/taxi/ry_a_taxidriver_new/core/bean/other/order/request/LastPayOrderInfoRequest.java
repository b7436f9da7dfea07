/*
 * Holds only the carpool number used to request the latest payment order information, and extends
 * the common JSON request base.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * @desc : 获取最近支付订单信息请求实体
 */
public class LastPayOrderInfoRequest extends BaseJsonRequest {

    /**
     * 拼车编号
     */
    @SerializedName("carPoolNo")
    private String mCarPoolNo;

    public String getCarPoolNo() {
        return mCarPoolNo;
    }

    /**
     * Stores the value as given. A null value leaves carPoolNo out of the JSON under Gson's
     * default null handling.
     */
    public void setCarPoolNo(String carPoolNo) {
        mCarPoolNo = carPoolNo;
    }

    @Override
    public String toString() {
        return "LastPayOrderInfoRequest{" +
                "mCarPoolNo='" + mCarPoolNo + '\'' +
                "} " + super.toString();
    }
}
