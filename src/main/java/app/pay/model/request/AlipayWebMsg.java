/*
 * Payload that selects the ALIPAY_WEB route in PayRequest; it carries the payment page URL.
 */
package app.pay.model.request;

public class AlipayWebMsg {
    private String mPayUrl;

    public String getPayUrl() {
        return mPayUrl;
    }

    @Override
    public String toString() {
        return "AlipayWebMsg{" +
                "mPayUrl='" + mPayUrl + '\'' +
                '}';
    }
}
