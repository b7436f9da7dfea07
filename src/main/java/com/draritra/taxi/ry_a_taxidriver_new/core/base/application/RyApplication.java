package com.draritra.taxi.ry_a_taxidriver_new.core.base.application;

/**
 * The app's Application: runs the BaseApplication delegate's setup when the process starts.
 */
public class RyApplication extends com.briroria.draritra.lib_common.base.application.BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        new BaseApplication(this).initialize();
    }
}
