package com.king.mlkit.vision.camera;

import android.graphics.Bitmap;

/** Stand-in for jenly1314 camera-scan (CameraX deps not served): an analysis result, a() the frame, b() the result. */
public class f_2<T> {
    private final Bitmap mBitmap;
    private final T mResult;

    public f_2(Bitmap bitmap, T result) {
        mBitmap = bitmap;
        mResult = result;
    }

    public Bitmap a() {
        return mBitmap;
    }

    public T b() {
        return mResult;
    }
}
