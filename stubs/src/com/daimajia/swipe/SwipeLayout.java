/*
 * Stand-in for the SwipeLayout library (com.daimajia.swipelayout): the served build needs the pre-AndroidX support
 * library, which does not link beside AndroidX here. Only the members the app calls: a row whose top (last) child
 * slides aside to show the bottom (first) child when swiped, with open/close listeners.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private boolean open;
    private float downX;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored; the library lays down or pulls out the bottom view according to this mode.
     */
    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int openWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        if (open || surface() == null) return;
        for (SwipeListener l : listeners) l.onStartOpen(this);
        surface().setTranslationX(-openWidth());
        open = true;
        for (SwipeListener l : listeners) l.onOpen(this);
    }

    public void close() {
        close(true);
    }

    /**
     * The smooth flag is ignored and the surface jumps, where the library animates a smooth close.
     */
    public void close(boolean smooth) {
        if (!open || surface() == null) return;
        for (SwipeListener l : listeners) l.onStartClose(this);
        surface().setTranslationX(0);
        open = false;
        for (SwipeListener l : listeners) l.onClose(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Nothing moves until the finger is lifted, unlike the library, which drags the surface
        // along with the finger.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (ev.getX() - downX < -24) open();
            else if (ev.getX() - downX > 24) close();
        }
        return true;
    }
}
