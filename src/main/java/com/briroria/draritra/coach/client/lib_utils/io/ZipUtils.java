/*
 * Builds a zip archive from an array of files, copying each one through a shared 8 KB buffer into
 * its own entry.
 */
package com.briroria.draritra.coach.client.lib_utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip archive.
 */
public class ZipUtils {

    /**
     * Writes each file as a top-level entry under its own name.
     */
    public static void zip(File[] files, String zipPath) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Only the file name is used, so two files with the same name from different
                // folders make a duplicate entry and putNextEntry throws a ZipException.
                out.putNextEntry(new ZipEntry(file.getName()));
                // Each element must be a readable regular file; FileInputStream throws for a
                // directory and the partial archive is closed.
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
