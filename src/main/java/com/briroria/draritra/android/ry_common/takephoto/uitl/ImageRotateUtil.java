/*
 * Reads a photo's EXIF rotation through its Uri and, when the rotation is not zero, decodes,
 * rotates and overwrites the image as JPEG. Any failure is swallowed, so the photo stays as it
 * was.
 */
package com.briroria.draritra.android.ry_common.takephoto.uitl;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a photo upright according to its EXIF orientation, rewriting it in place.
 */
public class ImageRotateUtil {

    public static ImageRotateUtil of() {
        return new ImageRotateUtil();
    }

    /**
     * Does nothing for upright photos or when the image cannot be read or written.
     */
    public void correctImage(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            int degree;
            // ExifInterface consumes this stream, so the pixels are decoded below from a second,
            // fresh stream.
            try (InputStream in = resolver.openInputStream(uri)) {
                degree = new ExifInterface(in).getRotationDegrees();
            }
            if (degree == 0) {
                return;
            }
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Example: a 4000x3000 bitmap turned 90 degrees becomes 3000x4000. A null bitmap from
            // an undecodable stream throws here and ends in the catch.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try (OutputStream out = resolver.openOutputStream(uri, "w")) {
                // Overwrites the same Uri; Bitmap.compress writes no EXIF, so the result reads as
                // upright and a second call leaves it alone.
                rotated.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (Exception ignored) {
            // Left as it is.
        }
    }
}
