/*
 * Reads the screen size and status bar height from resources, gets the app's own PackageInfo, and
 * makes random ids.
 */
package com.briroria.draritra.coach.client.lib_utils.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * Screen, package and device id helpers.
 */
public class SystemUtils {

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Both values are pixels for the current orientation, as the display metrics report them.
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimen, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, a stub with the package name and an empty versionName is
            // returned, so callers never get null.
            PackageInfo info = new PackageInfo();
            info.packageName = context.getPackageName();
            info.versionName = "";
            return info;
        }
    }

    /**
     * A new random id; callers keep it so that it stays the same across launches.
     */
    public static String getDeviceId() {
        // With the dashes removed, a UUID becomes 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
