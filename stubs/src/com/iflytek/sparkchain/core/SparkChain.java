package com.iflytek.sparkchain.core;

import android.content.Context;
import android.text.TextUtils;

/** Stand-in for iFlytek SparkChain (not served): SDK start-up; 0 when credentials are given, 18000 otherwise. */
public final class SparkChain {
    public static final int ERROR_CONFIG = 18000;
    private static final SparkChain INSTANCE = new SparkChain();
    private boolean initialized;

    private SparkChain() {
    }

    public static SparkChain getInst() {
        return INSTANCE;
    }

    /**
     * Only checks that the three credentials are non-empty and reports success without contacting
     * iFlytek's service, unlike the SDK, which authorises them.
     */
    public int init(Context context, SparkChainConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.appID) || TextUtils.isEmpty(config.apiKey)
                || TextUtils.isEmpty(config.apiSecret)) {
            return ERROR_CONFIG;
        }
        initialized = true;
        return 0;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int unInit() {
        initialized = false;
        return 0;
    }
}
