/*
 * Immutable outcome of one payment attempt, handed to PayCallback and exposing its result code.
 */
package app.pay.model.result;

import app.pay.model.request.PayType;

/**
 * description：支付结果
 */
public class PayResult {

    private final ResultCode resultCode;

    public PayResult(PayType payType, ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }
}
