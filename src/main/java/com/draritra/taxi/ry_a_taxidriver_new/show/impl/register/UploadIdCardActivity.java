/*
 * Hosts the ID-card upload step through an UploadIdCardView and wires up the Android callbacks
 * that its TakePhoto helper and the permission flow depend on. The helper receives onCreate,
 * activity results and saved state. Permission results go to the view, the base class and
 * PermissionGen, which calls one of the two annotated methods below so the presenter learns
 * whether access was granted.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.UploadIdCardView;
import com.briroria.ruyuetripdriver.R;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class UploadIdCardActivity extends RyBaseActivity {

    private UploadIdCardView uploadIdCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        uploadIdCardView = new UploadIdCardView(this);
        uploadIdCardView.getTakePhoto().onCreate(savedInstanceState);//创建TakePhoto辅助类
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_register_activity_upload_id_card);
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(uploadIdCardView);
    }

    /**
     * 将Activity回调结果交给TakePhoto处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        uploadIdCardView.getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存实例状态时交给TakePhoto保存
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written into the same bundle that onCreate later passes to the helper, so the helper's
        // state comes back if the activity is recreated.
        uploadIdCardView.getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        uploadIdCardView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionsResultHandled();
        // PermissionGen calls the method below whose annotation has the same request code: the
        // success one when every permission was granted, the fail one otherwise. The value 9999
        // must match the code used when the permission was requested.
        PermissionGen.onRequestPermissionsResult((Activity) this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 9999)
    public void onCameraPermissionSuccess() {
        uploadIdCardView.getPresenter().onPermissionGranted();
    }

    @PermissionFail(requestCode = 9999)
    public void onCameraPermissionFail() {
        uploadIdCardView.getPresenter().onPermissionDenied();
    }
}
