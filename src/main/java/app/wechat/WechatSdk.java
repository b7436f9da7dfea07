/*
 * Shared WeChat SDK setup: payment channels initialise it, fetch the API and subscribe to
 * callbacks.
 */
package app.wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.wechat.model.WechatMsg;

public interface WechatSdk {

    IWXAPI getInstance();

    void init(WechatMsg msg);

    boolean isInit();

    void registerApiHandler(IWXAPIEventHandler handler);
}
