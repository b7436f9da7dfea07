package com.briroria.draritra.coach.client.lib_log.impl;

import android.util.Log;

import com.briroria.draritra.coach.client.lib_log.bean.LogLevel;

/**
 * Logcat writer that prints only when its level is above NONE.
 */
public class OptimizeLog {
    private LogLevel logLevel = LogLevel.PRINT;

    public OptimizeLog setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /**
     * priority is one of android.util.Log's VERBOSE..ERROR.
     */
    public void print(int priority, String tag, String msg, Throwable tr) {
        if (logLevel == LogLevel.NONE) {
            return;
        }
        Log.println(priority, tag, tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr));
    }
}
