/*
 * Hosts the self check screen and hands photo capture and permission handling to a SelfCheckView.
 * onCreate builds the view and restores its photo helper before calling the base onCreate, so the
 * view already exists whenever initDelegate adds it to the MVP delegate. Activity results and
 * saved state go to the view's photo helper. Camera permission results for request code 9999 reach
 * the view and then its presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.SelfCheckView;
import com.briroria.ruyuetripdriver.R;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SelfCheckActivity extends RyBaseActivity {

    /**
     * Created in onCreate, and every other callback dereferences it, so they all rely on onCreate
     * having run first.
     */
    private SelfCheckView selfCheckView;

    @Override
    public void initDelegate() {
        // Adds the view to the MVP delegate; if this ran before onCreate assigns the field, a null
        // would be added.
        getMvpDelegate().add(selfCheckView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo helper sees the result before the base class handles it.
        selfCheckView.getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * PermissionGen calls this by annotation when request code 9999 is denied, and the presenter
     * decides how to react.
     */
    @PermissionFail(requestCode = 9999)
    public void onCameraPermissionFail() {
        selfCheckView.getPresenter().onPermissionDenied();
    }

    /**
     * The success counterpart for the same request code, 9999.
     */
    @PermissionSuccess(requestCode = 9999)
    public void onCameraPermissionSuccess() {
        selfCheckView.getPresenter().onPermissionGranted();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        selfCheckView = new SelfCheckView(this);
        // The photo helper restores its state from the saved bundle, which is null on a fresh
        // start.
        selfCheckView.getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_self_check);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The order is: the base dispatch, then the view handles the result, then PermissionGen
        // calls the annotated methods above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        selfCheckView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the photo helper's state so that onCreate can restore it from the same bundle
        // later.
        selfCheckView.getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
