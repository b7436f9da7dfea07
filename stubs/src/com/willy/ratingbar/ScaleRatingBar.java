package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for SimpleRatingBar's ScaleRatingBar (not served): a row of five stars as a plain view, drawn as
 * plain shapes (filled up to the rating, outlined after), a star 32 dp high where its size is left to it; a
 * touch sets the rating to the star under the finger (whole stars) unless it is an indicator.
 */
public class ScaleRatingBar extends View {
    /** Told when the rating changes; fromUser is true for a touch. */
    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    private final int mNumStars = 5;
    private float mRating;
    private boolean mIndicator;
    private OnRatingChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        float value = Math.max(0, Math.min(mNumStars, rating));
        if (value != mRating) {
            mRating = value;
            invalidate();
            if (mListener != null) {
                mListener.onRatingChange(this, value, fromUser);
            }
        }
    }

    public void setIsIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = Math.round(32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * mNumStars, widthMeasureSpec), resolveSize(star, heightMeasureSpec));
    }

    /** Each star a five-pointed shape in its fifth of the width; a star counts as given from half of it. */
    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) mNumStars;
        float r = Math.min(cell, getHeight()) * 0.45f;
        mPaint.setColor(0xFFFFA000);
        mPaint.setStrokeWidth(r / 8);
        for (int i = 0; i < mNumStars; i++) {
            mStar.reset();
            for (int p = 0; p < 10; p++) {
                double a = Math.PI * p / 5 - Math.PI / 2;
                float d = p % 2 == 0 ? r : r * 0.4f;
                float x = cell * (i + 0.5f) + (float) (d * Math.cos(a));
                float y = getHeight() / 2f + (float) (d * Math.sin(a));
                if (p == 0) mStar.moveTo(x, y); else mStar.lineTo(x, y);
            }
            mStar.close();
            mPaint.setStyle(i + 0.5f <= mRating ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawPath(mStar, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndicator || !isEnabled() || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setRating((float) Math.ceil(event.getX() * mNumStars / getWidth()), true);
            performClick();
        }
        return true;
    }
}
