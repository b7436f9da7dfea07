/*
 * Gives MapCameraListener subclasses empty camera-change and change-finish callbacks, so a
 * subclass overrides only the one it needs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper.camera;

import com.amap.api.maps.model.CameraPosition;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.MapCameraListener;

public abstract class CameraChangeListener extends MapCameraListener {

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }
}
