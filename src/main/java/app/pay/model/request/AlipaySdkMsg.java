/*
 * Payload for an SDK-based Alipay payment; wrapping it in PayRequest selects the ALIPAY_SDK route
 * and carries the order string.
 */
package app.pay.model.request;

public class AlipaySdkMsg {
    private String mOrderInfo;

    public String getOrderInfo() {
        return mOrderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.mOrderInfo = orderInfo;
    }

    @Override
    public String toString() {
        return "AlipaySdkMsg{" +
                "mOrderInfo='" + mOrderInfo + '\'' +
                '}';
    }
}
