package f.g.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for WeChatQRCode's detector (not served; the app calls it as f.g.a.a.a): f() init, a()
 * detect-and-decode a picture. The stand-in has no decoder, so a picture yields no codes.
 */
public final class a {
    private static boolean sInit;

    private a() {
    }

    public static void f(Context context) {
        sInit = true;
    }

    public static List<String> a(Bitmap bitmap) {
        return Collections.emptyList();
    }
}
