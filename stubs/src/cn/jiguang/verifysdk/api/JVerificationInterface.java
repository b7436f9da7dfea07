package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Stand-in for JVerification one-click login (not served): there is no carrier gateway here, so the
 * SDK reports itself not initialised and not usable, and any login attempt fails, so that the app's
 * own SMS login runs instead.
 */
public final class JVerificationInterface {
    /** The failure code answered to preLogin/loginAuth. */
    public static final int CODE_UNAVAILABLE = 6001;

    private static boolean sDebug;
    private static JVerifyUIConfig sUiConfig;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        sUiConfig = config;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(CODE_UNAVAILABLE, "one-click login unavailable");
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_UNAVAILABLE, "one-click login unavailable", "", null);
        }
    }
}
