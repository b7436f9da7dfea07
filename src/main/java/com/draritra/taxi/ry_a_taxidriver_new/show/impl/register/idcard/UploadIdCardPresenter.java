/*
 * Lets the user supply one registration photo from the gallery or the camera, compresses it,
 * uploads it and posts the resulting URL on the event bus before closing the page. onViewCreated
 * stores the slot from the launching intent in photoType, which later tags the result. The
 * permission requests record in fromGallery which source was asked for, so onPermissionGranted
 * opens the matching one. Gallery picks arrive in onPhotosPicked and camera shots in
 * onActivityResult. Both compress with the same settings, fall back to the uncompressed file on
 * failure and end in uploadPhoto, which uses the parent's uploadPolicy.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.draritra.camera.camera.CameraHelper;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.TakePhotoResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpLoadPolicyRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.UploadIdCardActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ExtraUpdateView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ExtraView;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import frame.tool.android.file.FileUtils2;
import media.image.compress.CompressListener;
import media.image.compress.ImageCompressor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * 注册上传照片
 */
public class UploadIdCardPresenter extends UploadPhotoPresenter<ExtraUpdateView> implements ExtraView {

    /**
     * Photo slot passed to the camera and sent with TakePhotoResultEvent; it stays 1 until
     * onViewCreated replaces it with the "KEY_TYPE" extra.
     */
    private int photoType = 1;

    /**
     * True after a storage permission request and false after a camera one. onPermissionGranted
     * reads it to choose between gallery and camera, so it must be set before requestPermissions
     * runs.
     */
    private boolean fromGallery = false;

    public UploadIdCardPresenter(@NonNull HostContext context, BaseDialogView view) {
        super(context, view);
    }

    /**
     * Builds the intent for UploadIdCardActivity and stores idType under "KEY_TYPE", the same key
     * onViewCreated reads back into photoType.
     */
    public static Intent createIntent(Context context, int idType) {
        Intent intent = new Intent(context, UploadIdCardActivity.class);
        intent.putExtra("KEY_TYPE", idType);
        return intent;
    }

    /**
     * Only one image may be picked, and onPhotosPicked uses only the first entry.
     */
    @Override
    public int getMaxPickCount() {
        return 1;
    }

    /**
     * Handles gallery picks. An empty list does nothing; otherwise only the first path is
     * compressed and uploaded.
     */
    @Override
    public void onPhotosPicked(ArrayList<String> options) {
        super.onPhotosPicked(options);
        RyLog.i("选择图片路径" + new Gson().toJson(options));
        if (!options.isEmpty()) {
            ImageCompressor compress = ImageCompressor.load(getContext(), FileUtils2.getFile(options.get(0)));
            // Level 4 and a cap of 5 * 1024 KB (5 MB) are also the settings of the camera path in
            // onActivityResult, so change both together.
            compress.setLevel(4);
            compress.setMaxSizeKb(5 * 1024);
            compress.start(getContext(), new CompressListener() {
                @Override
                public void onStart() {
                    getView().setLoading(false);
                }

                @Override
                public void onSuccess(File file) {
                    getView().hideLoading();
                    uploadPhoto(file.getPath());
                }

                @Override
                public void onError(Throwable e) {
                    getView().hideLoading();
                    RyLog.e(e.getMessage() + " is compress failures");
                    // If compression fails, the original picked file is uploaded as it is, so a
                    // compression failure still leads to an upload attempt.
                    uploadPhoto(options.get(0));
                }
            });
        }
    }

    @Override
    protected void fillUploadPolicyRequest(@NonNull UpLoadPolicyRequest request) {
        // The only change this presenter makes to the policy request is marking it for the
        // registration sub-directory.
        request.setRegisterSubDir();
    }

    @Override
    public void requestStoragePermission() {
        // The gallery path asks for storage access only.
        this.fromGallery = true;
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void requestCameraPermission() {
        this.fromGallery = false;
        // The camera path asks for both camera and storage access, and it clears the flag so that
        // a grant opens the camera.
        requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionGranted() {
        // Close the permission dialog, if one is showing, before opening a source.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (this.fromGallery) {
            getView().openGallery();
        } else {
            // The camera is launched from the host activity with photoType; onActivityResult
            // handles the returned shot by checking for CameraHelper.RESULT_PHOTO.
            CameraHelper.with((Activity) getContext()).takePhoto(photoType);
        }
    }

    @Override
    public void onPermissionDenied() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        // A denial only shows a centred toast; no source is opened and fromGallery keeps its
        // value.
        ToastUtils.toastInCenter(getResourceString(R.string.ry_core_camera_permission_fail_hint));
    }

    /**
     * Uploads the file at url with the current uploadPolicy. On error it requests a new policy for
     * the next attempt and shows the message. On success the first returned URL is posted with
     * photoType, the image cache is cleared and the page closes.
     */
    private void uploadPhoto(String url) {
        OssImageUploader uploader = new OssImageUploader(getContext());
        uploader.uploadWithReferer(url, uploadPolicy, new OssImageUploader.UploadCallback() {
            @Override
            public void onStart() {
                getView().setLoading(true);
            }

            @Override
            public void onError(String msg) {
                requestUploadPolicy();
                getView().hideLoading();
                ToastUtils.toast(msg);
            }

            @Override
            public void onSuccess(ArrayList<String> httpPaths) {
                getView().hideLoading();

                // An empty or null path list counts as a failure: the page stays open and a toast
                // reports that the upload failed.
                if (!NullPointUtils.isEmpty(httpPaths)) {
                    // Subscribers receive the slot and the first remote path; any further paths
                    // are ignored.
                    EventBus.getDefault().post(new TakePhotoResultEvent(photoType, httpPaths.get(0)));
                    FileUtils2.clearCache(getContext());
                    finishPage();
                } else {
                    ToastUtils.toast("图片上传失败");
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a resultCode equal to CameraHelper.RESULT_PHOTO is handled here. data is final
        // because the compression callbacks read the path from it again.
        if (resultCode == CameraHelper.RESULT_PHOTO) {
            ImageCompressor compress = ImageCompressor.load(getContext(), FileUtils2.getFile(CameraHelper.getResultPath(data)));
            compress.setLevel(4);
            compress.setMaxSizeKb(5 * 1024);
            compress.start(getContext(), new CompressListener() {
                @Override
                public void onStart() {
                    getView().setLoading(false);
                }

                @Override
                public void onSuccess(File file) {
                    getView().hideLoading();
                    uploadPhoto(file.getPath());
                }

                @Override
                public void onError(Throwable e) {
                    getView().hideLoading();
                    RyLog.e(e.getMessage() + " is compress failures");
                    // On compression failure the camera's original file is uploaded, the same
                    // fallback that onPhotosPicked uses.
                    uploadPhoto(CameraHelper.getResultPath(data));
                }
            });
        }
    }


    @Override
    public void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        // The host context is cast to Activity, so this presenter must be hosted by one;
        // onPermissionGranted relies on the same cast.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            // A missing extra keeps slot 1, the field's initial value, and the view is then
            // redrawn for the chosen slot.
            this.photoType = intent.getIntExtra("KEY_TYPE", 1);
            getView().updateView(this.photoType);
        }
    }
}
