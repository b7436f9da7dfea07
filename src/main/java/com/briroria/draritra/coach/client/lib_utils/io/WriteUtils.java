/*
 * Writes a string to a file as UTF-8, creating any missing parent directories first.
 */
package com.briroria.draritra.coach.client.lib_utils.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes text files.
 */
public class WriteUtils {

    /**
     * Replaces the file's content; false when it cannot be written.
     */
    public static boolean write(String path, String content) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // The result of mkdirs is ignored; if it fails, opening the stream throws and write
            // returns false.
            file.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing file, so the old content is replaced rather than
        // appended to.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
