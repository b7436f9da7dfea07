/*
 * Reads a whole asset into memory as UTF-8 text, copying it through a 4 KB buffer.
 */
package com.briroria.draritra.coach.client.lib_utils.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads packaged resources.
 */
public class ResourceUtils {

    /**
     * The asset's text, or "" when it cannot be read.
     */
    public static String getFileFromAssets(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure, such as a missing asset, is swallowed, so callers cannot tell an
            // unreadable asset from an empty one.
            return "";
        }
    }
}
