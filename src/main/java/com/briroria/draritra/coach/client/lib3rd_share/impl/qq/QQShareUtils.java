/*
 * Bridges share requests to the Tencent QQ SDK through QQShareActivity. requestShare keeps the
 * caller's callback, stores the request in a map under its hashCode and starts the activity with
 * that key. The activity then calls handleActivity, which takes the request out of the map and,
 * for a ShareGraphicMsg, builds the parameter Bundle handed to the Tencent instance. Results come
 * back through onActivityResult into the IUiListener methods, and each of these reports one
 * ShareResponse and clears the callback. init must succeed first, because the other methods read
 * mShareMsg and mTencent.
 */
package com.briroria.draritra.coach.client.lib3rd_share.impl.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.briroria.draritra.coach.client.lib3rd_share.IShare;
import com.briroria.draritra.coach.client.lib3rd_share.IShareCallback;
import com.briroria.draritra.coach.client.lib3rd_share.bean.ShareMsg;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareRequest;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareType;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.qq.ShareGraphicMsg;
import com.briroria.draritra.coach.client.lib3rd_share.bean.response.ShareResponse;
import com.briroria.draritra.coach.client.lib3rd_share.bean.response.ShareResult;

import java.util.HashMap;

/**
 * 包装后的QQ分享工具类
 */
public enum QQShareUtils implements IShare, IUiListener {
    INSTANCE;

    private static final String TAG = QQShareUtils.class.getSimpleName();
    private static final ShareType SHARE_TYPE = ShareType.QQ_SDK;
    /**
     * Set only by init, and only when a non-empty QQ app id was supplied.
     */
    private volatile boolean mIsInit = false;
    private ShareMsg mShareMsg;
    private Tencent mTencent;
    /**
     * Keys are request hashCodes, the same int carried in the activity intent; handleActivity
     * removes each entry it looks up.
     */
    private HashMap<Integer, ShareRequest> mRequests = new HashMap<>();
    /**
     * Non-null while a share is pending; requestShare refuses new shares until one of the listener
     * methods clears it.
     */
    private volatile IShareCallback mShareCallback;

    /**
     * 处理Activity传入的Intent
     */
    public void handleActivity(Activity aActivity, int aHashCode) {

        // Removing rather than reading means a key is acted on at most once, even if the activity
        // sees it again; an unknown key, such as the default 0 for a missing extra, yields null
        // and nothing happens. Requests whose message is not a ShareGraphicMsg are removed here
        // with no further action.
        ShareRequest request = mRequests.remove(aHashCode);
        if (request != null) {
            if (mShareMsg.isDev()) {
                Log.d(TAG, "handleActivity:" + request.toString());
            }
            if (request.getMsg() instanceof ShareGraphicMsg) {
                ShareGraphicMsg msg = (ShareGraphicMsg) request.getMsg();
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", msg.getShareType());
                bundle.putString("title", msg.getTitle());

                bundle.putString("targetUrl", msg.getUrl());

                // Summary, image URL and app name are added only when non-empty, and cflag only
                // when getExtInt is non-null, so absent values never appear in the bundle.
                if (!TextUtils.isEmpty(msg.getSummary())) {
                    bundle.putString("summary",
                            msg.getSummary());
                }
                if (!TextUtils.isEmpty(msg.getImageUrl())) {
                    bundle.putString("imageUrl",
                            msg.getImageUrl());
                }

                if (!TextUtils.isEmpty(msg.getAppName())) {
                    bundle.putString("appName",
                            msg.getAppName());
                }

                if (msg.getExtInt() != null) {
                    bundle.putInt("cflag", msg.getExtInt());
                }
                mTencent.g(aActivity, bundle, QQShareUtils.this);
            }
        }
    }

    @Override
    public void init(ShareMsg aMsg) {
        if (!TextUtils.isEmpty(aMsg.getQQAppId())) {
            mIsInit = true;
            this.mShareMsg = aMsg;
            mTencent = Tencent.createInstance(aMsg.getQQAppId(), aMsg.getApp());
        }
    }

    @Override
    public boolean isInit() {
        return mIsInit;
    }

    /**
     * 需要在Activity中执行
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mShareMsg.isDev()) {
            Log.d(TAG, "onActivityResult get");
        }

        // This enum is passed as the IUiListener, so the parsed result arrives in onComplete,
        // onCancel or onError.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onCancel() {
        if (mShareMsg.isDev()) {
            Log.d(TAG, "onCancel");
        }
        if (mShareCallback != null) {
            mShareCallback.onResponse(new ShareResponse(SHARE_TYPE, ShareResult.RESULT_CANCEL));
            // Clearing after reporting lets the next requestShare through and makes a second
            // result for the same share be ignored.
            mShareCallback = null;
        }
    }

    @Override
    public void onComplete(Object o) {
        if (mShareMsg.isDev()) {
            Log.d(TAG, "onComplete");
        }
        if (mShareCallback != null) {
            mShareCallback.onResponse(new ShareResponse(SHARE_TYPE, ShareResult.RESULT_OK));
            mShareCallback = null;
        }
    }

    @Override
    public void onError(UiError error) {
        if (mShareMsg.isDev()) {
            Log.d(TAG, "onError " + error.a + "," + error.b + "," + error.c);
        }
        if (mShareCallback != null) {
            mShareCallback.onResponse(new ShareResponse(SHARE_TYPE, ShareResult.RESULT_FAIL));
            mShareCallback = null;
        }
    }

    @Override
    public void requestShare(ShareRequest request, IShareCallback aCallback) {
        // A second request while one is pending gets RESULT_REPEAT at once, and the pending
        // callback is left in place.
        if (mShareCallback != null) {
            aCallback.onResponse(new ShareResponse(SHARE_TYPE, ShareResult.RESULT_REPEAT));
        } else {
            mShareCallback = aCallback;
            mRequests.put(request.hashCode(), request);
            Intent intent = QQShareActivity.getIntent(mShareMsg.getApp(), request.hashCode());
            // The activity is started from the context returned by getApp rather than from an
            // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mShareMsg.getApp().startActivity(intent);
        }
    }
}
