/*
 * Static access point that hands out the context, app info, preferences and debug flag, and
 * triggers re-initialisation, all by forwarding to one shared AppHost. setHost must run before
 * anything else, because every other method reads the host directly and throws a
 * NullPointerException while it is unset.
 */
package com.briroria.draritra.lib_common.base.application.environment;

import android.content.Context;

import com.briroria.draritra.coach.client.lib_utils.orm.SharePreferenceUtils;
import com.briroria.draritra.lib_common.base.application.host.AppHost;
import com.briroria.draritra.lib_common.base.bean.info.AppInfo;

public class AppEnvironment {
    /**
     * Null until the first setHost call; each later call replaces it for every caller.
     */
    private static AppHost host;

    public static Context getContext() {return host.getContext();}

    public static AppInfo getInfo() {return host.getInfo();}

    public static SharePreferenceUtils getPrefs() {return host.getPrefs();}

    public static void setHost(AppHost host) {
        AppEnvironment.host = host;
    }

    public static boolean isDebug() {return host.isDebug();}

    public static void refresh() {
        host.onInit();
    }
}
