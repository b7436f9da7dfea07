/*
 * Configuration for WechatManager.init: the Application passed to the SDK factory, the app id
 * registered with the SDK, and the flag that enables debug logging. WechatPayChannel fills it from
 * PayMsg.
 */
package app.wechat.model;

import android.app.Application;

public class WechatMsg {

    private Application app;
    private String appId;
    private boolean dev;

    public Application getApp() {
        return app;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDev() {
        return dev;
    }

    public void setApp(Application application) {
        this.app = application;
    }

    public void setDev(boolean isDev) {
        this.dev = isDev;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The labels reuse PayMsg's field names, so log lines read the same as PayMsg's output.
     */
    @Override
    public String toString() {
        return "WechatMsg{" +
                "mApp=" + app +
                ", mWechatAppId='" + appId + '\'' +
                ", mIsDev=" + dev +
                '}';
    }
}
