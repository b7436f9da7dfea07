/*
 * Nothing here moves the camera. moveCamera and animateCamera ignore the update and report the
 * fixed starting position as finished, while AMap's camera takes the update's target and zoom. The
 * click, marker, touch and gesture listeners are stored but never called.
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map, whose renderer needs the ARM-only engine: it keeps the markers and lines
 * added to it, its listeners and settings, and draws nothing. Only the members the app calls.
 */
public class AMap {
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(23.13, 113.26), 15, 0, 0);
    private OnMapLoadedListener loadedListener;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener touchListener;
    private OnCameraChangeListener cameraChangeListener;
    private AMapGestureListener gestureListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(this, options);
        polylines.add(line);
        return line;
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera.target);
    }

    public final void moveCamera(CameraUpdate update) {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
    }

    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Does nothing in this stub; in AMap it sets the screen point the map centres on.
     */
    public final void setPointToCenter(int x, int y) {
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** Keeps the listener and reports the map loaded on the next main-loop turn: there are no tiles to wait for. */
    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadedListener != null) loadedListener.onMapLoaded();
        });
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public final void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }
}
