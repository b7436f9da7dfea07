/*
 * Wraps the single order number needed to request a payment QR code, serialized under the orderNo
 * key.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * @desc : 获取支付二维码请求实体
 */
public class GetJsapiQrCodeRequest extends BaseJsonRequest {

    /**
     * 订单编号
     */
    @SerializedName("orderNo")
    private String mOrderNo;

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    /**
     * Prints the order number in quotes, then the base request's text.
     */
    @Override
    public String toString() {
        return "GetJsapiQrCodeRequest{" +
                "mOrderNo='" + mOrderNo + '\'' +
                "} " + super.toString();
    }
}
