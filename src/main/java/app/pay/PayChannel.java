/*
 * Contract for payment backends: init configures them, requestPay starts a payment.
 */
package app.pay;

import app.pay.model.PayMsg;
import app.pay.model.request.PayRequest;

/**
 * description：支付渠道
 */
public interface PayChannel {

    void init(PayMsg msg);

    void requestPay(PayRequest payRequest, PayCallback callback);
}
