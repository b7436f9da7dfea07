package com.github.gzuliyujiang.calendarpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CalendarView;

import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for AndroidPicker's CalendarPicker (not served): a dialog with a calendar between the
 * range bounds; the first tapped day starts the range, the second ends it, and the listener gets the
 * range. Obfuscated names the app calls: L range bounds, J colours, M selected range, K listener.
 */
public class CalendarPicker extends Dialog {
    /** Told the picked range. */
    public interface OnRangeDatePickListener {
        void onRangeDatePicked(Date start, Date end);
    }

    private final CalendarView calendarView;
    private ColorScheme colorScheme = new ColorScheme();
    private OnRangeDatePickListener listener;
    private Date selectedStart;
    private Date selectedEnd;
    private Date pendingStart;

    public CalendarPicker(Activity activity) {
        super(activity);
        calendarView = new CalendarView(activity);
        calendarView.setOnDateChangeListener((view, year, month, day) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            onDayTapped(c.getTime());
        });
        setContentView(calendarView);
    }

    public void L(Date min, Date max) {
        calendarView.setMinDate(min.getTime());
        calendarView.setMaxDate(max.getTime());
    }

    public void J(ColorScheme scheme) {
        setColorScheme(scheme);
    }

    public void setColorScheme(ColorScheme scheme) {
        colorScheme = scheme;
    }

    public void M(Date start, Date end) {
        selectedStart = start;
        selectedEnd = end;
        if (start != null) {
            calendarView.setDate(start.getTime());
        }
    }

    public void K(OnRangeDatePickListener listener) {
        setOnRangeDatePickListener(listener);
    }

    public void setOnRangeDatePickListener(OnRangeDatePickListener listener) {
        this.listener = listener;
    }

    /** A tap on a day: the first starts the range, the second ends it and answers the listener. */
    public void onDayTapped(Date day) {
        if (pendingStart == null) {
            pendingStart = day;
            return;
        }
        Date start = pendingStart.before(day) ? pendingStart : day;
        Date end = pendingStart.before(day) ? day : pendingStart;
        pendingStart = null;
        selectedStart = start;
        selectedEnd = end;
        if (listener != null) {
            listener.onRangeDatePicked(start, end);
        }
        dismiss();
    }
}
