/*
 * Single-instance Alipay SDK pay channel. init must run first to store the PayMsg whose app
 * context launches AlipaySdkActivity. requestPay keeps the callback and starts that Activity. The
 * Activity later calls handlerResult, which maps the SDK status to a PayResult and releases the
 * callback.
 */
package com.briroria.draritra.coach.client.lib3rd_pay.impl.alipay;

import android.content.Intent;
import android.text.TextUtils;

import app.pay.PayCallback;
import app.pay.PayChannel;
import app.pay.model.PayMsg;
import app.pay.model.request.AlipaySdkMsg;
import app.pay.model.request.PayRequest;
import app.pay.model.request.PayType;
import app.pay.model.result.AlipaySdkResult;
import app.pay.model.result.PayResult;
import app.pay.model.result.ResultCode;

public enum  AlipaySdkPay implements PayChannel {
    INSTANCE;

    private static final PayType payChannel = PayType.ALIPAY_SDK;
    private PayMsg mPayMsg;
    private PayCallback mCallback;

    /**
     * Delivers at most one result per request: "9000" maps to RESULT_OK, "6001" to RESULT_CANCEL,
     * and any other status to RESULT_FAIL. When the status is null or no callback is waiting,
     * nothing is reported and the callback is kept.
     */
    public void handlerResult(AlipaySdkResult payResult) {
        payResult.parse();

        String resultStatus = payResult.getResultStatus();
        if (mCallback != null && resultStatus != null) {
            // 判断resultStatus 为 9000 则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                mCallback.onResult(new PayResult(payChannel, ResultCode.RESULT_OK));
            } else {
                if (TextUtils.equals(resultStatus, "6001")) {
                    // 支付取消
                    mCallback.onResult(new PayResult(payChannel, ResultCode.RESULT_CANCEL));
                } else {
                    // 支付失败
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
        AlipaySdkMsg msg = (AlipaySdkMsg) req.getPayload();
        mCallback = cb;

        Intent intent = AlipaySdkActivity.createIntent(mPayMsg.getApp(), msg.getOrderInfo());
        // NEW_TASK is required because the Activity is started from an application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mPayMsg.getApp().startActivity(intent);
    }
}
