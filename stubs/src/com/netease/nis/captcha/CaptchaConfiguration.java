package com.netease.nis.captcha;

import android.content.Context;

/** Stand-in for YiDun captcha (not served): the captcha's settings. */
public class CaptchaConfiguration {
    final Context context;
    final String captchaId;
    final CaptchaListener listener;
    final boolean debug;
    final boolean touchOutsideDisappear;

    private CaptchaConfiguration(Context context, Builder b) {
        this.context = context;
        this.captchaId = b.captchaId;
        this.listener = b.listener;
        this.debug = b.debug;
        this.touchOutsideDisappear = b.touchOutsideDisappear;
    }

    /** Collects the settings. */
    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;
        private boolean debug;
        private boolean touchOutsideDisappear = true;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder touchOutsideDisappear(boolean disappear) {
            this.touchOutsideDisappear = disappear;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(context, this);
        }
    }
}
