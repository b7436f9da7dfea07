/*
 * Hosts a web view presenter and runs the camera permission check that must pass before face
 * verification starts. requestCameraPermission chooses request code 12 for the Trtc path or 11 for
 * the older path, and stores the cameraAndSome flag for later callbacks. A denial with no
 * rationale due opens a dialog that sends the user to app settings under the same code. On return
 * from settings, onActivityResult calls requestCameraPermission again. Every other request code
 * goes to the presenter, its take-photo helper and PermissionGen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.ImmersiveStatusBarUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract.WebFaceVerifyView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.face.FaceVerifyManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.view.BaseWebViewPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.view.WebViewPresenter;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class RyWebInnerActivity extends RyBaseActivity {

    private static final String TAG = "RyWebInnerActivity";

    AlertDialog mSettingsDialog;

    /**
     * Holds the remembered cameraAndSome value. It is read again after the settings round trip and
     * when code 11 is granted, because those callbacks do not carry it.
     */
    private boolean mCameraRecordVerify;

    private WebViewPresenter mDelegate;

    private void showPermissionDeniedToast() {
        // Along with the toast, the face-verify manager's state is reset.
        ToastUtils.toast("用户拒绝了权限，请重新进入并允许权限");
        FaceVerifyManager.getInstance().reset();
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED for the given permission. On API 23 and
     * above it asks ContextCompat; below that it asks the package manager.
     */
    private int checkCameraPermission(final String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionResult = ContextCompat.checkSelfPermission(this, permission);
            RyLog.d(TAG, "checkSdkPermission >=23 " + permissionResult + " permission=" + permission);
            return permissionResult;
        } else {
            int permissionResult =  getPackageManager().checkPermission(permission, getPackageName());
            RyLog.d(TAG, "checkSdkPermission <23 =" + permissionResult + " permission=" + permission);
            return permissionResult;
        }
    }

    private void openAppSettings(int requestCode) {
        // The package: URI points the app-details settings screen at this app. If no activity
        // resolves the intent, nothing starts and no result arrives for requestCode.
        Uri packageURI = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        // Verify that the intent will resolve to an activity
        if (getPackageManager().resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    private void showSettingsPrompt(final int requestCode) {
        showSettingsDialog(requestCode);
    }

    private void showSettingsDialog(final int requestCode) {
        // The dialog cannot be cancelled, so the user must pick a button. The positive button
        // opens app settings under requestCode, which onActivityResult maps back to a fresh
        // permission check. The negative button resets the face-verify manager.
        mSettingsDialog = new AlertDialog.Builder(this)
                .setTitle("权限申请提示")
                .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mSettingsDialog != null && mSettingsDialog.isShowing()) {
                            mSettingsDialog.dismiss();
                        }
                        mSettingsDialog = null;

                        openAppSettings(requestCode);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mSettingsDialog != null && mSettingsDialog.isShowing()) {
                            mSettingsDialog.dismiss();
                        }
                        mSettingsDialog = null;

                        FaceVerifyManager.getInstance().reset();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(mDelegate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the face-verify manager reports the result as fully handled, the method returns
        // without calling super.onActivityResult.
        if (requestCode == FaceVerifyManager.REQUEST_VIDEO) {
            RyLog.d(TAG, "onActivityResult recordVideo");
            boolean needBreak = FaceVerifyManager.getInstance().handleActivityResult(requestCode, resultCode, data);
            if (needBreak) {
                return;
            }
        } else if (requestCode == 12) {
            RyLog.d(TAG, "onActivityResult camera");
            // Code 12 returns from the settings screen opened for the Trtc path, and the
            // permission is checked again with the remembered flag. For example, if the user
            // granted the camera in settings, this leads straight to startTrtcFaceVerify.
            requestCameraPermission(true, mCameraRecordVerify);
        } else if (requestCode == 11) {
            RyLog.d(TAG, "onActivityResult cameraAndSome");
            requestCameraPermission(false, mCameraRecordVerify);
        } else {
            mDelegate.getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @PermissionFail(requestCode = 9999)
    public void onCameraPermissionFail() {
        // PermissionGen reaches this method when a request with code 9999 is denied; the handling
        // is left to the presenter.
        mDelegate.getPresenter().onPermissionDenied();
    }

    @PermissionSuccess(requestCode = 9999)
    public void onCameraPermissionSuccess() {
        mDelegate.getPresenter().onPermissionGranted();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter and its take-photo helper are created and restored before super.onCreate.
        // This way mDelegate is already set if the base class calls initDelegate there.
        mDelegate = new WebViewPresenter(this);
        mDelegate.getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_web_activity_inner);
        ImmersiveStatusBarUtils.setImmersive(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BaseWebViewPresenter delegate = mDelegate;
        // The presenter, cast to WebFaceVerifyView, sees the key first. If it returns true the
        // event is consumed; otherwise the default key handling runs.
        if (delegate != null && ((WebFaceVerifyView) delegate.getPresenter()).onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 12) {
            // An empty result array, as when the request is interrupted, ends the handling with no
            // prompt, no toast and no reset.
            if (grantResults.length <= 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RyLog.d(TAG, "onRequestPermissionsResult grant");
                mDelegate.getChromeClient().startTrtcFaceVerify();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // This branch covers a denial while no rationale is due, typically after "don't
                // ask again", and leads to the settings prompt with code 12. A denial while a
                // rationale is still due only shows the toast and resets.
                RyLog.d(TAG, "onRequestPermissionsResult deny");
                showSettingsPrompt(12);
            } else {
                RyLog.d(TAG, "拒绝权限并且之前没有点击不再提醒");
                showPermissionDeniedToast();
            }
        } else if (requestCode == 11) {
            if (grantResults.length <= 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RyLog.d(TAG, "PERMISSION_QUEST_CAMERA_RECORD_VERIFY GRANTED ");
                // A grant on the older path starts verification with the flag remembered from
                // requestCameraPermission.
                mDelegate.getChromeClient().startOldFaceVerify(mCameraRecordVerify);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // On the older path, a denial with no rationale due shows both this toast and the
                // settings prompt.
                ToastUtils.toast("请前往设置->应用->权限中打开相机权限，否则功能无法正常运行");
                showSettingsPrompt(11);
            } else {
                RyLog.d(TAG, "onRequestPermissionsResult  camera deny");
                showPermissionDeniedToast();
            }
        } else {
            // Other codes go first to the presenter and then to PermissionGen, which dispatches
            // code 9999 to the annotated success and fail handlers.
            mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mDelegate.getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public void requestCameraPermission(boolean useTrtc, boolean cameraAndSome) {
        // The flag is stored before any branch, because the permission callbacks and the settings
        // round trip read it later. For example, with useTrtc false and cameraAndSome true, and
        // the camera not granted on API 23 or above, code 11 is requested. A grant then runs
        // startOldFaceVerify(true).
        mCameraRecordVerify = cameraAndSome;
        if (checkCameraPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            RyLog.d(TAG, "checkSelfPermission false");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Both branches issue the same request; only the log line differs.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    RyLog.d(TAG, "shouldShowRequestPermissionRationale true");
                    if (useTrtc) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 12);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11);
                    }
                } else {
                    RyLog.d(TAG, "shouldShowRequestPermissionRationale false");
                    //不再提示或者不可以提示
                    if (useTrtc) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 12);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11);
                    }
                }
            } else {
                // Below API 23 there is no runtime request, so a missing permission goes straight
                // to the settings prompt with the matching code.
                if (useTrtc) {
                    showSettingsPrompt(12);
                } else {
                    showSettingsPrompt(11);
                }
            }
        } else {
            RyLog.d(TAG, "checkSelfPermission true");
            if (useTrtc) {
                mDelegate.getChromeClient().startTrtcFaceVerify();
            } else {
                mDelegate.getChromeClient().startOldFaceVerify(cameraAndSome);
            }
        }
    }

}
