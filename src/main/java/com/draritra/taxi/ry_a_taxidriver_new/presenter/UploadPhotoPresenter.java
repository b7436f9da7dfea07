/*
 * Drives picking one photo for upload. After the view is created, it hands the view three option
 * labels, keeps a parallel list of actions, and fetches an upload policy for a logged-in user.
 * Choosing an option shows a permission description dialog and requests either camera and storage
 * or storage alone through PermissionGen. The grant and denial callbacks dismiss that dialog and,
 * according to the storagePermissionRequested flag, open the gallery or camera or show the
 * matching failure toast.
 */
package com.draritra.taxi.ry_a_taxidriver_new.presenter;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpLoadPolicyRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UpLoadPolicyResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.UpLoadPolicyProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.PermissionDescriptionDialog;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView;
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

import app.mvp.view.HostContext;
import kr.co.namee.permissiongen.PermissionGen;

/**
 * @description Photo upload presenter.
 */
public class UploadPhotoPresenter<IV extends PhotoUploadView> extends PermissionPresenter<PhotoUploadView> implements ImagePickerView {

    /**
     * One action per option label; the index the view reports selects the action.
     */
    private interface PhotoAction {
        void execute();
    }

    /**
     * Null until the policy request succeeds; it is set only in that request's onSuccess.
     */
    protected UpLoadPolicyResponse uploadPolicy;
    protected PermissionDescriptionDialog permissionDialog;
    private final ArrayList<String> photoOptionLabels = new ArrayList<>();
    private final ArrayList<PhotoAction> photoActions = new ArrayList<>();
    /**
     * Set by the chosen action before permissions are requested: true for the gallery, which needs
     * storage only, and false for the camera. Both permission callbacks read it.
     */
    protected Boolean storagePermissionRequested = false;

    public UploadPhotoPresenter(@NonNull HostContext context, BaseDialogView view) {
        super(context, view);
    }

    private void initPhotoOptions() {
        // Both lists are cleared and rebuilt in the same order, so label i and action i always
        // match: 0 is camera, 1 is gallery, and 2 is cancel, which does nothing.
        photoOptionLabels.clear();
        photoOptionLabels.add("拍照");
        photoOptionLabels.add("从相册选取");
        photoOptionLabels.add("取消");
        getView().setOptionList(photoOptionLabels);

        photoActions.clear();
        photoActions.add(() -> {
            storagePermissionRequested = false;
            requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        photoActions.add(() -> {
            storagePermissionRequested = true;
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        photoActions.add(() -> {});
    }

    @Override
    public void onPermissionDenied() {
        if (permissionDialog != null && permissionDialog.isShowing()) permissionDialog.dismiss();
        if (storagePermissionRequested) {
            ToastUtils.toastInCenter(getResourceString(R.string.ry_core_storage_permission_fail_hint));
        } else {
            ToastUtils.toastInCenter(getResourceString(R.string.ry_core_camera_permission_fail_hint));
        }
    }

    protected void requestUploadPolicy() {
        // Without a logged-in user no request is sent, and uploadPolicy keeps its current value.
        if (!getUserInfo().isLoggedIn()) return;
        UpLoadPolicyRequest request = new UpLoadPolicyRequest();
        // Subclasses add their parameters through this hook before the request is sent; the base
        // version leaves the request unchanged.
        fillUploadPolicyRequest(request);
        new UpLoadPolicyProtocol().request(request, new ProtocolCallback<BaseJsonResponse<UpLoadPolicyResponse>>() {

            @Override
            public void onError(ErrorMsg responseError) {
                super.onError(responseError);
            }

            @Override
            public void onSuccess(BaseJsonResponse<UpLoadPolicyResponse> data) {
                // Replaces uploadPolicy with whatever result arrives; onError leaves the previous
                // policy in place.
                uploadPolicy = data.getResult();
            }
        });
    }

    @Override
    public IV getView() {
        return (IV) super.getView();
    }

    protected void requestPermissions(String... permissions) {
        // A new description dialog is made for each request and kept in permissionDialog so the
        // result callbacks can dismiss it.
        permissionDialog = new PermissionDescriptionDialog(getContext());
        permissionDialog.showPermissions(permissions);
        // The context is cast to Activity, so this presenter must be hosted by an Activity;
        // request code 9999 is attached to this permission request.
        PermissionGen.with((Activity) getContext())
                .addRequestCode(9999)
                .permissions(permissions)
                .request();
    }

    @Override
    public void onPhotosPicked(ArrayList<String> options) {

    }

    @Override
    public void onOptionSelected(int position) {
        // Positions that ListUtils.checkPositionRight rejects are ignored, so a stray index runs
        // no action.
        if (ListUtils.checkPositionRight(position, photoActions)) {
            photoActions.get(position).execute();
        }
    }

    @Override
    public int getMaxPickCount() {
        // Only one photo may be picked at a time.
        return 1;
    }

    @Override
    public void onPermissionGranted() {
        if (permissionDialog != null && permissionDialog.isShowing()) permissionDialog.dismiss();
        if (storagePermissionRequested) {
            getView().openGallery();
        } else {
            getView().openCamera();
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // Options are set after super.onViewCreated, once the view exists and the presenter is
        // registered with EventBus.
        initPhotoOptions();
        requestUploadPolicy();
    }

    /**
     * Fill upload policy request parameters.
     */
    protected void fillUploadPolicyRequest(@NonNull UpLoadPolicyRequest request) {
    }
}
