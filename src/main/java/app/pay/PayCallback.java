/*
 * Receives the single outcome a payment channel reports for one request.
 */
package app.pay;

import app.pay.model.result.PayResult;

/**
 * description：支付回调
 */
public interface PayCallback {

    void onResult(PayResult result);
}
