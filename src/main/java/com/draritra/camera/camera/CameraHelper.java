package com.draritra.camera.camera;

import android.app.Activity;
import android.content.Intent;

/**
 * Takes a photo with the device's camera through CameraActivity, which answers the caller's
 * request with RESULT_PHOTO and the photo's path.
 */
public class CameraHelper {

    public static final int RESULT_PHOTO = 17;
    static final String EXTRA_PATH = "path";

    private final Activity activity;

    private CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public static CameraHelper with(Activity activity) {
        return new CameraHelper(activity);
    }

    public void takePhoto(int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), requestCode);
    }

    public static String getResultPath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_PATH);
    }
}
