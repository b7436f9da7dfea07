/*
 * Routing keys PayManager uses to choose a payment channel; UNKNOWN has none.
 */
package app.pay.model.request;

public enum PayType {
    UNKNOWN,
    ALIPAY_WEB,
    ALIPAY_SDK,
    WECHAT_SDK,
}
