package com.briroria.draritra.coach.client.lib_log.bean;

/**
 * How much the log does: NONE prints nothing, PRINT prints to logcat, RECORD prints and keeps the
 * recorded log files, which UploadCallable uploads (at NONE and PRINT it deletes them).
 */
public enum LogLevel {
    NONE,
    PRINT,
    RECORD
}
