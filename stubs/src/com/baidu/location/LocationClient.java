package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location client (not served): while started it reads the device's last
 * known location from Android's LocationManager (satellite first, then network) and hands a
 * {@link BDLocation} to its listeners on the main thread, once or every scan span (when at least 1 s).
 */
public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::locate;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    private void locate() {
        if (!started) {
            return;
        }
        BDLocation result = read();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(result);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(tick, option.scanSpan);
        }
    }

    private BDLocation read() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, "no location service", null);
        }
        // Only the last known location is read and no fresh fix is ever requested, unlike the
        // Baidu SDK, which locates on its own; the coordinates come as the provider gives them,
        // whatever coordinate type the option names.
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gps != null) {
                return new BDLocation(BDLocation.TypeGpsLocation, "gps location", gps);
            }
            Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (network != null) {
                return new BDLocation(BDLocation.TypeNetWorkLocation, "network location", network);
            }
            return new BDLocation(BDLocation.TypeCriteriaException, "no location fix", null);
        } catch (SecurityException e) {
            return new BDLocation(BDLocation.TypeServerError, "location permission denied", null);
        }
    }
}
