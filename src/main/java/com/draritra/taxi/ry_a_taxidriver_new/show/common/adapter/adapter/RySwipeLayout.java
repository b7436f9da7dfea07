package com.draritra.taxi.ry_a_taxidriver_new.show.common.adapter.adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.swipe.SwipeLayout;

/**
 * The row layout of a RyRecyclerSwipeAdapter: a SwipeLayout whose bottom view (e.g. a delete
 * button) is revealed by swiping the row.
 */
public class RySwipeLayout extends SwipeLayout {

    public RySwipeLayout(Context context) {
        super(context);
    }

    public RySwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
