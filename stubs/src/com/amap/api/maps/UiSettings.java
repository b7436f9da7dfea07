/*
 * Each switch and margin is only stored and nothing on screen changes, unlike AMap, where these
 * show or hide controls and enable gestures.
 */
package com.amap.api.maps;

/** Stand-in for the map's UI settings (see AMap): keeps what is switched on. */
public class UiSettings {
    private boolean zoomControls = true;
    private boolean myLocationButton;
    private boolean tiltGestures = true;
    private boolean rotateGestures = true;
    private boolean scaleByMapCenter;
    private int logoBottomMargin;

    public final boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public final void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public final void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public final boolean isTiltGesturesEnabled() {
        return tiltGestures;
    }

    public final void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public final boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public final void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public final void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public final void setGestureScaleByMapCenter(boolean enabled) {
        scaleByMapCenter = enabled;
    }
}
