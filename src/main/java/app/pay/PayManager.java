/*
 * Routes payment requests to the backend that matches their payment type, and acts as a channel
 * itself. The enum singleton builds a fixed map from type to channel instance. init fans the
 * shared configuration out to every registered channel, and requestPay looks up the request's type
 * and delegates to that channel.
 */
package app.pay;

import app.pay.model.PayMsg;
import app.pay.model.request.PayRequest;
import app.pay.model.request.PayType;

import com.briroria.draritra.coach.client.lib3rd_pay.impl.alipay.AlipaySdkPay;
import com.briroria.draritra.coach.client.lib3rd_pay.impl.alipay.AlipayWebPay;

import app.pay.wechat.WechatPayChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * description：支付管理
 */
public enum PayManager implements PayChannel {

    INSTANCE;

    private HashMap<PayType, PayChannel> mPays;

    PayManager() {
        mPays = new HashMap<>();
        mPays.put(PayType.ALIPAY_WEB, AlipayWebPay.INSTANCE);
        mPays.put(PayType.ALIPAY_SDK, AlipaySdkPay.INSTANCE);
        mPays.put(PayType.WECHAT_SDK, WechatPayChannel.INSTANCE);
    }

    @Override
    public void init(PayMsg msg) {
        for (Map.Entry<PayType, PayChannel> entry : mPays.entrySet()) {
            entry.getValue().init(msg);
        }
    }

    @Override
    public void requestPay(PayRequest payRequest, PayCallback callback) {
        PayChannel payChannel = mPays.get(payRequest.getPayType());
        // UNKNOWN has no entry in the map, so such requests are dropped and their callback is
        // never invoked.
        if (null != payChannel) {
            payChannel.requestPay(payRequest, callback);
        }
    }
}
