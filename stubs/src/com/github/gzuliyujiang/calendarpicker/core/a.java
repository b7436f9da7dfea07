package com.github.gzuliyujiang.calendarpicker.core;

/** Stand-in for AndroidPicker's CalendarPicker (not served): ColorScheme under the obfuscated name some callers use. */
public class a extends ColorScheme {
}
