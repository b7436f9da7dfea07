/*
 * Each pick or capture starts a system activity under one of two request codes. The host forwards
 * onActivityResult, which gathers the returned Uris and hands them to a background thread. That
 * thread copies each one into the cache through prepare, posts success or failure through
 * mainHandler, and deletes any MediaStore row that capture inserted. Crop options, limit and the
 * capture target are fields set when a request starts and read when its result arrives, so a new
 * request overwrites those of a pending one; the capture target and its flag also pass through the
 * saved-state bundle.
 */
package com.briroria.draritra.android.ry_common.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.briroria.draritra.android.ry_common.takephoto.compress.CompressConfig;
import com.briroria.draritra.android.ry_common.takephoto.model.CropOptions;
import com.briroria.draritra.android.ry_common.takephoto.model.TImage;
import com.briroria.draritra.android.ry_common.takephoto.model.TResult;
import com.briroria.draritra.android.ry_common.takephoto.model.TakePhotoOptions;
import com.briroria.draritra.android.ry_common.takephoto.uitl.ImageRotateUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * TakePhoto on the system camera and gallery. Each chosen photo is copied into the app's cache
 * directory, turned upright if asked, cropped around its centre to the crop aspect ratio, and
 * compressed to the configured size; the listener gets the resulting files on the main thread.
 */
public class TakePhotoImpl implements TakePhoto {
    /**
     * Only these two codes are handled and onActivityResult ignores all others, so a host can
     * forward every result.
     */
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_PICK = 1002;
    /**
     * Bundle keys that carry the capture target across activity recreation while the camera app is
     * in front.
     */
    private static final String KEY_CAPTURE_URI = "takephoto_capture_uri";
    private static final String KEY_CAPTURE_INSERTED = "takephoto_capture_inserted";

    private final Activity activity;
    private final TakeResultListener listener;
    /**
     * Callbacks from the worker thread are posted here so they run on the main thread; start
     * failures, cancels and empty results are reported on the calling thread instead.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null means no compression.
     */
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private CropOptions cropOptions;
    private Uri captureUri;
    /**
     * True only when capture inserted captureUri into MediaStore itself; that row is deleted once
     * the result is handled or cancelled.
     */
    private boolean captureInserted;
    /**
     * The upper bound on how many picked Uris are processed, never below 1.
     */
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
            captureInserted = savedInstanceState.getBoolean(KEY_CAPTURE_INSERTED);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_CAPTURE_URI, captureUri);
        outState.putBoolean(KEY_CAPTURE_INSERTED, captureInserted);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        pick(1, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(1, options);
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit, options);
    }

    /**
     * A file Uri cannot be handed to the camera app, so the camera then writes into a new
     * MediaStore entry instead.
     */
    private void capture(Uri outPutUri, CropOptions options) {
        cropOptions = options;
        // A file Uri is swapped for a fresh MediaStore row, and any other Uri is used as given. A
        // null Uri stays null, which later ends in takeFail with "no photo returned".
        captureUri = outPutUri != null && "file".equals(outPutUri.getScheme())
                ? activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues())
                : outPutUri;
        captureInserted = outPutUri != null && "file".equals(outPutUri.getScheme());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // Lets the camera app read and write the target Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    private void pick(int limit, CropOptions options) {
        this.limit = Math.max(limit, 1);
        cropOptions = options;
        // More than one photo uses ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE; a single photo
        // uses ACTION_PICK.
        Intent intent = new Intent(this.limit > 1 ? Intent.ACTION_GET_CONTENT : Intent.ACTION_PICK);
        intent.setType("image/*");
        if (this.limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK);
    }

    /**
     * If no activity accepts the intent, the failure goes to takeFail with an empty result.
     */
    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            listener.takeFail(new TResult(new ArrayList<>()), "no app to take photos: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        // Held in a local so the worker thread deletes this row even if a later request changes
        // captureUri.
        Uri inserted = requestCode == REQUEST_CAPTURE && captureInserted ? captureUri : null;
        // Any result other than RESULT_OK counts as a cancel, and an inserted row is removed.
        if (resultCode != Activity.RESULT_OK) {
            if (inserted != null) {
                activity.getContentResolver().delete(inserted, null, null);
            }
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            uris.add(captureUri);
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount() && i < limit; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        // Only the first Uri is checked for null.
        if (uris.isEmpty() || uris.get(0) == null) {
            listener.takeFail(new TResult(new ArrayList<>()), "no photo returned");
            return;
        }
        // Copying, decoding and compressing run off the main thread, and the inserted row is
        // deleted only after process has copied it.
        new Thread(() -> {
            process(uris);
            if (inserted != null) {
                activity.getContentResolver().delete(inserted, null, null);
            }
        }).start();
    }

    /**
     * Stops at the first failing Uri, and takeFail then receives the images finished before it.
     */
    private void process(List<Uri> uris) {
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                images.add(new TImage(prepare(uri).getAbsolutePath()));
            }
            TResult result = new TResult(images);
            mainHandler.post(() -> listener.takeSuccess(result));
        } catch (Exception e) {
            mainHandler.post(() -> listener.takeFail(new TResult(images), "take photo fail: " + e.getMessage()));
        }
    }

    private File prepare(Uri uri) throws Exception {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        // One stamp names both the copy and its compressed file.
        long stamp = System.nanoTime();
        File raw = new File(dir, stamp + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(raw)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // Orientation is fixed before cropping, so the crop applies to the upright picture.
        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
            ImageRotateUtil.of().correctImage(activity, Uri.fromFile(raw));
        }
        // Centre crop to the aspect ratio: 4000x3000 at 1:1 first tries height 4000, which exceeds
        // 3000, so both sides become 3000 and the crop starts at x 500, y 0. At 16:9 it is
        // 4000x2250, starting at y 375.
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(raw.getAbsolutePath());
            int width = bitmap.getWidth();
            int height = width * cropOptions.getAspectY() / cropOptions.getAspectX();
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = height * cropOptions.getAspectX() / cropOptions.getAspectY();
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
            // The cropped JPEG, at quality 95, replaces the copied file.
            try (OutputStream out = new FileOutputStream(raw)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        // maxSize is compared with a file length, so it is in bytes; without a config, or when the
        // file is small enough, the copy is returned as is.
        if (compressConfig == null || raw.length() <= compressConfig.getMaxSize()) {
            return raw;
        }
        return compress(raw, new File(dir, stamp + "_compress.jpg"));
    }

    /**
     * Halves the resolution while the image is large, then lowers the JPEG quality step by step
     * until the file fits the configured size (or the lowest quality is reached).
     */
    private File compress(File raw, File target) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass reads only the dimensions, without decoding any pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(raw.getAbsolutePath(), opts);
        int sample = 1;
        // The sample size doubles until the longer side divided by it is at most 1920: a
        // 4000-pixel side gives 2 (2000, still too big) and then 4 (1000).
        while (Math.max(opts.outWidth, opts.outHeight) / sample > 1920) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(raw.getAbsolutePath(), opts);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        // Tries quality 90, 80, down to 10; after the pass at 10, quality reaches 0 and the loop
        // ends, so the last bytes may still exceed maxSize.
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > compressConfig.getMaxSize() && quality > 0);
        try (OutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
        // The copy is kept only when the config asks to reserve the raw file.
        if (!compressConfig.isReserveRaw()) {
            raw.delete();
        }
        return target;
    }
}
