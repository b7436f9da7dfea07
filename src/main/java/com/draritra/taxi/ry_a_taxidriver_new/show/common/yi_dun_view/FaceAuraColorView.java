package com.draritra.taxi.ry_a_taxidriver_new.show.common.yi_dun_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The coloured aura of the liveness check: a thick ring around the face circle in the colour the
 * detector asks for (the screen-light colour check).
 */
public class FaceAuraColorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceAuraColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.TRANSPARENT);
    }

    /**
     * Paints the ring in color (an ARGB value).
     */
    public void setAuraColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        paint.setStrokeWidth(size / 6f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f - size / 12f, paint);
    }
}
