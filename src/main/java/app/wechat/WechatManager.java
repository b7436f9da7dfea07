/*
 * Owns the process-wide WeChat SDK API object and fans its callbacks out to registered handlers.
 * init creates and registers the API once; later calls are ignored because isInit only tests
 * whether a configuration was stored. handleIntent hands an incoming intent to the SDK together
 * with a chosen handler. When that handler is this manager, onReq and onResp forward the event to
 * every registered handler in registration order.
 */
package app.wechat;

import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.wechat.model.WechatMsg;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * description：微信SDK管理，分发回调
 */
public enum WechatManager implements WechatSdk, IWXAPIEventHandler {

    INSTANCE;

    private final static String TAG = WechatManager.class.getSimpleName();
    /**
     * volatile so that a configuration set on one thread is visible to isInit and isDev on other
     * threads.
     */
    private volatile WechatMsg mWechatMsg;
    private volatile IWXAPI mApi;
    /**
     * Copy-on-write so handlers can register or unregister while a dispatch loop iterates; each
     * loop sees a snapshot.
     */
    private CopyOnWriteArrayList<IWXAPIEventHandler> mHandlers;

    WechatManager() {
        mHandlers = new CopyOnWriteArrayList<>();
    }

    @Override
    public IWXAPI getInstance() {
        return mApi;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (isDev()) {
            Log.d(TAG, "handleIntent get");
        }
        // Requires init to have run first; mApi is null until then.
        return mApi.handleIntent(intent, handler);
    }

    @Override
    public void init(WechatMsg msg) {
        if (isInit()) {
            if (isDev()) {
                Log.e(TAG, "wechat  retry init:" + msg);
            }
            return;
        }
        mWechatMsg = msg;

        mApi = WXAPIFactory.createWXAPI(mWechatMsg.getApp(), null);
        mApi.registerApp(mWechatMsg.getAppId());

        if (isDev()) {
            Log.d(TAG, "wechat init:" + mWechatMsg);
        }
    }


    /**
     * Returns false before init, so nothing is logged until a configuration with dev set has been
     * stored.
     */
    public boolean isDev() {
        return null != mWechatMsg && mWechatMsg.isDev();
    }


    @Override
    public boolean isInit() {
        return null != mWechatMsg;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (isDev()) {
            Log.d(TAG, "BaseReq onReq:" + baseReq.transaction + "," + baseReq.openId);
        }
        for (IWXAPIEventHandler handler : mHandlers) {
            handler.onReq(baseReq);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (isDev()) {
            Log.d(TAG, "BaseResp onResp:" + baseResp.transaction + "," + baseResp.openId + "," + baseResp.errCode + "," + baseResp.errStr);
        }
        for (IWXAPIEventHandler handler : mHandlers) {
            handler.onResp(baseResp);
        }
    }


    @Override
    public void registerApiHandler(IWXAPIEventHandler iwxapiEventHandler) {
        if (isDev()) {
            Log.d(TAG, "registerApiHandler:" + iwxapiEventHandler.toString());
        }
        // Duplicate registrations are ignored, so repeated WechatPayChannel.init calls still yield
        // one response each.
        if (mHandlers.contains(iwxapiEventHandler)) {
            return;
        }
        mHandlers.add(iwxapiEventHandler);
    }

    public void unRegisterApiHandler(IWXAPIEventHandler iwxapiEventHandler) {
        if (isDev()) {
            Log.d(TAG, "unRegisterApiHandler:" + iwxapiEventHandler.toString());
        }
        if (mHandlers.contains(iwxapiEventHandler)) {
            mHandlers.remove(iwxapiEventHandler);
        }
    }
}
