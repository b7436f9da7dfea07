/*
 * Static logging calls that all delegate to one shared OptimizeLog. Calls without a tag use
 * "RyLog", and each method passes the matching android.util.Log priority. init swaps the shared
 * writer for every later call, so the new writer's level decides whether anything prints.
 */
package com.briroria.draritra.coach.client.lib_log;

import android.util.Log;

import com.briroria.draritra.coach.client.lib_log.impl.OptimizeLog;

/**
 * The app's static log facade; init chooses the writer (until then it prints to logcat).
 */
public class RyLog {
    private static final String TAG = "RyLog";
    /**
     * Until init runs, this default writer at PRINT level sends everything to logcat. Every method
     * calls it directly, so init expects a non-null writer.
     */
    private static OptimizeLog log = new OptimizeLog();

    public static void init(OptimizeLog impl) {
        log = impl;
    }

    public static void v(String msg) {
        log.print(Log.VERBOSE, TAG, msg, null);
    }

    public static void d(String msg) {
        log.print(Log.DEBUG, TAG, msg, null);
    }

    public static void d(String tag, String msg) {
        log.print(Log.DEBUG, tag, msg, null);
    }

    public static void i(String msg) {
        log.print(Log.INFO, TAG, msg, null);
    }

    public static void i(String tag, String msg) {
        log.print(Log.INFO, tag, msg, null);
    }

    public static void w(String msg) {
        log.print(Log.WARN, TAG, msg, null);
    }

    public static void w(String tag, String msg) {
        log.print(Log.WARN, tag, msg, null);
    }

    public static void e(String msg) {
        log.print(Log.ERROR, TAG, msg, null);
    }

    public static void e(String tag, String msg) {
        log.print(Log.ERROR, tag, msg, null);
    }

    /**
     * The throwable's stack trace is printed on the lines after the message.
     */
    public static void e(String msg, Throwable tr) {
        log.print(Log.ERROR, TAG, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log.print(Log.ERROR, tag, msg, tr);
    }
}
