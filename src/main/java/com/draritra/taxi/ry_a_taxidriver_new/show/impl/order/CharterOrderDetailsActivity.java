/*
 * Hosts the charter order details screen by building a CharterOrderDetailsView in onCreate and
 * registering it with the MVP delegate. The activity forwards lifecycle events to that view: its
 * photo helper gets the saved state, activity results and state saves. PermissionGen routes the
 * result of permission request 9999 to the presenter's granted or denied handler. The back key is
 * taken over and handed to the presenter's goBack instead of closing the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.CharterOrderDetailsView;
import com.briroria.ruyuetripdriver.R;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 包车订单详情页面
 */
public class CharterOrderDetailsActivity extends RyBaseActivity {

    /**
     * Assigned in onCreate before super.onCreate; initDelegate adds whatever this field holds, so
     * it must already be set when that method runs.
     */
    private CharterOrderDetailsView detailsView;


    @Override
    public void initDelegate() {
        // Reuses the instance created in onCreate rather than building a new one, so the lifecycle
        // forwarding below and the delegate talk to the same view.
        getMvpDelegate().add(detailsView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo helper sees the result before the superclass handles it, so a picture taken or
        // chosen for this screen reaches the view.
        detailsView.getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by PermissionGen when the request made with code 9999 is refused; the code must match
     * the one used when asking for the camera.
     */
    @PermissionFail(requestCode = 9999)
    public void onCameraPermissionFail(){
        detailsView.getPresenter().onPermissionDenied();
    }

    @PermissionSuccess(requestCode = 9999)
    public void onCameraPermissionSuccess(){
        detailsView.getPresenter().onPermissionGranted();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        detailsView = new CharterOrderDetailsView(this);
        // Lets the photo helper restore its own state; the bundle is null on a fresh start.
        detailsView.getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_order_activity_charter_order_details);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Returning true consumes the key, so the page closes only if the presenter decides to
            // leave.
            detailsView.getPresenter().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        detailsView.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Runs last, so the annotated callbacks fire after the view has seen the result.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the photo helper's state before the superclass writes the bundle, so it can be
        // restored in onCreate after recreation.
        detailsView.getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


}
