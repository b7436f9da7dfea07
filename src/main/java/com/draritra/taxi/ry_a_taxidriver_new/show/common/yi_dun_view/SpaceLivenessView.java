package com.draritra.taxi.ry_a_taxidriver_new.show.common.yi_dun_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * The overlay of the distance (space) liveness step: the round window shows whether the face is
 * at the right distance (ring type 1) or not (ring type 0), and shrinks or grows to tell the user
 * to come closer or move away.
 */
public class SpaceLivenessView extends FaceDetectRoundView {
    private static final int RING_OK = 0xFF3A7BFF;
    private static final int RING_WRONG = 0xFFFF5A5A;
    private ValueAnimator animator;

    public SpaceLivenessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 1 when the face is at the right distance, 0 when it is not.
     */
    public void setRingType(int type) {
        ringPaint.setColor(type == 1 ? RING_OK : RING_WRONG);
        invalidate();
    }

    /**
     * 1 when the face is too far (the window rests small), 0 when it is too close (it rests large).
     */
    public void setDistanceType(int type) {
        radiusScale = type == 1 ? 0.6f : 0.9f;
        invalidate();
    }

    /**
     * The face is too far: the window grows, asking the user to come closer.
     */
    public void showTooFar() {
        animateRadius(0.6f, 0.9f);
    }

    /**
     * The face is too close: the window shrinks, asking the user to move away.
     */
    public void showTooClose() {
        animateRadius(0.9f, 0.6f);
    }

    private void animateRadius(float from, float to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            radiusScale = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        ringPaint.setColor(RING_OK);
        super.reset();
    }
}
