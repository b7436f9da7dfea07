package com.briroria.draritra.coach.client.lib_log.bean;

/**
 * How much the log does: NONE prints nothing, PRINT prints to logcat, RECORD also keeps records
 * for upload (UploadCallable sends them only at this level).
 */
public enum LogLevel {
    NONE,
    PRINT,
    RECORD
}
