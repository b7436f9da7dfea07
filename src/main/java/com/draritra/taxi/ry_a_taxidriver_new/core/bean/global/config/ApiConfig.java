/*
 * Fixed API settings for the shared base config: every call returns the same base address and the
 * "release" environment name, without consulting the context or the global config.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config;

import android.content.Context;

import com.briroria.draritra.lib_common.base.bean.config.BaseApiConfig;

/**
 * ApiConfig 实例
 */
public class ApiConfig extends BaseApiConfig {
    public ApiConfig(Context context, GlobalConfig globalConfig) {
        super(context, globalConfig);
    }

    @Override
    public String getBaseUrl() {
        return "https://api.service.example";
    }

    @Override
    public String getEnvironment() {
        return "release";
    }
}
