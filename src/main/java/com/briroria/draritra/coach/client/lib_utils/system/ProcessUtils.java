/*
 * Tells whether the code runs in the app's main process by comparing the current process name with
 * the package name.
 */
package com.briroria.draritra.coach.client.lib_utils.system;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Process helpers.
 */
public class ProcessUtils {

    /**
     * True when the calling process is the app's main process (named after the package).
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        // From Android P the name comes straight from Application.getProcessName; older versions
        // search the running app processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // When the pid is not found, the package name is returned, so the process is then taken to
        // be the main one.
        return context.getPackageName();
    }
}
