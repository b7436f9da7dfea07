/*
 * Mutable holder of the settings ShareUtils.init passes to every channel: the Application, a dev
 * flag and the WeChat and QQ app ids. Fields start as null or false and no setter checks its
 * argument. Callers fill one instance and hand it to ShareUtils.init, which gives that same object
 * to each registered channel.
 */
package com.briroria.draritra.coach.client.lib3rd_share.bean;

import android.app.Application;

public class ShareMsg {
    private Application mApp;
    private boolean mIsDev;
    private String mWechatAppId;
    private String mQQAppId;

    public Application getApp() {
        return mApp;
    }

    public String getQQAppId() {
        return mQQAppId;
    }

    public String getWechatAppId() {
        return mWechatAppId;
    }

    public boolean isDev() {
        return mIsDev;
    }

    public void setApp(Application app) {
        this.mApp = app;
    }

    public void setDev(boolean dev) {
        mIsDev = dev;
    }

    public void setQQAppId(String QQAppId) {
        this.mQQAppId = QQAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.mWechatAppId = wechatAppId;
    }

    @Override
    public String toString() {
        return "ShareMsg{" +
                "mApp=" + mApp +
                ", mIsDev=" + mIsDev +
                ", mWechatAppId='" + mWechatAppId + '\'' +
                ", mQQAppId='" + mQQAppId + '\'' +
                '}';
    }
}
