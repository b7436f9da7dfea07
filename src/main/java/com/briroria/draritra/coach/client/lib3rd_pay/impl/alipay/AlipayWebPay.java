/*
 * Single-instance Alipay web pay channel. requestPay rejects an empty pay URL at once; otherwise
 * it stores the callback and opens the URL in ApBasePayActivity. That Activity's WebView reports
 * the SDK's H5 result back through handlerResult. init must supply the PayMsg first, because its
 * app context starts the Activity.
 */
package com.briroria.draritra.coach.client.lib3rd_pay.impl.alipay;

import android.content.Intent;
import android.text.TextUtils;

import app.pay.PayCallback;
import app.pay.PayChannel;
import app.pay.model.PayMsg;
import app.pay.model.request.AlipayWebMsg;
import app.pay.model.request.PayRequest;
import app.pay.model.request.PayType;
import app.pay.model.result.PayResult;
import app.pay.model.result.ResultCode;

public enum AlipayWebPay implements PayChannel {

    INSTANCE;

    private static final PayType payChannel = PayType.ALIPAY_WEB;
    private PayMsg mPayMsg;
    private PayCallback mCallback;


    /**
     * Maps the H5 result code once per request: "9000" gives RESULT_OK, "6001" gives
     * RESULT_CANCEL, and "4000" or any other code gives RESULT_FAIL. A null result, or no waiting
     * callback, is ignored; otherwise the callback is cleared after use.
     */
    public void handlerResult(com.alipay.sdk.util.H5PayResultModel payResult) {
        if (mCallback != null && payResult != null) {
            // 判断resultStatus 为 9000 则代表支付成功
            if (TextUtils.equals(payResult.getResultCode(), "9000")) {
                // 支付成功
                mCallback.onResult(new PayResult(payChannel, ResultCode.RESULT_OK));
            } else {
                if (TextUtils.equals(payResult.getResultCode(), "6001")) {
                    // 支付取消
                    mCallback.onResult(new PayResult(payChannel, ResultCode.RESULT_CANCEL));

                } else if (TextUtils.equals(payResult.getResultCode(), "4000")) {
                    // 支付失败
                    mCallback.onResult(new PayResult(payChannel, ResultCode.RESULT_FAIL));

                } else {
                    // 其他值就可以判断为支付失败
                    mCallback.onResult(new PayResult(payChannel, ResultCode.RESULT_FAIL));
                }
            }
            mCallback = null;
        }

    }

    @Override
    public void init(PayMsg msg) {
        mPayMsg = msg;
    }

    @Override
    public void requestPay(PayRequest req, PayCallback cb) {
        AlipayWebMsg msg = (AlipayWebMsg) req.getPayload();
        // A null or empty URL returns RESULT_PARA_ERROR synchronously without storing cb, so any
        // earlier pending callback stays in place.
        if (TextUtils.isEmpty(msg.getPayUrl())) {
            cb.onResult(new PayResult(payChannel, ResultCode.RESULT_PARA_ERROR));
            return;
        }
        mCallback = cb;

        Intent intent = ApBasePayActivity.createIntent(mPayMsg.getApp(), msg.getPayUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mPayMsg.getApp().startActivity(intent);
    }

}
