package com.briroria.draritra.coach.client.lib_utils.encrypt_decrypt;

import android.util.Base64;

/**
 * URL-safe Base64 ('-' and '_' instead of '+' and '/'), on one line.
 */
public class UrlSafeBase64Utils {

    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
