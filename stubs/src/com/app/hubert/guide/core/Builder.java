package com.app.hubert.guide.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import f.c.a.a.c.a;

/** Stand-in for NewbieGuide (not served): collects a guide's label (d) and pages (a); b() builds it, e() builds and shows it. */
public class Builder {
    private final Activity mActivity;
    private final List<a> mPages = new ArrayList<>();
    private String mLabel = "";

    public Builder(Activity activity) {
        mActivity = activity;
    }

    public Builder d(String label) {
        mLabel = label;
        return this;
    }

    public Builder a(a page) {
        mPages.add(page);
        return this;
    }

    public b b() {
        return new b(mActivity, mLabel, mPages);
    }

    public b e() {
        b controller = b();
        controller.n();
        return controller;
    }
}
