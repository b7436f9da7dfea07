/*
 * Forwards AMap camera events to a list of MapCameraListener objects and gives each listener the
 * map once the map is available. setMap stores the map, registers this presenter as the map's
 * camera-change listener, then calls onMapAvailable on the listeners already in the list.
 * setLocationListener adds a listener at most once, and calls onMapAvailable on it at once if the
 * map is already set. The two camera callbacks pass each CameraPosition to every listener in the
 * order they were registered.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.MapCameraListener;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.LoadingView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MapView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import app.mvp.view.HostContext;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 地图相机监听管理器
 */
public class MapCameraPresenter extends BasePresenter<LoadingView2> implements MapView, AMap.OnCameraChangeListener {

    private AMap aMap;
    /**
     * A copy-on-write list lets the camera loops run while setLocationListener adds to it; each
     * loop walks a snapshot, so a listener added mid-event first hears the next event.
     */
    private CopyOnWriteArrayList<MapCameraListener> cameraListeners = new CopyOnWriteArrayList<>();


    public MapCameraPresenter(@NonNull HostContext delegate, BaseDialogView view) {
        super(delegate, view);
    }

    @Override
    public void setMap(AMap map) {
        // The map must be non-null here, because the next step calls it directly.
        this.aMap = map;

        // Register first, then replay onMapAvailable to listeners added before the map existed.
        // setLocationListener covers listeners added later, so each listener gets the map once per
        // setMap call.
        aMap.setOnCameraChangeListener(this);

        for (MapCameraListener cameraListener : cameraListeners) {
            cameraListener.onMapAvailable(aMap);
        }
    }

    @Override
    public void setLocationListener(MapCameraListener cameraListener) {
        // Listeners that NullPointUtils.isEmpty reports as empty are ignored.
        if (NullPointUtils.isEmpty(cameraListener)) {
            return;
        }

        // contains uses equals, so registering the same listener twice has no effect and it is not
        // called twice per camera event.
        if (!cameraListeners.contains(cameraListener)) {
            cameraListeners.add(cameraListener);

            // With no map yet, the listener waits for setMap to call onMapAvailable on it.
            if (aMap != null) {
                cameraListener.onMapAvailable(aMap);
            }
        }
    }

    @Override
    public void showLoading(boolean show) {
        // Loading state is passed straight through to the bound view.
        getView().showLoading(show);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        for (MapCameraListener cameraListener : cameraListeners) {
            cameraListener.onCameraChange(cameraPosition);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        for (MapCameraListener cameraListener : cameraListeners) {
            cameraListener.onCameraChangeFinish(cameraPosition);
        }
    }
}
