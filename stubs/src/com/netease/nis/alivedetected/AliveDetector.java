package com.netease.nis.alivedetected;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the YiDun liveness detector (not served), a device stand-in: startDetect() gets ready
 * and asks for the actions; the person in front of the camera is played by
 * {@link #finishActions(boolean)}, which passes or fails the check with a fresh token. Callbacks run
 * on the main thread.
 */
public final class AliveDetector {
    private static final AliveDetector INSTANCE = new AliveDetector();
    private static final ActionType[] ACTIONS = {ActionType.ACTION_STRAIGHT_AHEAD, ActionType.ACTION_BLINK_EYES};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private NISCameraPreview mPreview;
    private String mBusinessId;
    private DetectedListener mListener;
    private boolean mDebug;
    private int mShakeThreshold;
    private boolean mDetecting;

    private AliveDetector() {
    }

    public static AliveDetector getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
        mDebug = debug;
    }

    public void init(Context context, NISCameraPreview preview, String businessId) {
        mPreview = preview;
        mBusinessId = businessId;
    }

    public void setShakeThreshold(int threshold) {
        mShakeThreshold = threshold;
    }

    public void setDetectedListener(DetectedListener listener) {
        mListener = listener;
    }

    public boolean isDetecting() {
        return mDetecting;
    }

    public void startDetect() {
        if (mListener == null) {
            return;
        }
        if (mPreview == null) {
            post(() -> mListener.onError(-1, "detector not initialised", ""));
            return;
        }
        mDetecting = true;
        post(() -> {
            mListener.onReady(true);
            mListener.onActionCommands(ACTIONS.clone());
            mListener.onStateTipChanged(ACTIONS[0], "请正对手机屏幕", 0);
        });
    }

    /** The person completes (or fails) the asked actions; ignored unless a check is running. */
    public void finishActions(boolean passed) {
        if (!mDetecting || mListener == null) {
            return;
        }
        mDetecting = false;
        String token = UUID.randomUUID().toString();
        post(() -> {
            if (passed) {
                mListener.onStateTipChanged(ActionType.ACTION_PASSED, "检测通过", ACTIONS.length);
            }
            mListener.onPassed(passed, token);
        });
    }

    public void stopDetect() {
        mDetecting = false;
    }

    public void destroy() {
        mDetecting = false;
        mListener = null;
        mPreview = null;
    }

    private void post(Runnable r) {
        mHandler.post(() -> {
            if (mListener != null) {
                r.run();
            }
        });
    }
}
