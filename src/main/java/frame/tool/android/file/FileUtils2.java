package frame.tool.android.file;

import android.content.Context;

import java.io.File;

import media.image.compress.ImageCompressor;

/**
 * File helpers of the photo upload: the file at a path, and clearing the compressed copies.
 */
public class FileUtils2 {

    public static File getFile(String path) {
        return new File(path);
    }

    public static void clearCache(Context context) {
        File[] files = ImageCompressor.cacheDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
