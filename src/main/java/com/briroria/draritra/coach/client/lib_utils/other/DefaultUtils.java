/*
 * Holds shared defaults: UTF-8 as the charset and false as the boolean for invalid values.
 */
package com.briroria.draritra.coach.client.lib_utils.other;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared default values.
 */
public class DefaultUtils {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
    public static final boolean DEFAULE_INVALID_BOOLEAN = false;
}
