/*
 * Static access point that forwards context, services, config and preferences to the provider
 * stored by setImpl. setImpl must therefore run before any accessor except getAppManager, which
 * reads AppEnvironment instead. BaseApplication.initialize stores its provider before any service
 * is initialized.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.base.application;

import android.content.Context;

import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;
import com.briroria.draritra.lib_common.base.bean.info.AppInfo;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config.GlobalConfig;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.orm.SharePreferenceUtils;

public class AppRegistry {

    private static BaseApplication.AppConfigProvider impl;

    public static Context getContext() {
        return impl.getContext();
    }

    public static Object getService(@NonNull String tag) {
        if (impl == null) {
            // This only logs the missing provider; the call below still uses impl.
            RyLog.i("IMPL = null");
        }
        return impl.getService(tag);
    }

    /** The app's channel and device facts, which requests read as the app manager. */
    public static AppInfo getAppManager() {
        return AppEnvironment.getInfo();
    }

    public static GlobalConfig getConfig() {
        return impl.getConfig();
    }

    public static SharePreferenceUtils getPreferences() { return impl.getPreferences(); }

    public static void setImpl(BaseApplication.AppConfigProvider implementation) {
        impl = implementation;
    }

    /**
     * Returns the provider's isDev flag; BaseApplication passes it as the dev setting to share,
     * map and pay init.
     */
    public static boolean isReady() {
        return impl.isDev();
    }
}
