package com.king.mlkit.vision.camera.o;

import android.graphics.Bitmap;

import com.king.mlkit.vision.camera.f_2;

import java.util.List;

/** Stand-in for jenly1314 camera-scan (not served): the analyzer that turns the codes read from a frame into a result. */
public interface a<T> {
    f_2<T> a(Bitmap frame, List<String> codes);
}
