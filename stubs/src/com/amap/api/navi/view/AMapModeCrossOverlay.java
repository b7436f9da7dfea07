package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Rect;

import com.amap.api.maps.AMap;

/** Stand-in for AMap's junction picture overlay, drawn by the ARM-only engine: keeps whether it shows. */
public class AMapModeCrossOverlay {
    private Rect location;
    private boolean showing;

    public AMapModeCrossOverlay(Context context, AMap map) {
    }

    public void setCrossOverlayLocation(Rect location) {
        this.location = location;
    }

    public void showCrossOverlay(byte[] picture) {
        showing = true;
    }

    public void hideCrossOverlay() {
        showing = false;
    }
}
