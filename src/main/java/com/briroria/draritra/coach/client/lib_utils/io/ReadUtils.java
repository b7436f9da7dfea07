/*
 * Reads a UTF-8 text file line by line into a StringBuilder, closing the reader even when reading
 * fails.
 */
package com.briroria.draritra.coach.client.lib_utils.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads text files.
 */
public class ReadUtils {

    /**
     * The file's lines, each followed by a line break.
     */
    public static StringBuilder read(String path) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips "\n", "\r\n" or "\r", so every line ends in exactly one '\n',
                // including a last line that had none; an empty file gives an empty builder.
                sb.append(line).append('\n');
            }
        }
        return sb;
    }
}
