package com.briroria.draritra.coach.client.lib_log.bean;

/**
 * How much the log does: NONE prints nothing, PRINT prints to logcat.
 */
public enum LogLevel {
    NONE,
    PRINT
}
