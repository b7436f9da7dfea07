package com.briroria.draritra.lib_common.base.bean.config;

import android.content.Context;

/**
 * The API part of the global config: where requests go and which environment that is.
 */
public abstract class BaseApiConfig {
    protected Context mContext;
    protected BaseGlobalConfig mGlobalConfig;

    public BaseApiConfig(Context context, BaseGlobalConfig globalConfig) {
        this.mContext = context;
        this.mGlobalConfig = globalConfig;
    }

    public abstract String getBaseUrl();

    public abstract String getEnvironment();
}
