package com.draritra.taxi.ry_a_taxidriver_new.show.common.picker;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.briroria.draritra.android.ry_common.picker_view.BasePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker dialog whose wheels follow its mode: year; year and month; year, month and day;
 * or down to the minute. It stays within a date range, and submit reports the chosen date (the
 * first day of the month or year when the finer wheels are absent).
 */
public class DatePickerDialog extends BasePicker {

    public enum DatePickerMode {
        YEAR,
        YEAR_MONTH,
        YEAR_MONTH_DAY,
        YEAR_MONTH_DAY_HOUR_MIN
    }

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;

    private DatePickerDialog(Builder b) {
        super(b);
        listener = b.listener;
        start = b.start;
        end = b.end;
        year = addWheel(numbers(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        if (b.mode != DatePickerMode.YEAR) {
            month = addWheel(numbers(1, 12));
            month.setOnValueChangedListener((p, o, n) -> updateDays());
            year.setOnValueChangedListener((p, o, n) -> updateDays());
        }
        if (b.mode == DatePickerMode.YEAR_MONTH_DAY || b.mode == DatePickerMode.YEAR_MONTH_DAY_HOUR_MIN) {
            day = addWheel(numbers(1, 31));
        }
        if (b.mode == DatePickerMode.YEAR_MONTH_DAY_HOUR_MIN) {
            hour = addWheel(numbers(0, 23));
            minute = addWheel(numbers(0, 59));
        }
        setSelectedDate(Calendar.getInstance());
    }

    private static String[] numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list.toArray(new String[0]);
    }

    private void updateDays() {
        if (day == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(start.get(Calendar.YEAR) + year.getValue(), month.getValue(), 1);
        int selected = day.getValue();
        setValues(day, numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        day.setValue(Math.min(selected, day.getMaxValue()));
    }

    /**
     * Turns the wheels to the given date, kept inside the range.
     */
    public void setSelectedDate(Calendar date) {
        Calendar c = clamp(date == null ? Calendar.getInstance() : date);
        year.setValue(c.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        if (month != null) {
            month.setValue(c.get(Calendar.MONTH));
        }
        if (day != null) {
            updateDays();
            day.setValue(c.get(Calendar.DAY_OF_MONTH) - 1);
        }
        if (hour != null) {
            hour.setValue(c.get(Calendar.HOUR_OF_DAY));
            minute.setValue(c.get(Calendar.MINUTE));
        }
    }

    private Calendar clamp(Calendar date) {
        return date.before(start) ? start : date.after(end) ? end : date;
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(start.get(Calendar.YEAR) + year.getValue(), month == null ? 0 : month.getValue(),
                day == null ? 1 : day.getValue() + 1, hour == null ? 0 : hour.getValue(),
                minute == null ? 0 : minute.getValue());
        if (listener != null) {
            listener.onTimeSelect(clamp(c).getTime(), submitView);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends BasePicker.Builder<Builder> {
        private final OnTimeSelectListener listener;
        private DatePickerMode mode = DatePickerMode.YEAR_MONTH_DAY;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setType(DatePickerMode mode) {
            this.mode = mode;
            return this;
        }

        /**
         * A null bound means 1900-01-01 or 2100-12-31.
         */
        public Builder setRangeDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public DatePickerDialog build() {
            if (start == null) {
                start = Calendar.getInstance();
                start.clear();
                start.set(1900, Calendar.JANUARY, 1);
            }
            if (end == null) {
                end = Calendar.getInstance();
                end.clear();
                end.set(2100, Calendar.DECEMBER, 31, 23, 59);
            }
            return new DatePickerDialog(this);
        }
    }
}
