/*
 * Takes one photo through the system camera: onCreate picks a cache file and launches the capture
 * intent, onSaveInstanceState keeps that file's path, and onActivityResult checks the file and
 * returns its path.
 */
package com.draritra.camera.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the device's camera to write a photo into the cache, then hands its path back with
 * CameraHelper.RESULT_PHOTO; a cancelled shot closes with RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    /**
     * Must match a FileProvider declared in the manifest whose paths include the cache folder, or
     * getUriForFile throws IllegalArgumentException.
     */
    static final String AUTHORITY = "com.draritra.taxi.rental.fileprovider";
    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_PHOTO = "photo";

    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation while the camera is open, the path is restored and the capture is not
        // launched again; the pending result still arrives.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_PHOTO) != null) {
            photo = new File(savedInstanceState.getString(STATE_PHOTO));
            return;
        }
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        // The timestamp gives each shot its own file.
        photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, photo);
        // The write grant lets the camera app write to the content URI.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photo != null) {
            outState.putString(STATE_PHOTO, photo.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with no file written is still treated as cancelled.
        if (resultCode == RESULT_OK && photo.exists()) {
            setResult(CameraHelper.RESULT_PHOTO, new Intent().putExtra(CameraHelper.EXTRA_PATH, photo.getPath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        // The activity closes in every case once the camera returns.
        finish();
    }
}
