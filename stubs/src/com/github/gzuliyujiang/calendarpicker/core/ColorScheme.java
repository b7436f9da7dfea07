package com.github.gzuliyujiang.calendarpicker.core;

/** Stand-in for AndroidPicker's CalendarPicker (not served): the picker's colours. */
public class ColorScheme {
    private int daySelectBackgroundColor = 0xFF2196F3;
    private int dayStressTextColor = 0xFFFF5722;

    public ColorScheme daySelectBackgroundColor(int color) {
        daySelectBackgroundColor = color;
        return this;
    }

    public ColorScheme dayStressTextColor(int color) {
        dayStressTextColor = color;
        return this;
    }

    public int daySelectBackgroundColor() {
        return daySelectBackgroundColor;
    }

    public int dayStressTextColor() {
        return dayStressTextColor;
    }
}
