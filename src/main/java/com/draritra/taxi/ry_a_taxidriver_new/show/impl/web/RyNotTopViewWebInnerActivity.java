/*
 * Hosts a web screen whose logic lives in a WebViewPresenter delegate. The activity creates the
 * delegate, registers it with the MVP delegate and passes lifecycle events to it. Activity
 * results, saved state and permission results go to the delegate or its photo helper before the
 * base activity handles them. Key presses also go to the delegate first. Camera permission
 * outcomes for request code 9999 reach the presenter through PermissionGen's annotated callbacks.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.view.WebViewPresenter;
import com.briroria.ruyuetripdriver.R;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class RyNotTopViewWebInnerActivity extends RyBaseActivity {

    private WebViewPresenter delegate;

    @Override
    public void initDelegate() {
        getMvpDelegate().add(delegate);
    }

    @Override
    protected void initImmersionBar() {
        View statusBarView = findViewById(R.id.ry_view_status_bar);
        // The dedicated status-bar view is painted first, and then ImmersionBar uses it as the
        // status bar area.
        statusBarView.setBackgroundColor(Color.parseColor("#007AFF"));
        ImmersionBar.with(this).statusBarView(statusBarView).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo helper handles the result before the base activity does.
        delegate.getTakePhoto().onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request code 9999 must match the code used when the permission was requested through
     * PermissionGen, or neither callback fires.
     */
    @PermissionFail(requestCode = 9999)
    public void onCameraPermissionFail() {
        delegate.getPresenter().onPermissionDenied();
    }

    @PermissionSuccess(requestCode = 9999)
    public void onCameraPermissionSuccess() {
        delegate.getPresenter().onPermissionGranted();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate is built and its photo helper restored before super.onCreate runs. Anything
        // the base class calls during its own onCreate therefore already sees a non-null delegate.
        delegate = new WebViewPresenter(this);
        delegate.getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ry_web_activity_inner);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (delegate != null) {
            // The presenter must be a WebFaceVerifyView or the call throws. A true result consumes the
            // key, so the base activity never sees it.
            if (delegate.getPresenter().onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //先执行代理的权限回调
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PermissionGen sends the result to the @PermissionSuccess and @PermissionFail methods
        // above, chosen by request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The photo helper saves its state here so that onCreate can pass it back after the
        // activity is recreated.
        delegate.getTakePhoto().onSaveInstanceState(outState);

        super.onSaveInstanceState(outState);
    }
}
