/*
 * Sets up the base AMap map layer: the location style, UI settings and a fixed marker at the map's
 * centre. The map comes from a TextureMapFragment found in the host Activity, and it is set up on
 * view creation and again on each resume. When the map reports it has loaded, the map is handed to
 * MapCameraPresenter, which passes it on to its camera listeners. showLoading adds or removes the
 * centre marker.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.LoadingView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MapView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.MapCameraPresenter;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

/**
 * 底层地图控件
 */
public class MapLocationView extends BaseDialogView<MapView> implements LoadingView2, AMap.OnMapLoadedListener {


    /**
     * Rebuilt on every setupMap call.
     */
    private MyLocationStyle locationStyle;
    private AMap aMap;

    /**
     * Null whenever no centre marker is on the map. showLoading relies on this to decide whether
     * to add one.
     */
    private Marker centerMarker = null;

    public MapLocationView(@NonNull HostContext owner) {
        super(owner);
    }

    @Override
    protected MapCameraPresenter provideView() {
        return new MapCameraPresenter(getDelegate(), this);
    }


    /**
     * 设置定位样式
     */
    private void initLocationStyle() {
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        // The interval is in milliseconds: 1000 * 15 = 15000, so a location update every 15
        // seconds.
        locationStyle.interval(1000 * 15);
        // The accuracy circle is made fully transparent, in both outline and fill.
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);
    }

    /**
     * 设置一些amap的属性
     */
    private void setupMap() {
        //设置定位方式
        initLocationStyle();

        // onMapLoaded later passes this map to the presenter, so camera listeners get the map only
        // after it has loaded.
        aMap.setOnMapLoadedListener(this);

        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);

        //是否显示定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        //是否显示缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //是否可旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //是否可倾斜
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //设置以地图中心缩放
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        // A negative margin moves the logo down past the map's bottom edge.
        aMap.getUiSettings().setLogoBottomMargin(-50);
    }


    /**
     * 在地图中心添加定位标记
     */
    private void addCenterMarker() {
        // Turns the current camera target into screen pixels. The marker is fixed to that pixel,
        // so it stays at the screen centre while the map pans under it.
        LatLng tempLatLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(tempLatLng);

        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_location)));
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);

        // Makes this same pixel the map's centre point, so the camera target and the marker stay
        // aligned.
        aMap.setPointToCenter(screenPosition.x, screenPosition.y);
    }


    /**
     * 创建地图
     */
    private void setUpMapIfNeeded() {
        // getContext must be an Activity, because the fragment is looked up in its fragment
        // manager by the layout id.
        TextureMapFragment mapFragment = (TextureMapFragment) ((Activity) getContext()).getFragmentManager()
                .findFragmentById(R.id.ry_fm_main_map);

        if (mapFragment != null) {
            aMap = mapFragment.getMap();

            setupMap();
        } else {
            RyLog.e("setUpMapIfNeeded: 未找到 TextureMapFragment，地图初始化失败");
        }
    }

    @Override
    public void onViewCreated(Bundle bundle, View view) {
        super.onViewCreated(bundle, view);

        // Runs again in onResume, so the style, UI settings and load listener are applied again on
        // each resume.
        setUpMapIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();

        setUpMapIfNeeded();
    }

    @Override
    public void showLoading(boolean showWithAnim) {
        // true removes the marker and clears the field. false adds the marker if it is absent,
        // then brings it above other overlays.
        if (showWithAnim) {
            if (!NullPointUtils.isEmpty(centerMarker)) {
                centerMarker.remove();
            }
            centerMarker = null;
        } else {
            if (NullPointUtils.isEmpty(centerMarker)) {
                addCenterMarker();
            }
            centerMarker.setToTop();
        }
    }

    @Override
    public void onMapLoaded() {
        // The map field is set in setUpMapIfNeeded before this listener is registered.
        getPresenter().setMap(aMap);
    }
}
