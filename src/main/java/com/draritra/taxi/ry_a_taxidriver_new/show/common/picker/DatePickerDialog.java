package com.draritra.taxi.ry_a_taxidriver_new.show.common.picker;

import android.content.Context;
import android.view.View;

import com.briroria.draritra.android.ry_common.picker_view.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog whose wheels follow its mode: year; year and month; year, month and day;
 * or down to the minute. It stays within a date range, and submit reports the chosen date (the
 * first day of the month or year when the finer wheels are absent).
 */
public class DatePickerDialog extends TimePicker {

    public enum DatePickerMode {
        YEAR,
        YEAR_MONTH,
        YEAR_MONTH_DAY,
        YEAR_MONTH_DAY_HOUR_MIN
    }

    private static final int[] WHEELS = {1, 2, 3, 5};

    private DatePickerDialog(Builder b) {
        super(b, WHEELS[b.mode.ordinal()]);
    }

    /**
     * Turns the wheels to the given date, kept inside the range.
     */
    public void setSelectedDate(Calendar date) {
        setDate(date);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends TimePicker.Builder {
        private DatePickerMode mode = DatePickerMode.YEAR_MONTH_DAY;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context, listener == null ? null : listener::onTimeSelect);
        }

        public Builder setType(DatePickerMode mode) {
            this.mode = mode;
            return this;
        }

        @Override
        public DatePickerDialog build() {
            fillRange();
            return new DatePickerDialog(this);
        }
    }
}
