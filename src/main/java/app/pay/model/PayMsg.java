/*
 * Carries app-wide configuration that is handed to each payment channel's init. WechatPayChannel
 * reads the application, the WeChat app id and the dev flag from it to build the WeChat SDK
 * configuration. The channel, version and package fields have setters only and appear only in
 * toString.
 */
package app.pay.model;

import android.app.Application;

public class PayMsg {

    private Application mApp;
    private String mWechatAppId;
    private String mAppChannel;
    private int mAppVersion;
    private String mAppVersionName;
    private String mPkgName;
    private boolean mIsDev;

    public Application getApp() {
        return mApp;
    }

    public String getWechatAppId() {
        return mWechatAppId;
    }

    /**
     * Copied into WechatMsg.dev by WechatPayChannel.init, where it switches WechatManager's debug
     * logging on or off.
     */
    public boolean isDev() {
        return mIsDev;
    }

    public void setApp(Application app) {
        this.mApp = app;
    }

    public void setAppChannel(String appChannel) {
        this.mAppChannel = appChannel;
    }

    public void setAppVersion(int appVersion) {
        this.mAppVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.mAppVersionName = appVersionName;
    }

    public void setDev(boolean dev) {
        this.mIsDev = dev;
    }

    public void setPkgName(String pkgName) {
        this.mPkgName = pkgName;
    }

    public void setWechatAppId(String wechatAppId) {
        this.mWechatAppId = wechatAppId;
    }

    @Override
    public String toString() {
        return "PayMsg{" +
                "mApp=" + mApp +
                ", mWechatAppId='" + mWechatAppId + '\'' +
                ", mAppChannel='" + mAppChannel + '\'' +
                ", mAppVersion=" + mAppVersion +
                ", mAppVersionName='" + mAppVersionName + '\'' +
                ", mPkgName='" + mPkgName + '\'' +
                ", mIsDev=" + mIsDev +
                '}';
    }
}
