/*
 * Builds up to five wheels whose positions are offsets rather than values: year counts from the
 * start year, month is Calendar's 0-based month, day is the day of the month minus one, and hour
 * and minute are their own values. setDate maps a Calendar onto these positions and onSubmit maps
 * them back, and both pass through clamp to stay inside the builder's range. Whenever the user
 * turns year or month, updateDays resizes the day wheel to that month's length.
 */
package com.briroria.draritra.android.ry_common.picker_view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date (and optionally time) picker made of year, month, day (, hour, minute) wheels within a
 * date range; submit reports the chosen date, kept inside the range. A subclass may show fewer
 * wheels (year only, or year and month): the missing ones count as the first month or day.
 */
public class TimePicker extends BasePicker {

    public enum Type {
        YEAR_MONTH_DAY,
        YEAR_MONTH_DAY_HOUR_MIN
    }

    private final TimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    /**
     * Only year always exists; the other wheels stay null when wheelCount leaves them out.
     */
    private final NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;

    /**
     * @param wheelCount 1 (year), 2 (and month), 3 (and day) or 5 (and hour, minute)
     */
    protected TimePicker(Builder b, int wheelCount) {
        super(b);
        listener = b.listener;
        start = b.start;
        end = b.end;
        // For example, the default range 1900–2100 gives 201 rows, with 2024 at position 124.
        year = addWheel(numbers(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        if (wheelCount >= 2) {
            month = addWheel(numbers(1, 12));
            // The listener fires only on user turns, because NumberPicker.setValue does not notify
            // it; that is why setDate calls updateDays itself.
            NumberPicker.OnValueChangeListener fixDays = (p, o, n) -> updateDays();
            year.setOnValueChangedListener(fixDays);
            month.setOnValueChangedListener(fixDays);
        }
        if (wheelCount >= 3) {
            // Starts with 31 rows, and updateDays trims them to the month's length.
            day = addWheel(numbers(1, 31));
        }
        if (wheelCount == 5) {
            hour = addWheel(numbers(0, 23));
            minute = addWheel(numbers(0, 59));
        }
        // Runs last, once every wheel exists, so the picker opens on the current moment clamped to
        // the range.
        setDate(Calendar.getInstance());
    }

    /**
     * Values below 10 get a leading zero: numbers(1, 3) gives 01, 02, 03, and a year stays as
     * written.
     */
    private static String[] numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list.toArray(new String[0]);
    }

    private void updateDays() {
        // A day wheel is only created together with a month wheel, so month is non-null past this
        // check.
        if (day == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month's length is read from its 1st day. The selected day is kept unless it lies
        // past the new end: day 31 (position 30) in February 2023 becomes 28 (position 27).
        c.set(start.get(Calendar.YEAR) + year.getValue(), month.getValue(), 1);
        int selected = day.getValue();
        setValues(day, numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        day.setValue(Math.min(selected, day.getMaxValue()));
    }

    /**
     * Turns the wheels to the given date, kept inside the range.
     */
    public void setDate(Calendar date) {
        // A null date means now.
        Calendar c = clamp(date == null ? Calendar.getInstance() : date);
        year.setValue(c.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        if (month != null) {
            // Month is set before updateDays so that the day count matches, and day is set
            // afterwards so that its range already fits.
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
        // Compares full instants including the time, and returns the start or end object itself
        // when the date is out of range.
        return date.before(start) ? start : date.after(end) ? end : date;
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, and missing wheels count as January, the 1st
        // and 00:00.
        c.clear();
        c.set(start.get(Calendar.YEAR) + year.getValue(), month == null ? 0 : month.getValue(),
                day == null ? 1 : day.getValue() + 1, hour == null ? 0 : hour.getValue(),
                minute == null ? 0 : minute.getValue());
        if (listener != null) {
            // For example, with a range starting 2020-03-15, submitting 2020-03-01 yields the
            // start.
            listener.onTimeSelect(clamp(c).getTime(), submitView);
        }
    }

    public interface TimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends BasePicker.Builder<Builder> {
        private final TimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, TimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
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

        /**
         * The defaults are filled before the constructor runs, because the constructor reads the
         * start and end years.
         */
        public TimePicker build() {
            fillRange();
            return new TimePicker(this, type == Type.YEAR_MONTH_DAY_HOUR_MIN ? 5 : 3);
        }

        /**
         * Protected, so a subclass builder can apply the same defaults before it constructs its
         * picker.
         */
        protected void fillRange() {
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
        }
    }
}
