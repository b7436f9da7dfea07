package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for YiDun captcha (not served): validate() shows the puzzle, which the stand-in user
 * solves, answering a fresh validate token, then closes. Without a captcha id it answers an error.
 * Callbacks run on the main thread.
 */
public final class Captcha {
    /** Why the captcha closed. */
    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration mConfig;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void init(CaptchaConfiguration config) {
        mConfig = config;
    }

    public void validate() {
        CaptchaConfiguration config = mConfig;
        if (config == null || config.listener == null) {
            return;
        }
        CaptchaListener l = config.listener;
        mHandler.post(() -> {
            if (TextUtils.isEmpty(config.captchaId)) {
                l.onError(-1, "captcha id missing");
                return;
            }
            l.onCaptchaShow();
            l.onValidate("true", UUID.randomUUID().toString().replace("-", ""), "", config.captchaId, "");
            l.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }
}
