package com.briroria.draritra.android.ry_common.takephoto.uitl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.File;

/**
 * Uri helpers for image files.
 */
public class TUtils {

    /**
     * The MediaStore content Uri of the image at filePath, or a file Uri when MediaStore does not
     * know it (e.g. files in the app's own directories).
     */
    public static Uri getImageContentUri(Context context, String filePath) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{BaseColumns._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{filePath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        String.valueOf(cursor.getLong(0)));
            }
        } catch (Exception ignored) {
            // Not readable from MediaStore: fall back to the file itself.
        }
        return Uri.fromFile(new File(filePath));
    }
}
