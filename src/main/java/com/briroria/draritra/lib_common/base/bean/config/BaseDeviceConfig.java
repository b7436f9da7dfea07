/*
 * Base for the device part of the global config, keeping the context and the owning
 * BaseGlobalConfig for subclasses.
 */
package com.briroria.draritra.lib_common.base.bean.config;

import android.content.Context;

/**
 * The device part of the global config.
 */
public abstract class BaseDeviceConfig {
    protected Context mContext;
    protected BaseGlobalConfig mGlobalConfig;

    public BaseDeviceConfig(Context context, BaseGlobalConfig globalConfig) {
        this.mContext = context;
        this.mGlobalConfig = globalConfig;
    }
}
