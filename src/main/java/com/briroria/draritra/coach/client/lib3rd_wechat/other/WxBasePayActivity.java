/*
 * Receives the result intents the WeChat SDK sends to the app and hands each one to the shared
 * WechatManager singleton, passing this activity as the IWXAPIEventHandler; requests and responses
 * that come back are forwarded to WechatManager.
 */
package com.briroria.draritra.coach.client.lib3rd_wechat.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.wechat.WechatManager;

/**
 * 微信支付回调 Activity。
 *
 * <p>onCreate / onNewIntent 调用 {@link WechatManager#handleIntent}；
 * 回调分发至 {@link WechatManager#onReq} / {@link WechatManager#onResp}。
 */
public class WxBasePayActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatManager.INSTANCE.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so any later getIntent() returns it instead of the one that first
        // launched the activity.
        setIntent(intent);
        WechatManager.INSTANCE.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        WechatManager.INSTANCE.onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        WechatManager.INSTANCE.onResp(resp);
        // The activity closes once a response has been forwarded; onReq leaves it open.
        finish();
    }
}
