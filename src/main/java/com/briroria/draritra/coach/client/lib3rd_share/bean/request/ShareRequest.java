/*
 * Wraps a channel-specific message and tags it with the ShareType that ShareUtils uses to route
 * it.
 */
package com.briroria.draritra.coach.client.lib3rd_share.bean.request;

import com.briroria.draritra.coach.client.lib3rd_share.bean.request.qq.QQShareMsg;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat.WechatShareMsg;

public class ShareRequest<T> {
    private final T mMsg;
    private final ShareType mType;

    public ShareRequest(T msg) {
        this.mMsg = msg;
        // The type follows the runtime class: a ShareGraphicMsg gives QQ_SDK, a WechatShareImage
        // gives WECHAT_SDK, and null or any other object gives UNKNOWN.
        if (msg instanceof QQShareMsg) {
            mType = ShareType.QQ_SDK;
        } else if (msg instanceof WechatShareMsg) {
            mType = ShareType.WECHAT_SDK;
        } else {
            mType = ShareType.UNKNOWN;
        }
    }

    public T getMsg() {
        return mMsg;
    }

    public ShareType getType() {
        return mType;
    }
}
