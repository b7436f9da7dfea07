/*
 * Lets a page take a photo or pick images from the gallery and pass the compressed file paths to
 * its presenter. The presenter first gets setOptionList and showOptionDialog, and a chosen option
 * index is sent back to it through onOptionSelected. openCamera and openGallery set up compression
 * and orientation correction on a TakePhoto helper that is built lazily, then start the pick. The
 * helper asks invoke() about permissions; when the answer is WAIT, the call's InvokeParam is
 * stored until onRequestPermissionsResult passes it to PermissionManager. Results reach
 * takeSuccess, which forwards the paths on the main thread.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.OptionDialog;
import com.briroria.draritra.android.ry_common.takephoto.app.TakePhoto;
import com.briroria.draritra.android.ry_common.takephoto.app.TakePhotoImpl;
import com.briroria.draritra.android.ry_common.takephoto.compress.CompressConfig;
import com.briroria.draritra.android.ry_common.takephoto.model.CropOptions;
import com.briroria.draritra.android.ry_common.takephoto.model.InvokeParam;
import com.briroria.draritra.android.ry_common.takephoto.model.LubanOptions;
import com.briroria.draritra.android.ry_common.takephoto.model.TContextWrap;
import com.briroria.draritra.android.ry_common.takephoto.model.TImage;
import com.briroria.draritra.android.ry_common.takephoto.model.TResult;
import com.briroria.draritra.android.ry_common.takephoto.model.TakePhotoOptions;
import com.briroria.draritra.android.ry_common.takephoto.permission.InvokeListener;
import com.briroria.draritra.android.ry_common.takephoto.permission.PermissionManager;
import com.briroria.draritra.android.ry_common.takephoto.permission.TakePhotoInvocationHandler;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.io.File;
import java.util.ArrayList;

import app.mvp.view.HostContext;

public abstract class TakePhotoView<IP extends ImagePickerView> extends TitleView<ImagePickerView> implements PhotoUploadView, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Built once by getTakePhoto(), because getContext() must be an Activity.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when invoke() gets WAIT, and read by onRequestPermissionsResult; any other result
     * leaves the previous value in place.
     */
    private InvokeParam invokeParam;
    /**
     * Bound to the main looper in the constructor, so that takeSuccess can post to the main
     * thread.
     */
    private Handler handler;
    private OptionDialog photoSelectDialog;

    public TakePhotoView(@NonNull HostContext hostContext) {
        super(hostContext);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void setOptionList(ArrayList<String> options) {
        // Each call replaces the previous dialog without showing it; showOptionDialog() shows it.
        // position indexes options.
        photoSelectDialog = new OptionDialog(getContext(), options);
        photoSelectDialog.setOnItemSelectListener(new OptionDialog.OnItemSelectListener() {
            @Override
            public void onItemClick(int position) {
                getPresenter().onOptionSelected(position);
            }
        });
    }

    @Override
    public void openCamera() {
        Uri uri;
        // On API 29 and later, an empty MediaStore row is inserted to get a content URI, in
        // external storage when it is mounted and in internal storage otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = getContext().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            }
        } else {
            // Before API 29, the URI points to a file named "<current millis>.jpg" in a temp
            // folder on external storage, and the folder is created if it is missing.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            uri = Uri.fromFile(file);
        }
        // Compression and orientation correction are set again on every call, before the capture
        // starts.
        getTakePhoto().onEnableCompress(createCompressConfig(), true);
        getTakePhoto().setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
        // isCropEnabled() returns false here, so the plain capture is used unless a subclass
        // overrides it.
        if (isCropEnabled()) {
            getTakePhoto().onPickFromCaptureWithCrop(uri, createCropOptions());
        } else {
            getTakePhoto().onPickFromCapture(uri);
        }
    }

    @Override
    public void openGallery() {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = getContext().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            }
        } else {
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            uri = Uri.fromFile(file);
        }
        getTakePhoto().onEnableCompress(createCompressConfig(), true);
        getTakePhoto().setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
        if (isCropEnabled()) {
            // A maximum of 1 selects single pick; any other value, such as 9, uses the
            // multiple-pick call with that count.
            if (getPresenter().getMaxPickCount() == 1) {
                getTakePhoto().onPickFromGalleryWithCrop(uri, createCropOptions());
            } else {
                getTakePhoto().onPickMultipleWithCrop(getPresenter().getMaxPickCount(), createCropOptions());
            }
        } else {
            if (getPresenter().getMaxPickCount() == 1) {
                getTakePhoto().onPickFromGallery();
            } else {
                getTakePhoto().onPickMultiple(getPresenter().getMaxPickCount());
            }
        }
    }

    @Override
    public void showOptionDialog() {
        // Does nothing unless setOptionList() ran first.
        if (!NullPointUtils.isEmpty(photoSelectDialog)) {
            photoSelectDialog.show();
        }
    }

    private CropOptions createCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // An aspect of 660:360 reduces to 11:6, a wide crop frame.
        builder.setAspectX(660).setAspectY(360);
        builder.setWithOwnCrop(true);//是否使用自带裁剪
        return builder.create();
    }

    private CompressConfig createCompressConfig() {
        // The size limit given to Luban is 300 * 1024 = 307200.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(300 * 1024).create());
        config.enableReserveRaw(false);
        return config;
    }

    public boolean isCropEnabled() {
        return false;
    }


    @Override
    public IP getPresenter() {
        return (IP) super.getPresenter();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoInvocationHandler.of(this) receives this view as its InvokeListener; the
            // Activity cast throws ClassCastException if getContext() is not an Activity.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl((Activity) getContext(), this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Converts the raw permission result into a type and passes it, with the stored
        // invokeParam, to PermissionManager.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult((Activity) getContext(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of((Activity) getContext()), invokeParam.getMethod());
        // Only a WAIT result keeps the call, so that a later permission result can go on with it.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Posted to the main-looper handler, so onPhotosPicked runs on the main thread whichever
        // thread delivers the result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> imagePath = new ArrayList<>();
                for (TImage image : result.getImages()) {
                    // The compressed path is collected, not the original, with one entry per image
                    // in result order.
                    imagePath.add(image.getCompressPath());
                }
                getPresenter().onPhotosPicked(imagePath);
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures are only logged, and the presenter is not told; takeCancel does nothing either.
        RyLog.e(msg);
    }

    @Override
    public void takeCancel() {
    }
}
