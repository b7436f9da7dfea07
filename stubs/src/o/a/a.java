package o.a;

import android.content.Context;

/**
 * Stand-in for WeChatQRCode's OpenCV loader (not served; the app calls it as o.a.a.a): it would load
 * the native OpenCV library, which the stand-in scanner does not use.
 */
public final class a {
    private static boolean sLoaded;

    private a() {
    }

    public static void a(Context context) {
        sLoaded = true;
    }
}
