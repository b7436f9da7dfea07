/*
 * Carries the settings a map setup needs: an Application, an app key and a development flag. Each
 * is set and read through plain accessors.
 */
package com.briroria.draritra.coach.client.lib3rd_map.bean;

import android.app.Application;

public class MapMsg {


    private Application mApp;//记得设置ApplicationContext
    private String mAppKey;
    /**
     * False unless setDev(true) is called.
     */
    private boolean mIsDev = false;

    public Application getApp() {
        return mApp;
    }

    public String getAppKey(){
        return mAppKey;
    }

    public boolean isDev() {
        return mIsDev;
    }

    public void setApp(Application app) {
        mApp = app;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public void setDev(boolean dev) {
        mIsDev = dev;
    }

    @Override
    public String toString() {
        // Prints all three fields, with the Application shown through its own toString.
        return "AnalysisMsg{" +
                "mApp=" + mApp +
                ", mAppKey='" + mAppKey + '\'' +
                ", mIsDev=" + mIsDev +
                '}';
    }
}
