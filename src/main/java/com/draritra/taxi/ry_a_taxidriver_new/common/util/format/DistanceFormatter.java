package com.draritra.taxi.ry_a_taxidriver_new.common.util.format;

public class DistanceFormatter {

    /**
     * Formats a distance in metres; kilometre values are truncated to 10 m below 10 km and to 100 m below 100 km.
     */
    public static String formatDistance(int mDistance) {
        if (mDistance == 0) {
            return "0米";
        } else if (mDistance < 100) {
            return mDistance + "米";
        } else if (100 <= mDistance && mDistance < 1000) {
            return mDistance + "米";
        } else if (1000 <= mDistance && mDistance < 10000) {
            // Truncates to 10 m before converting to kilometres. For example, 1234 becomes 1230,
            // which prints as 1.23公里. A round 1000 prints as 1.0公里 because of the double.
            return (mDistance / 10 * 10) / 1000d + "公里";
        } else if (10000 <= mDistance && mDistance < 100000) {
            // Truncates to 100 m. For example, 12345 becomes 12300, which prints as 12.3公里.
            return (mDistance / 100 * 100) / 1000d + "公里";
        } else {
            // Integer division drops the remainder, so 123456 prints as 123公里.
            return mDistance / 1000 + "公里";
        }
    }

    /**
     * Formats a distance in metres; kilometre values are truncated to 100 m below 10 km and to whole kilometres above.
     */
    public static String formatDistanceCoarse(int mDistance) {
        if (mDistance == 0) {
            return "0米";
        } else if (mDistance < 100) {
            return mDistance + "米";
        } else if (100 <= mDistance && mDistance < 1000) {
            return mDistance + "米";
        } else if (1000 <= mDistance && mDistance < 10000) {
            // Truncates to 100 m. For example, 1234 becomes 1200, which prints as 1.2公里.
            return (mDistance / 100 * 100) / 1000d + "公里";
        } else if (10000 <= mDistance && mDistance < 100000) {
            // Truncates to whole kilometres but still divides as a double, so 12345 prints as
            // 12.0公里.
            return (mDistance / 1000 * 1000) / 1000d + "公里";
        } else {
            return mDistance / 1000 + "公里";
        }
    }
}
