package com.iflytek.sparkchain.core;

/** Stand-in for iFlytek SparkChain (not served): the app's credentials for the SDK. */
public class SparkChainConfig {
    String appID;
    String apiKey;
    String apiSecret;

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appID) {
        this.appID = appID;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }
}
