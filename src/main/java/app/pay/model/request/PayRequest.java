/*
 * Wraps a payment payload and fixes its route at construction from the payload's runtime class,
 * which PayManager uses to pick a channel.
 */
package app.pay.model.request;

/**
 * description：请求
 */
public class PayRequest<T> {

    private final T payload;
    private final PayType payType;

    public PayRequest(T payload) {
        this.payload = payload;
        if (payload instanceof AlipayWebMsg) {
            payType = PayType.ALIPAY_WEB;
        } else if (payload instanceof AlipaySdkMsg) {
            payType = PayType.ALIPAY_SDK;
        } else if (payload instanceof WechatPayMsg) {
            payType = PayType.WECHAT_SDK;
        } else {
            payType = PayType.UNKNOWN;
        }
    }

    public T getPayload() {
        return payload;
    }

    public PayType getPayType() {
        return payType;
    }
}
