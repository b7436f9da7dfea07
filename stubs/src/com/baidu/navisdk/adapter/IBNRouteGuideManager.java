package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNaviLocation;

import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK (not served): guidance along the last planned route. When
 * guidance starts it reports the remaining distance (straight stretches) and time (at 40 km/h);
 * stopNavi() or the back key ends it with onNaviGuideEnd. While guiding it follows the device's
 * satellite position (Android's LocationManager): every fix is reported with onLocationChange and the
 * straight distance left to the route's end; within 30 m of the end it reports onArriveDestination
 * and ends guidance. There is no turn-by-turn engine.
 */
public final class IBNRouteGuideManager {
    private final IBNRoutePlanManager planManager;
    private IBNaviListener listener;
    private boolean guiding;
    private boolean fullView;
    private LocationManager locationManager;
    private final LocationListener positionListener = this::onPosition;

    IBNRouteGuideManager(IBNRoutePlanManager planManager) {
        this.planManager = planManager;
    }

    public void setNaviListener(IBNaviListener listener) {
        this.listener = listener;
    }

    /**
     * Returns an empty FrameLayout, where the Baidu SDK returns its guidance view, so the screen
     * it is placed in shows no map.
     */
    public View onCreate(Activity activity, BNGuideConfig config) {
        guiding = true;
        locationManager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, positionListener,
                Looper.getMainLooper());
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
        // The time assumes a steady 40 / 3.6 ≈ 11.11 m/s, so 1000 m reports (int) 90.0 = 90 s,
        // instead of the SDK's own estimate.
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
        if (locationManager != null) {
            locationManager.removeUpdates(positionListener);
            locationManager = null;
        }
    }

    private void onPosition(Location position) {
        List<BNRoutePlanNode> nodes = planManager.getNodes();
        if (!guiding || listener == null || nodes.isEmpty()) {
            return;
        }
        listener.onLocationChange(new BNaviLocation(position.getLatitude(), position.getLongitude(),
                position.getSpeed(), position.getBearing()));
        BNRoutePlanNode end = nodes.get(nodes.size() - 1);
        float[] result = new float[1];
        Location.distanceBetween(position.getLatitude(), position.getLongitude(), end.getLatitude(),
                end.getLongitude(), result);
        listener.onRemainInfoUpdate((int) result[0], (int) (result[0] / (40 / 3.6f)));
        if (result[0] <= 30) {
            listener.onArriveDestination();
            stopNavi();
        }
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

    /**
     * Only records the flag; in the Baidu SDK this switches the map to show the whole route.
     */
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
