package com.baidu.navisdk.adapter.struct;

import android.os.Bundle;

/** Stand-in for the Baidu navigation SDK (not served): guidance options, as a bundle. */
public class BNGuideConfig {
    private final Bundle params;

    BNGuideConfig(Bundle params) {
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }

    /** Collects the options. */
    public static class Builder {
        private Bundle params = new Bundle();

        public Builder params(Bundle params) {
            this.params = params;
            return this;
        }

        public BNGuideConfig build() {
            return new BNGuideConfig(params);
        }
    }
}
