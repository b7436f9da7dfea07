package com.iflytek.sparkchain.core.tts;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for iFlytek SparkChain online synthesis (not served): there is no voice engine, so
 * aRun() answers, on the main thread, one chunk of silence per character (100 ms each at speed 50,
 * shorter when faster), the last one with status 2.
 */
public class OnlineTTS {
    public static final int ERROR_EMPTY_TEXT = 18500;
    private static final int BYTES_PER_100MS = 3200;

    private final String vcn;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TTSCallbacks callbacks;
    private int speed = 50;
    private int pitch = 50;
    private int volume = 50;
    private int bgs;
    private boolean stopped;

    public OnlineTTS(String vcn) {
        this.vcn = vcn;
    }

    public void speed(int speed) {
        this.speed = speed;
    }

    public void pitch(int pitch) {
        this.pitch = pitch;
    }

    public void volume(int volume) {
        this.volume = volume;
    }

    public void bgs(int bgs) {
        this.bgs = bgs;
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int aRun(String text) {
        if (TextUtils.isEmpty(text)) {
            return ERROR_EMPTY_TEXT;
        }
        stopped = false;
        String sid = UUID.randomUUID().toString();
        int chunk = Math.max(2, BYTES_PER_100MS * 50 / Math.max(1, speed)) & ~1;
        for (int i = 1; i <= text.length(); i++) {
            final int done = i;
            handler.post(() -> {
                if (!stopped && callbacks != null) {
                    callbacks.onResult(new TTS.TTSResult(new byte[chunk], done == text.length() ? 2 : 1,
                            String.valueOf(done), sid), null);
                }
            });
        }
        return 0;
    }

    public void stop() {
        stopped = true;
    }
}
