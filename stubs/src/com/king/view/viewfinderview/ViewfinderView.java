package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ViewfinderView (not served): the scan frame over the preview. It either shows the
 * scanner or the points of the codes found; a tap near a point reports that point's index.
 */
public class ViewfinderView extends View {
    /** Told which result point was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TOUCH_RADIUS = 100;
    private final List<Point> mPoints = new ArrayList<>();
    private boolean mShowPoints;
    private OnItemClickListener mListener;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShowPoints() {
        return mShowPoints;
    }

    public void showScanner() {
        mShowPoints = false;
        mPoints.clear();
        invalidate();
    }

    public void showResultPoints(List<Point> points) {
        mPoints.clear();
        mPoints.addAll(points);
        mShowPoints = true;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mShowPoints || event.getAction() != MotionEvent.ACTION_UP) {
            return mShowPoints;
        }
        for (int i = 0; i < mPoints.size(); i++) {
            Point p = mPoints.get(i);
            if (Math.hypot(p.x - event.getX(), p.y - event.getY()) <= TOUCH_RADIUS && mListener != null) {
                mListener.onItemClick(i);
                return true;
            }
        }
        return true;
    }
}
