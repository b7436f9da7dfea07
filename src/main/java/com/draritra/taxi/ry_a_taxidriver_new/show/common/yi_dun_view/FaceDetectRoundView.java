package com.draritra.taxi.ry_a_taxidriver_new.show.common.yi_dun_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The face-detection overlay: a white mask with a round window over the camera preview, a ring
 * around the window, and two lines of tips above it (the action to do, then a hint).
 */
public class FaceDetectRoundView extends View {
    protected final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String tipTop = "";
    private String tipSecond = "";
    /**
     * The window radius as a share of half the view's smaller side.
     */
    protected float radiusScale = 0.8f;

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8f);
        ringPaint.setColor(0xFF3A7BFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public void setTipTopText(String tip) {
        tipTop = tip == null ? "" : tip;
        invalidate();
    }

    public void setTipSecondText(String tip) {
        tipSecond = tip == null ? "" : tip;
        invalidate();
    }

    /**
     * Clears the tips and restores the window.
     */
    public void reset() {
        tipTop = "";
        tipSecond = "";
        radiusScale = 0.8f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * radiusScale;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        float textSize = Math.max(getWidth(), 1) / 18f;
        textPaint.setTextSize(textSize);
        canvas.drawText(tipTop, cx, cy - radius - textSize * 2.5f, textPaint);
        textPaint.setTextSize(textSize * 0.75f);
        canvas.drawText(tipSecond, cx, cy - radius - textSize, textPaint);
    }
}
