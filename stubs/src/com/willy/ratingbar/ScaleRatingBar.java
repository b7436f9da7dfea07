package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for SimpleRatingBar's ScaleRatingBar (not served): a row of five stars as a plain view; a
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
