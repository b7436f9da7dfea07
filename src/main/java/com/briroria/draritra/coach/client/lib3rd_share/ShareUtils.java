/*
 * Singleton dispatcher that passes initialization on to the QQ and WeChat channels and routes each
 * request to the channel matching its ShareType.
 */
package com.briroria.draritra.coach.client.lib3rd_share;

import com.briroria.draritra.coach.client.lib3rd_share.bean.ShareMsg;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareRequest;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareType;
import com.briroria.draritra.coach.client.lib3rd_share.impl.qq.QQShareUtils;
import com.briroria.draritra.coach.client.lib3rd_share.impl.wechat.WechatShareUtils;

import java.util.HashMap;
import java.util.Map;

public enum ShareUtils implements IShare{

    INSTANCE;

    /**
     * Filled in the constructor and only read afterwards; a type with no entry here, such as
     * UNKNOWN, makes requests drop.
     */
    private HashMap<ShareType, IShare> mShares;
    private volatile boolean mIsInit;

    ShareUtils() {
        mShares = new HashMap<>();
        mIsInit = false;
        mShares.put(ShareType.QQ_SDK, QQShareUtils.INSTANCE);
        mShares.put(ShareType.WECHAT_SDK, WechatShareUtils.INSTANCE);
    }

    @Override
    public void init(ShareMsg msg) {
        // Later calls return early, so settings from the first call win and delegates are not
        // re-initialized through this method.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        for (Map.Entry<ShareType, IShare> entry : mShares.entrySet()) {
            entry.getValue().init(msg);
        }
    }

    @Override
    public boolean isInit() {
        return mIsInit;
    }

    @Override
    public void requestShare(ShareRequest request, IShareCallback callback) {
        IShare share = mShares.get(request.getType());
        // Unmapped types and uninitialized channels are skipped silently, and the callback is not
        // invoked.
        if (share != null && share.isInit()) {
            share.requestShare(request, callback);
        }
    }
}
