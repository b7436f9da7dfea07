package com.king.wechat.qrcode.scanning.a;

import android.graphics.Bitmap;

import com.king.mlkit.vision.camera.f_2;

import org.opencv.core.Mat;

import java.util.List;

/**
 * Stand-in for WeChatQRCode's scanning analyzer (not served): wraps the codes read from a frame
 * into a result, the QR-code kind {@link a_2} when vertices are wanted (none are known here).
 */
public class a implements com.king.mlkit.vision.camera.o.a<List<String>> {
    private final boolean mOutputVertices;

    public a(boolean outputVertices) {
        mOutputVertices = outputVertices;
    }

    @Override
    public f_2<List<String>> a(Bitmap frame, List<String> codes) {
        if (codes == null || codes.isEmpty()) {
            return null;
        }
        return mOutputVertices ? new a_2<>(frame, codes, null) : new f_2<>(frame, codes);
    }

    /** A QR-code result with the corner points of each code, c(), or null when unknown. */
    public static class a_2<T> extends f_2<T> {
        private final List<Mat> mPoints;

        public a_2(Bitmap bitmap, T result, List<Mat> points) {
            super(bitmap, result);
            mPoints = points;
        }

        public List<Mat> c() {
            return mPoints;
        }
    }
}
