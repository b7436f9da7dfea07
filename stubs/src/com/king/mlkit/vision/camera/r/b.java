package com.king.mlkit.vision.camera.r;

import android.util.Log;

/** Stand-in for jenly1314 camera-scan's log helper (not served): a() logs at debug level. */
public final class b {
    private b() {
    }

    public static void a(String msg) {
        Log.d("CameraScan", msg);
    }
}
