/*
 * Maps a point from a beforeWidth×beforeHeight frame into an afterWidth×afterHeight frame with one
 * uniform scale, centring the scaled source on the target. With fillAfter true the smaller scale
 * is used and the offset is added, which pads the short side. Otherwise the larger scale is used
 * and the overflow is subtracted, which crops equally on both sides. mapPoint always takes the
 * larger-scale path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.network;

import android.graphics.Point;

import com.king.mlkit.vision.camera.r.b;

import java.util.Locale;

public final class PointMapper {

    public static Point mapPoint(
            int sourceX,
            int sourceY,
            int beforeWidth,
            int beforeHeight,
            int afterWidth,
            int afterHeight) {
        return mapPointWithMode(sourceX, sourceY, beforeWidth, beforeHeight,
                afterWidth, afterHeight, false);
    }

    public static Point mapPointWithMode(
            int sourceX,
            int sourceY,
            int beforeWidth,
            int beforeHeight,
            int afterWidth,
            int afterHeight,
            boolean fillAfter) {
        b.a(String.format(Locale.getDefault(), "transform: %d,%d | %d,%d", beforeWidth,
                beforeHeight, afterWidth, afterHeight));
        // Float division, so a zero source dimension yields an infinite or NaN scale rather than
        // an exception.
        float scaleX = 1f * afterWidth / beforeWidth;
        float scaleY = 1f * afterHeight / beforeHeight;
        Point afterPoint = new Point();
        if (fillAfter) {
            // Trace: 640×480 into 1080×1920 gives scale 1.6875 and a stretched height of 810, so
            // dy is 555. Point (320,240) maps to (540,960), the target centre.
            float scale = Math.min(scaleX, scaleY);
            float stretchAfterWidth = beforeWidth * scale;
            float dx = Math.abs(stretchAfterWidth - afterWidth) / 2;
            float stretchAfterHeight = beforeHeight * scale;
            float dy = Math.abs(stretchAfterHeight - afterHeight) / 2;
            afterPoint.x = (int) (sourceX * scale + dx);
            afterPoint.y = (int) (sourceY * scale + dy);
        } else {
            // Same frames: scale is 4 and the stretched width is 2560, so dx is 740. (320,240)
            // maps to (1280−740, 960−0) = (540,960).
            float scale = Math.max(scaleX, scaleY);
            float stretchAfterWidth = beforeWidth * scale;
            float dx = Math.abs(stretchAfterWidth - afterWidth) / 2;
            float stretchAfterHeight = beforeHeight * scale;
            float dy = Math.abs(stretchAfterHeight - afterHeight) / 2;
            afterPoint.x = (int) (sourceX * scale - dx);
            afterPoint.y = (int) (sourceY * scale - dy);
        }
        return afterPoint;
    }
}
