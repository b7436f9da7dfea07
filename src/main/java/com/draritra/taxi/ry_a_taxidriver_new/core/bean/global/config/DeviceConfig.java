/*
 * Device facts for the shared base config. The OS version and a brand-and-model label are captured
 * once, when the object is created, and returned unchanged afterwards; GlobalConfig keeps a single
 * lazily built instance.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.briroria.draritra.lib_common.base.bean.config.BaseDeviceConfig;

/**
 * 设备参数
 */
public class DeviceConfig extends BaseDeviceConfig {

    private String osVersion = Build.VERSION.RELEASE;
    /**
     * Joins brand and model with a full-width colon, so brand "Acme" with model "X1" gives
     * "Acme：X1".
     */
    private String deviceModel = Build.BRAND + "：" + Build.MODEL;

    public DeviceConfig(Context context, GlobalConfig globalConfig) {
        super(context, globalConfig);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
