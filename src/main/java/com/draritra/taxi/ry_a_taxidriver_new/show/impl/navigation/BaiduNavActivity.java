/*
 * Hosts the Baidu navigation SDK's own guidance screen in full screen. onCreate gets the
 * route-guide manager from the factory, asks it for a view built with a full-screen flag, and sets
 * that view as the content. Every later lifecycle, back, key, configuration, permission and
 * activity-result callback is forwarded to that same manager, so each of them relies on it
 * existing between onCreate and onDestroy. The screen is kept on only while resumed, and the
 * activity finishes itself when the SDK reports that guidance has ended.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 使用导航组件自带的诱导界面进行导航
 */
public class BaiduNavActivity extends FragmentActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy; the forwarding callbacks use it without a
     * null check, so they depend on running inside that window.
     */
    private IBNRouteGuideManager routeGuideManager;

    /**
     * Builds an explicit intent with no extras; no route data travels through it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BaiduNavActivity.class);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 屏蔽此方法，忽略方向切换请求
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        routeGuideManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish the activity on its
        // own; the manager decides what happens.
        routeGuideManager.onBackPressed(false, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        routeGuideManager.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parameters handed to the SDK through BNGuideConfig; only the full-screen flag is set.
        Bundle journeyData = new Bundle();
        journeyData.putBoolean("is_support_full_screen", true);
        routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
        BNGuideConfig guideConfig = new BNGuideConfig.Builder().params(journeyData).build();
        // The SDK may return no view; in that case setContentView is skipped rather than given
        // null.
        View view = routeGuideManager.onCreate(this, guideConfig);
        if (view != null) {
            setContentView(view);
        }
        initNaviListener();
        // Applied after the content view is in place.
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK guidance session; the field is then cleared so the finished activity no
        // longer holds the manager.
        routeGuideManager.onDestroy(false);
        routeGuideManager = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the manager reports as handled return true here and never reach the default
        // activity handling.
        if (routeGuideManager.onKeyDown(keyCode, event)) {
            // 不需要做其余操作，即穿越引导的keyDown事件
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        routeGuideManager.onPause();
        // Paired with the flag added in onResume, so the display stays lit only while guidance is
        // in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        routeGuideManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        routeGuideManager.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        routeGuideManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        routeGuideManager.onStop();
    }


    private void initNaviListener() {
        // Registers on the manager fetched again from the factory, not the field; finishing here
        // leads to onDestroy, which releases the manager.
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(new IBNaviListener() {
            @Override
            public void onNaviGuideEnd() {
                finish();
            }
        });
    }
}
