package com.netease.nis.captcha;

/** Stand-in for YiDun captcha (not served): what the captcha reports. */
public interface CaptchaListener {
    void onCaptchaShow();

    void onValidate(String result, String validate, String message, String token, String extra);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
