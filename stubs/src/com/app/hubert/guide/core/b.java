package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import f.c.a.a.c.a;
import f.c.a.a.c.e;

/**
 * Stand-in for NewbieGuide's Controller (not served; obfuscated names as the app calls them): shows
 * the pages over the activity, one at a time, once per label. n() show, k() is showing, q(i) show page
 * i, l() remove.
 */
public class b {
    private final Activity mActivity;
    private final String mLabel;
    private final List<a> mPages;
    private FrameLayout mOverlay;
    private int mCurrent = -1;

    b(Activity activity, String label, List<a> pages) {
        mActivity = activity;
        mLabel = label;
        mPages = pages;
    }

    public void n() {
        SharedPreferences prefs = mActivity.getSharedPreferences("newbie_guide", Activity.MODE_PRIVATE);
        if (mPages.isEmpty() || prefs.getBoolean(mLabel, false) || k()) {
            return;
        }
        prefs.edit().putBoolean(mLabel, true).apply();
        mOverlay = new FrameLayout(mActivity);
        mOverlay.setBackgroundColor(Color.argb(0xb2, 0, 0, 0));
        mOverlay.setClickable(true);
        mOverlay.setOnClickListener(v -> {
            if (mPages.get(mCurrent).isEverywhereCancelable()) {
                if (mCurrent + 1 < mPages.size()) {
                    q(mCurrent + 1);
                } else {
                    l();
                }
            }
        });
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mOverlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        q(0);
    }

    public boolean k() {
        return mOverlay != null && mOverlay.getParent() != null;
    }

    public void q(int index) {
        if (!k() || index < 0 || index >= mPages.size()) {
            return;
        }
        mCurrent = index;
        mOverlay.removeAllViews();
        // Highlights are not cut out of the dim layer in this stub; only each one's guide layout
        // is placed, whereas NewbieGuide clears the highlighted area.
        for (a.HighLight h : mPages.get(index).getHighLights()) {
            showGuide(h.view, h.guide);
        }
    }

    public void l() {
        if (k()) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
        mOverlay = null;
    }

    /** Inflates a guide's layout beside its anchor, on the side its gravity names. */
    private void showGuide(View anchor, e guide) {
        View view = mActivity.getLayoutInflater().inflate(guide.getLayoutRes(), mOverlay, false);
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationInWindow(at);
        mOverlay.getLocationInWindow(origin);
        int top = at[1] - origin[1];
        e.a margin = new e.a();
        margin.a = at[0] - origin[0];
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (guide.getGravity() == Gravity.TOP) {
            lp.gravity = Gravity.BOTTOM;
            margin.d = mOverlay.getHeight() - top + guide.getPadding();
        } else {
            margin.b = top + anchor.getHeight() + guide.getPadding();
        }
        guide.c(margin, mOverlay, anchor);
        lp.setMargins(margin.a, margin.b, margin.c, margin.d);
        mOverlay.addView(view, lp);
        guide.e(view, this);
    }
}
