package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

/**
 * Stand-in for AMap's navigation view, whose renderer needs the ARM-only engine: a plain view that
 * keeps its options, show mode and listener and hands out a map that keeps overlays but draws nothing.
 * Once created and attached it reports itself loaded to the listener set by then.
 */
public class AMapNaviView extends FrameLayout {
    private final AMap map = new AMap();
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private int showMode;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onCreate(Bundle state) {
        post(() -> {
            if (listener != null) listener.onNaviViewLoaded();
        });
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    public void reInit(Bundle state) {
    }

    public AMap getMap() {
        return map;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setShowMode(int mode) {
        showMode = mode;
    }
}
