package com.briroria.draritra.android.ry_common.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.briroria.draritra.android.ry_common.takephoto.compress.CompressConfig;
import com.briroria.draritra.android.ry_common.takephoto.model.CropOptions;
import com.briroria.draritra.android.ry_common.takephoto.model.TResult;
import com.briroria.draritra.android.ry_common.takephoto.model.TakePhotoOptions;

/**
 * Takes photos with the camera or picks them from the gallery, optionally cropped and compressed;
 * the host activity forwards its lifecycle and results, and the result listener gets the files.
 */
public interface TakePhoto {

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGallery();

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickMultiple(int limit);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
