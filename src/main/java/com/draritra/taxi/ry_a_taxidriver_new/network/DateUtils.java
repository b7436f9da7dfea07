/*
 * Static date helpers built around the "yyyy-MM-dd HH:mm:ss" string form. They parse to Date,
 * Calendar or millis, format durations and relative days as Chinese text, and shift calendars by
 * days, months or years. Each call creates its own SimpleDateFormat and Calendar in the default
 * time zone and locale, so no formatter is shared between calls. Parse failures are swallowed, and
 * the fallback differs by method: -1, 0, "", null, the current time, or the input string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.network;

import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static String getLastMonth() {
        Calendar now = now();
        now.add(Calendar.MONTH, -1);
        return formatCalendar(now, "yyyy-MM-dd");
    }

    /**
     * Whole minutes from start to end, truncated toward zero and negative when end is earlier. For
     * example, 10:00:00 to 10:02:59 is 179 s, giving 2. Returns -1 if either string fails to
     * parse.
     */
    public static long minutesBetween(String startTime, String endTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time1 = null;
        Date time2 = null;
        try {
            time1 = simpleDateFormat.parse(startTime);
            time2 = simpleDateFormat.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (time1 != null && time2 != null) {
            return ((time2.getTime() - time1.getTime()) / 1000) / 60;
        }
        return -1;
    }

    /**
     * parseCalendar falls back to the current time, so an unparseable input gives 0 rather than an
     * error.
     */
    public static long minutesSince(String time) {
        long now = System.currentTimeMillis();
        Calendar calendar = parseCalendar(time);
        long before = calendar.getTimeInMillis();
        long diff = now - before;
        return diff / 60000;
    }

    @SuppressWarnings("ConstantConditions")
    public static String formatRemainingTime(String endTime) {
        if (NullPointUtils.isEmpty(endTime)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = simpleDateFormat.parse(endTime);
            Calendar calendar = now();
            calendar.setTime(date1);
            // The deadline is endTime plus 7 days. The lenient Calendar carries an overflowing
            // day-of-year into the next year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 7);
            long remaining = calendar.getTimeInMillis() - System.currentTimeMillis();
            // Trace: 1 day, 2 h and 5 min remaining gives "1天2小时5分钟". With 0 h remaining, the
            // minutes are dropped as well, so 1 day 0 h 30 min gives "1天". If both day and hour
            // are zero the result is "". Seconds are computed but never shown.
            long day = remaining / 86400000;
            long hour = remaining % 86400000 / 3600000;
            long minute = remaining % 86400000 % 3600000 / 60000;
            long second = remaining % 86400000 % 3600000 % 60000 / 1000;
            String result = "";
            if (day != 0) {
                result = day + "天";
            }
            if (hour != 0) {
                result = result + hour + "小时" + minute + "分钟";
            }
            return result;
        } catch (ParseException p) {
            p.printStackTrace();
            return "";
        }
    }

    private static String extractHourMinute(String dateTime) {
        // Only the exact 19-character form yields a value: characters 11–15, the HH:mm part. Any
        // other length gives "".
        if (dateTime.length() == 19) {
            return dateTime.substring(11, 16);
        } else {
            return "";
        }
    }

    public static boolean isOverThirtyDays(long timestamp1, long timestamp2) {
        long difference = Math.abs(timestamp1 - timestamp2);
        // 2,592,000,000 ms. The comparison is strict and ignores which timestamp is earlier.
        long thirtyDaysInMillis = 30L * 24 * 60 * 60 * 1000;
        return difference > thirtyDaysInMillis;
    }


    /**
     * For example, 125 gives "2 时 5 分". A negative input yields negative parts.
     */
    public static String formatHoursMinutes(long totalMinutes) {
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        return hours + " 时 " + minutes + " 分";
    }

    public static String formatDuration(long totalMinutes) {
        // Zero and negatives give "0分钟". 59 gives "59分钟" and 60 gives "1小时0分钟".
        if (totalMinutes <= 0) {
            return "0分钟";
        }
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        } else {
            return minutes + "分钟";
        }
    }

    public static String formatCalendarDateTime(Calendar calendar) {
        return formatDateTimeWithSeconds(calendar.getTime());
    }

    public static String formatDateTimeWithSeconds(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * 3725 s gives "1小时2分钟". Leftover seconds are dropped, and anything under 60 s gives "0分钟".
     */
    public static String formatSeconds(long seconds) {
        long hour = seconds / 3600;
        long minute = (seconds - hour * 3600) / 60;

        if (hour > 0) {
            return hour + "小时" + minute + "分钟";
        } else {
            return minute + "分钟";
        }
    }

    /**
     * An unparseable string returns the current time, not an error.
     */
    public static Calendar parseCalendar(String dateString) {
        Calendar calendar = now();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * Returns null when dateString does not match format.
     */
    public static Date parseDate(String dateString, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns 0, the epoch, on a parse failure.
     */
    public static long parseTimeMillis(String time) {
        long date = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = formatter.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatTimestamp(String timestampStr) {
        if (NullPointUtils.isEmpty(timestampStr)) {
            return "";
        }
        try {
            long timestamp = Long.parseLong(timestampStr.trim());
            // 秒级时间戳转换为毫秒
            if (timestamp < 1000000000000L) {
                timestamp = timestamp * 1000L;
            }
            Date date = new Date(timestamp);
            return formatDateTime(date);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String formatCalendar(Calendar calendar, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(calendar.getTime());
    }

    /**
     * Returns false for equal times, an empty argument, or a parse failure.
     */
    public static boolean isBefore(String time1, String time2) {
        if (NullPointUtils.isEmpty(time1) || NullPointUtils.isEmpty(time2)) {
            return false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = simpleDateFormat.parse(time1);
            date2 = simpleDateFormat.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 != null && date2 != null) {
            return date1.getTime() < date2.getTime();
        }
        return false;
    }

    public static String formatChineseDate(String dateStr) {
        if (NullPointUtils.isEmpty(dateStr)) {
            return "";
        }
        SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = inputSdf.parse(dateStr);
            SimpleDateFormat outputSdf = new SimpleDateFormat("yyyy年MM月dd日");
            return outputSdf.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Returns "" for empty input or when dateStr does not match format.
     */
    public static String reformat(String dateStr, String format, String newFormat) {
        if (NullPointUtils.isEmpty(dateStr)) {
            return "";
        }
        SimpleDateFormat inputSdf = new SimpleDateFormat(format);
        try {
            Date date = inputSdf.parse(dateStr);
            SimpleDateFormat outputSdf = new SimpleDateFormat(newFormat);
            return outputSdf.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    public static Calendar daysFromToday(int offset) {
        Calendar now = now();
        return addDays(now, offset);
    }

    public static Calendar addDays(Calendar source, int offset) {
        // Each shift helper clones its source, so the Calendar passed in is never modified.
        Calendar calendar = (Calendar) source.clone();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar;
    }

    public static Calendar yearsFromToday(int offset) {
        Calendar now = now();
        return addYears(now, offset);
    }


    public static Calendar addYears(Calendar source, int years) {
        Calendar calendar = (Calendar) source.clone();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    public static Calendar daysAgo(int offset) {
        Calendar now = now();
        return subtractDays(now, offset);
    }

    public static Calendar subtractDays(Calendar source, int offset) {
        Calendar calendar = (Calendar) source.clone();
        // The offset is negated, so daysAgo(3) equals daysFromToday(-3).
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return calendar;
    }

    public static Calendar monthsAgo(int months) {
        Calendar now = now();
        return subtractMonths(now, months);
    }

    public static Calendar subtractMonths(Calendar source, int months) {
        Calendar calendar = (Calendar) source.clone();
        calendar.add(Calendar.MONTH, -months);
        return calendar;
    }

    public static Calendar yearsAgo(int years) {
        Calendar now = now();
        return subtractYears(now, years);
    }

    public static Calendar subtractYears(Calendar source, int years) {
        Calendar calendar = (Calendar) source.clone();
        calendar.add(Calendar.YEAR, -years);
        return calendar;
    }

    public static Calendar now() {
        return Calendar.getInstance();
    }

    public static String nowString() {
        return formatDateTime(new Date(System.currentTimeMillis()));
    }

    /**
     * Compares the target with local midnight today, tomorrow and the day after. Targets in
     * [today, tomorrow) become "今天 HH:mm" and those in [tomorrow, day after) become "明天 HH:mm".
     * For example, at 15:00 a target of 08:30 tomorrow gives "明天 08:30". Earlier or later days,
     * and parse failures, return the input unchanged.
     */
    public static String formatRelativeDay(String dateTimeStr) {
        if (NullPointUtils.isEmpty(dateTimeStr)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            Date now = new Date();
            Date target = sdf.parse(dateTimeStr);

            Calendar today = now();
            today.setTime(now);
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            long todayMillis = today.getTimeInMillis();

            Calendar tomorrowCal = (Calendar) today.clone();
            // Calendar.add rolls the day across month and year ends, unlike adding a fixed
            // 86,400,000 ms.
            tomorrowCal.add(Calendar.DAY_OF_YEAR, 1);
            long tomorrowMillis = tomorrowCal.getTimeInMillis();

            Calendar afterTomorrowCal = (Calendar) tomorrowCal.clone();
            afterTomorrowCal.add(Calendar.DAY_OF_YEAR, 1);
            long afterTomorrowMillis = afterTomorrowCal.getTimeInMillis();

            long targetMillis = target.getTime();

            if (targetMillis < todayMillis) {
                return dateTimeStr;
            } else if (targetMillis < tomorrowMillis) {
                return "今天 " + extractHourMinute(dateTimeStr);
            } else if (targetMillis < afterTomorrowMillis) {
                return "明天 " + extractHourMinute(dateTimeStr);
            } else {
                return dateTimeStr;
            }
        } catch (ParseException e) {
            return dateTimeStr;
        }
    }

    public static String formatMonthStart(Date date) {
        return formatMonthStartWithPattern(date, "yyyy-MM-dd");
    }

    public static String formatMonthStartWithPattern(Date date, String pattern) {
        // Moves to day 1 of the month at 00:00:00.000 before formatting with the given pattern.
        Calendar cal = now();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return formatCalendar(cal, pattern);
    }

    public static String formatYearStart(Date date) {
        Calendar cal = now();
        cal.setTime(date);
        // Only the date is formatted, so the time fields are left as they are.
        cal.set(Calendar.DAY_OF_YEAR, 1);
        return formatCalendar(cal, "yyyy-MM-dd");
    }

    public static String greeting() {
        Calendar calendar = now();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 6–11 give the morning greeting and 12–17 the afternoon one. 18–23 and 0–5 both
        // fall to the evening text.
        if (hour >= 6 && hour <= 11) {
            return "上午好！";
        } else if (hour >= 12 && hour <= 17) {
            return "下午好！";
        } else {
            return "晚上好！";
        }
    }

    public static String formatMonthEnd(Date date) {
        return formatMonthEndWithPattern(date, "yyyy-MM-dd");
    }

    public static String formatMonthEndWithPattern(Date date, String pattern) {
        Calendar cal = now();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling day 1 back by one wraps within the same month to its last day without changing
        // the month. In a leap-year February it lands on the 29th.
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 59);
        return formatCalendar(cal, pattern);
    }

    public static String formatYearEnd(Date date) {
        Calendar cal = now();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_YEAR, 1);
        // Same wrap for the year: day 1 rolled back becomes 365 or 366, which is Dec 31.
        cal.roll(Calendar.DAY_OF_YEAR, -1);
        return formatCalendar(cal, "yyyy-MM-dd");
    }
}
