/*
 * Encodes text with ZXing into a bit matrix of the requested pixel size and paints it black on
 * white into an ARGB bitmap. The logo variant encodes at level H and draws the logo scaled into a
 * centred square. Both go through encode, which returns null for empty content, a non-positive
 * size or an encoding error.
 */
package com.briroria.draritra.coach.client.lib_utils.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (encoded with ZXing) as square bitmaps, optionally with a logo in the middle.
 */
public class QrcodeOptUtils {

    /**
     * Null when the content is empty or cannot be encoded.
     */
    public static Bitmap createQRCode(String content, int size) {
        return encode(content, size, ErrorCorrectionLevel.M);
    }

    /**
     * The logo takes 1/ratio of the code's width; the high error correction level keeps the code
     * readable under it.
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, float ratio, Bitmap logo) {
        Bitmap qr = encode(content, size, ErrorCorrectionLevel.H);
        if (qr == null || logo == null || ratio <= 0) {
            return qr;
        }
        // Example: size 400 and ratio 5 give an 80-pixel logo; left = (400 - 80) / 2 = 160, so the
        // logo spans 160 to 240 on both axes.
        int logoSize = (int) (size / ratio);
        int left = (size - logoSize) / 2;
        // A null source rectangle scales the whole logo into the square.
        new Canvas(qr).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return qr;
    }

    private static Bitmap encode(String content, int size, ErrorCorrectionLevel level) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
            // A margin of 1 keeps a one-module quiet zone around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            // QRCodeWriter scales the code to fill the requested size, so the matrix is size
            // pixels wide and tall.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major layout: pixel (x, y) lands at y * size + x, which setPixels then
                    // reads with a stride of size.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
