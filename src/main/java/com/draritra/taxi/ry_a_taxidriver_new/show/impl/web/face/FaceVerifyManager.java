package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.face;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Face verification of the web pages: a page that asks for a video file (or calls the camera from
 * a secure origin) is answered by a front-camera recording, whose result comes back under request
 * code 17 and is handed to the page's file callback.
 */
public class FaceVerifyManager {

    public static final int REQUEST_VIDEO = 17;

    private static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadCallback;

    public static FaceVerifyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Camera requests are granted only to pages served over https.
     */
    public boolean isTrustedOrigin(String origin) {
        return origin != null && origin.startsWith("https://");
    }

    /**
     * True when the page's chooser asks for video (acceptType, or the chooser's own accept types
     * when it is null), i.e. a face recording.
     */
    public boolean isFaceVerifyChooser(WebView webView, WebChromeClient.FileChooserParams params, String acceptType) {
        if (acceptType != null) {
            return acceptType.startsWith("video");
        }
        if (params == null || params.getAcceptTypes() == null) {
            return false;
        }
        for (String type : params.getAcceptTypes()) {
            if (type != null && type.startsWith("video")) {
                return true;
            }
        }
        return false;
    }

    public void rememberFilePathCallback(ValueCallback<Uri[]> callback) {
        this.filePathCallback = callback;
    }

    /**
     * Old single-file chooser: records a video for the page at url.
     */
    public boolean startUrlVerify(ValueCallback<Uri> callback, String url, Activity activity) {
        if (callback == null || activity == null) {
            return false;
        }
        this.uploadCallback = callback;
        return startRecording(activity);
    }

    public boolean startChooserVerify(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                      WebChromeClient.FileChooserParams params) {
        if (activity == null || !isFaceVerifyChooser(webView, params, null)) {
            return false;
        }
        this.filePathCallback = callback;
        return startRecording(activity);
    }

    /**
     * Hands the recording (or nothing, when cancelled) to the waiting page; true when the result
     * was a face recording.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_VIDEO) {
            return false;
        }
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        deliver(result);
        return true;
    }

    /**
     * Ends a verification that cannot go on: the page gets an empty answer instead of waiting.
     */
    public void reset() {
        deliver(null);
    }

    private boolean startRecording(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            reset();
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_VIDEO);
        return true;
    }

    private void deliver(Uri result) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallback = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
    }
}
