package com.draritra.taxi.ry_a_taxidriver_new.show.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading widget of the waiting dialogs: a rounded box with a ring whose arc turns, and a text
 * ("加载中" unless set) under it. setStyle gives the sizes and colours.
 */
public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String text = "加载中";
    private int radius = 40;
    private int strokeWidth = 6;
    private int bgColor = 0xFFFFFFFF;
    private int textColor = 0xFF666666;
    private int arcColor = 0xFF3F7BFF;
    private int ringColor = 0xFFDBDBDB;
    private int textSize = 32;
    private int padding = 20;
    private int startAngle = 0;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param radius      ring radius in px
     * @param strokeWidth ring width in px
     * @param bgColor     box colour
     * @param textColor   text colour
     * @param arcColor    turning arc colour
     * @param ringColor   ring track colour
     * @param textSize    text size in px
     * @param padding     space around and between ring and text in px
     */
    public void setStyle(int radius, int strokeWidth, int bgColor, int textColor, int arcColor,
                         int ringColor, int textSize, int padding) {
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.arcColor = arcColor;
        this.ringColor = ringColor;
        this.textSize = textSize;
        this.padding = padding;
        requestLayout();
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        int ring = 2 * (radius + strokeWidth);
        int width = (int) Math.max(ring, paint.measureText(text)) + 4 * padding;
        int height = ring + textSize + 3 * padding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, padding, padding, paint);

        float cx = getWidth() / 2f;
        float cy = padding + strokeWidth + radius;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ringColor);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(arcColor);
        canvas.drawArc(rect, startAngle, 90, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, cx, cy + radius + strokeWidth + padding + textSize, paint);

        // Turns the arc while the view is shown.
        if (isShown()) {
            startAngle = (startAngle + 10) % 360;
            postInvalidateDelayed(16);
        }
    }
}
