/*
 * Runs the screen for an order in progress. It builds a TravelingView in onCreate, registers it
 * with the MVP delegate and uses dark status bar text. The back key is swallowed, so the page
 * cannot be left that way. PermissionGen callbacks for request 888 tell the presenter whether
 * recording may go ahead.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.TravelingView;
import com.briroria.ruyuetripdriver.R;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 订单执行中页面
 */
public class TravelingActivity extends RyBaseActivity {

    /**
     * Created in onCreate before super.onCreate, because initDelegate and the permission callbacks
     * read this field.
     */
    private TravelingView travelingView;

    @Override
    public void initDelegate() {
        getMvpDelegate().add(travelingView);
    }

    @Override
    protected void initImmersionBar() {
        // Dark status bar text and icons for this screen, replacing the base activity's setting.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        travelingView = new TravelingView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_order_activity_traveling);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Consumes the back key without any action, so pressing back does not leave the
            // running order.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @PermissionFail(requestCode = 888)
    public void onPermissionFail(){
        // PermissionGen calls this when request 888 is denied; the presenter reacts to the missing
        // permission.
        travelingView.getPresenter().onRecordingPermissionDenied();
    }

    @PermissionSuccess(requestCode = 888)
    public void onPermissionSuccess(){
        // Recording is confirmed only after request 888 is granted.
        travelingView.getPresenter().onRecordingConfirm();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen runs last and calls the matching annotated method above.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
