/*
 * Pays through the WeChat open SDK and turns its asynchronous responses into PayCallback results.
 * init must run before requestPay: it sets up the shared WechatManager if needed, caches its API
 * and registers this channel for responses. requestPay stores the callback and sends a PayReq
 * built from the WechatPayMsg payload. onResp later reports one result and clears the stored
 * callback. Only one callback is held at a time.
 */
package app.pay.wechat;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.pay.PayCallback;
import app.pay.PayChannel;
import app.pay.model.PayMsg;
import app.pay.model.request.PayRequest;
import app.pay.model.request.PayType;
import app.pay.model.request.WechatPayMsg;
import app.pay.model.result.PayResult;
import app.pay.model.result.ResultCode;
import app.wechat.WechatManager;
import app.wechat.WechatSdk;
import app.wechat.model.WechatMsg;

/**
 * description：微信支付渠道
 */
public enum WechatPayChannel implements PayChannel, IWXAPIEventHandler {

    INSTANCE;

    private static final String TAG = WechatPayChannel.class.getSimpleName();
    private static final PayType payType = PayType.WECHAT_SDK;
    private PayMsg mPayMsg;
    private WechatSdk mWechat;
    private IWXAPI mApi;
    private PayCallback mCallback;

    /**
     * Builds the class name followed by the current epoch milliseconds; two requests made in the
     * same millisecond get the same value.
     */
    private String createTransactionId() {
        return TAG + System.currentTimeMillis();
    }

    @Override
    public void init(PayMsg msg) {
        mPayMsg = msg;
        mWechat = WechatManager.INSTANCE;
        WechatMsg wechatMsg = new WechatMsg();
        wechatMsg.setApp(mPayMsg.getApp());
        wechatMsg.setAppId(mPayMsg.getWechatAppId());
        wechatMsg.setDev(mPayMsg.isDev());
        // The manager is a process-wide singleton, so a repeated init, or an earlier init from
        // elsewhere, keeps the first configuration.
        if (!mWechat.isInit()) {
            mWechat.init(wechatMsg);
        }
        mApi = mWechat.getInstance();
        // Registration is idempotent in WechatManager, so a repeated init does not duplicate
        // responses.
        mWechat.registerApiHandler(this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (null != mCallback && null != resp) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    mCallback.onResult(new PayResult(payType, ResultCode.RESULT_OK));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    mCallback.onResult(new PayResult(payType, ResultCode.RESULT_CANCEL));
                    break;
                default:
                    mCallback.onResult(new PayResult(payType, ResultCode.RESULT_FAIL));
                    break;
            }
            // Cleared so that a later duplicate or unrelated response cannot fire the same
            // callback a second time.
            mCallback = null;
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }


    @Override
    public void requestPay(PayRequest payRequest, PayCallback callback) {
        // Checked before the callback is stored, so a missing app reports RESULT_UN_SUPPORT
        // synchronously and leaves any pending callback intact.
        if (!mApi.isWXAppInstalled()) {
            callback.onResult(new PayResult(payType, ResultCode.RESULT_UN_SUPPORT));
            return;
        }

        WechatPayMsg payMsg = (WechatPayMsg) payRequest.getPayload();
        mCallback = callback;
        mApi.registerApp(payMsg.getAppId());

        PayReq req = new PayReq();
        req.prepayId = payMsg.getPrepayId();
        req.partnerId = payMsg.getPartnerId();
        req.appId = payMsg.getAppId();
        req.packageValue = payMsg.getPackageValue();
        req.nonceStr = payMsg.getNonceStr();
        req.timeStamp = payMsg.getTimeStamp();
        req.sign = payMsg.getSign();
        req.transaction = createTransactionId();

        mApi.sendReq(req);
    }
}
