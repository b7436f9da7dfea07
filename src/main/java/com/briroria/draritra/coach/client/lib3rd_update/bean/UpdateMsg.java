/*
 * Holds what a check needs from the host app. That is the Application whose external cache
 * directory holds the cached installer, the check URL, the installed version code compared with
 * the server's, and the icon resource passed to the manager.
 */
package com.briroria.draritra.coach.client.lib3rd_update.bean;

import android.app.Application;

public class UpdateMsg {
    private Application mApp;
    private String mCheckUrl;
    private int mCurrentVersionCode;
    private int mIconRes;

    public Application getApp() {
        return mApp;
    }

    public String getCheckUrl() {
        return mCheckUrl;
    }

    public int getCurrentVersionCode() {
        return mCurrentVersionCode;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public void setApp(Application mApp) {
        this.mApp = mApp;
    }

    public void setCheckUrl(String mCheckUrl) {
        this.mCheckUrl = mCheckUrl;
    }

    public void setCurrentVersionCode(int mCurrentVersionCode) {
        this.mCurrentVersionCode = mCurrentVersionCode;
    }

    public void setIconRes(int mIconRes) {
        this.mIconRes = mIconRes;
    }

}
