/*
 * Collects screen size, status bar height, package version data and a device id on demand. Each
 * getter for these values calls loadInfo first. loadInfo fills only the fields still at their -1
 * or empty markers, so each value is normally read once per instance. The device id comes from
 * preferences first; only when none is stored is it asked from SystemUtils and then saved. OS
 * version and phone model are read straight from Build on every call.
 */
package com.briroria.draritra.lib_common.base.bean.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;

import app.resource.StringRes2;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.system.SystemUtils;
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;

public class DeviceInfo {
    /**
     * -1 and empty strings mark values not loaded yet; loadInfo tests for exactly these markers.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;
    private int statusBarHeight = -1;
    private String versionName = "";
    private int versionCode = -1;
    private String packageName = "";
    private String deviceId = "";

    protected Context context;

    public DeviceInfo(Context context, AppInfo parent) {
        this.context = context;
    }

    private void loadInfo() {
        if (screenWidth == -1 || screenHeight == -1) {
            Point p = SystemUtils.getScreenSize(context);
            screenWidth = p.x;
            screenHeight = p.y;
        }

        if (statusBarHeight == -1) {
            statusBarHeight = SystemUtils.getStatusBarHeight(context);
        }

        // If any one of the three package fields is missing, all three are reloaded together from
        // a single PackageInfo.
        if ("".equals(versionName) || versionCode == -1 || "".equals(packageName)) {
            PackageInfo info = SystemUtils.getPackageInfo(context);
            versionName = info.versionName;
            versionCode = info.versionCode;
            packageName = info.packageName;
        }

        if (NullPointUtils.isEmpty(deviceId)) {
            // This local shadows the field; the field is assigned only once the id has been
            // resolved below.
            String deviceId = AppEnvironment.getPrefs().get(StringRes2.ry_sp_save_device_id, "");
            if (NullPointUtils.isEmpty(deviceId)) {
                try {
                    // If this throws, the value read from preferences is kept, written back and
                    // cached in the field.
                    deviceId = SystemUtils.getDeviceId();
                } catch (Exception ex) {
                    RyLog.e("get device id fail:", ex);
                }

                // Saved so that later instances and launches reuse the same id instead of asking
                // SystemUtils again.
                AppEnvironment.getPrefs().put(StringRes2.ry_sp_save_device_id, deviceId);
            }
            this.deviceId = deviceId;
        }
    }

    public String getDeviceId() {
        loadInfo();
        return deviceId;
    }

    public String getPackageName() {
        loadInfo();
        return packageName;
    }

    public int getVersionCode() {
        loadInfo();
        return this.versionCode;
    }

    /** The version name, OS version and phone model under the names the requests read them by. */
    public String getAppVersionName() {
        return getVersionName();
    }

    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    public String getVersionName() {
        loadInfo();
        return this.versionName;
    }
}
