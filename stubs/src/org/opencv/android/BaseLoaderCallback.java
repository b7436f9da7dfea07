package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for OpenCV's BaseLoaderCallback (gone from every served OpenCV): told whether the
 * OpenCV library could be loaded. By default a failure closes the activity that asked.
 */
public abstract class BaseLoaderCallback {
    public static final int SUCCESS = 0;
    public static final int INIT_FAILED = 255;

    protected final Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            Log.e("OpenCVLoader", "OpenCV could not be loaded, status " + status);
            if (mAppContext instanceof Activity) {
                ((Activity) mAppContext).finish();
            }
        }
    }
}
