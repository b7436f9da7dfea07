/*
 * Glide transformation that scales the bitmap to fill the requested output size and crops the
 * overflow evenly from both sides.
 */
package com.briroria.draritra.coach.client.lib_img.impl;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CenterCrop extends BaseBitmapTransformation {

    private static final String ID   = "com.briroria.draritra.coach.client.lib_img.impl.CenterCrop";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    @Override
    public boolean equals(Object o) {
        // All instances are equal, matching the constant hash code, so Glide's memory cache treats
        // any two CenterCrop transforms as the same one.
        return o instanceof CenterCrop;
    }

    @Override
    public int hashCode() {
        return 2028493702;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform,
                               int outWidth,
                               int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is only the fixed class-name bytes, because this transform takes no
        // parameters.
        messageDigest.update(ID_BYTES);
    }
}
