/*
 * Deletes files and directory trees, creates directories, strips a name's extension and moves
 * files. The public delete overloads all go through one private recursive delete that empties a
 * directory before removing it.
 */
package com.briroria.draritra.coach.client.lib_utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * File and directory helpers.
 */
public class FileUtils {

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    public static void delete(List<File> files) {
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        // listFiles returns null for a plain file, so the loop only runs for directories; children
        // go first because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The children's results are ignored; if any child stays, deleting the directory fails and
        // false is returned.
        return file.delete();
    }

    public static boolean makeDir(String path) {
        File dir = new File(path);
        // True when the directory already exists or mkdirs made it together with any missing
        // parents.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * "/a/b.c.log" gives "b.c".
     */
    public static String getFileNameWithoutExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names starting with a dot whole: ".profile" has its dot at 0 and comes
        // back unchanged.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Renames the file, or copies and deletes it when renaming fails (e.g. across file systems).
     */
    public static boolean moveFile(File src, File dest) throws Exception {
        if (src.renameTo(dest)) {
            return true;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // If the copy succeeds but the source cannot be deleted, false is returned and the file
        // exists in both places.
        return src.delete();
    }
}
