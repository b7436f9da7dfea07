/*
 * Wraps the activity that PermissionManager checks and requests permissions against, and is built
 * only through of.
 */
package com.briroria.draritra.android.ry_common.takephoto.model;

import android.app.Activity;

/**
 * The activity that photos are taken for.
 */
public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
