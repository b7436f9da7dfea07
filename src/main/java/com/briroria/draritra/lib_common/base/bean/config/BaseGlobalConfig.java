package com.briroria.draritra.lib_common.base.bean.config;

import android.content.Context;

/**
 * The app's global configuration: its API and device parts.
 */
public abstract class BaseGlobalConfig {
    protected Context mContext;

    public BaseGlobalConfig(Context context) {
        this.mContext = context;
    }

    public abstract BaseApiConfig getApiConfig();

    public abstract BaseDeviceConfig getDeviceConfig();
}
