package com.king.mlkit.vision.camera;

import androidx.camera.view.PreviewView;

import com.king.mlkit.vision.camera.o.a;

import java.util.Arrays;

/**
 * Stand-in for jenly1314 camera-scan (CameraX deps not served): the scanning camera. There is no
 * camera, so codes come from {@link #deliver(String...)} (what the camera would read); while started
 * and analysing, they go through the analyzer to the result callback. Members keep the names the app
 * calls: a() start, c() analyse on/off, f() beep, g() vibrate.
 */
public class CameraScan<T> {
    /** Receives a scan result (the app's activity overrides it as e). */
    public interface Callback<T> {
        void e(f_2<T> result);
    }

    private final PreviewView mPreview;
    private final a<T> mAnalyzer;
    private final Callback<T> mCallback;
    private boolean mStarted;
    private boolean mAnalyze = true;
    private boolean mBeep;
    private boolean mVibrate;
    private boolean mTorch;

    public CameraScan(PreviewView preview, a<T> analyzer, Callback<T> callback) {
        mPreview = preview;
        mAnalyzer = analyzer;
        mCallback = callback;
    }

    public void a() {
        mStarted = true;
    }

    public void c(boolean analyze) {
        mAnalyze = analyze;
    }

    public void f(boolean playBeep) {
        mBeep = playBeep;
    }

    public void g(boolean vibrate) {
        mVibrate = vibrate;
    }

    public void enableTorch(boolean torch) {
        mTorch = torch;
    }

    public boolean isTorchEnabled() {
        return mTorch;
    }

    public void release() {
        mStarted = false;
    }

    /** The camera reads these codes; returns whether a result was handed on. */
    public boolean deliver(String... codes) {
        if (!mStarted || !mAnalyze || mAnalyzer == null) {
            return false;
        }
        f_2<T> result = mAnalyzer.a(mPreview == null ? null : mPreview.getBitmap(), Arrays.asList(codes));
        if (result == null) {
            return false;
        }
        mCallback.e(result);
        return true;
    }
}
