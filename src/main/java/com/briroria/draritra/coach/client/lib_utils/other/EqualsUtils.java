/*
 * Equality where two nulls are equal and null never equals a non-null value.
 */
package com.briroria.draritra.coach.client.lib_utils.other;

/**
 * Null-safe equality.
 */
public class EqualsUtils {

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
