package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;

import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK (not served): guidance along the last planned route. When
 * guidance starts it reports the remaining distance (straight stretches) and time (at 40 km/h);
 * stopNavi() or the back key ends it with onNaviGuideEnd. There is no turn-by-turn engine.
 */
public final class IBNRouteGuideManager {
    private final IBNRoutePlanManager planManager;
    private IBNaviListener listener;
    private boolean guiding;
    private boolean fullView;

    IBNRouteGuideManager(IBNRoutePlanManager planManager) {
        this.planManager = planManager;
    }

    public void setNaviListener(IBNaviListener listener) {
        this.listener = listener;
    }

    public View onCreate(Activity activity, BNGuideConfig config) {
        guiding = true;
        return new FrameLayout(activity);
    }

    public void onStart() {
        List<BNRoutePlanNode> nodes = planManager.getNodes();
        if (!guiding || listener == null || nodes.size() < 2) {
            return;
        }
        float meters = 0;
        float[] result = new float[1];
        for (int i = 1; i < nodes.size(); i++) {
            Location.distanceBetween(nodes.get(i - 1).getLatitude(), nodes.get(i - 1).getLongitude(),
                    nodes.get(i).getLatitude(), nodes.get(i).getLongitude(), result);
            meters += result[0];
        }
        listener.onRemainInfoUpdate((int) meters, (int) (meters / (40 / 3.6f)));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy(boolean stopNavi) {
        guiding = false;
    }

    public void onConfigurationChanged(Configuration config) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onBackPressed(boolean isFromMultiWindow, boolean showExitDialog) {
        stopNavi();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void fullView(boolean full) {
        fullView = full;
    }

    public void stopNavi() {
        if (guiding) {
            guiding = false;
            if (listener != null) {
                listener.onNaviGuideEnd();
            }
        }
    }
}
