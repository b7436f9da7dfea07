/*
 * Shows a trip route screen: a titled view with an AMap map, a reset button and a passenger list,
 * driven by a TravelRoutePresenter through the DriveRouteView callbacks. The map is fetched from
 * the ry_fm_map fragment when the view is created and again on every resume, and initView builds
 * the passenger adapter. The presenter's callbacks then draw the route, add address markers and
 * fill the list, so both setups must have run before those callbacks arrive. Taps on the reset
 * button and on list items go to the presenter, except remark taps, which open a dialog here.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay.DistanceUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.PassengerRemarkDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.MaxHeightRecyclerView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.PassengerInfoAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CarCountView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.DriveRouteView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.TravelRoutePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.bean.AddressInfo;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class TravelRouteView extends TitleView<CarCountView> implements DriveRouteView {

    @BindView(R.id.ry_iv_reset)
    ImageView mRyIvReset;
    @BindView(R.id.ry_rv_passenger)
    MaxHeightRecyclerView mRyRvPassenger;

    /**
     * Null until setUpMapIfNeeded finds the map fragment; every drawing method below dereferences
     * it.
     */
    private AMap map;
    /**
     * Created in initView; showCarPoolAddress and the item click handler both read it, so initView
     * must have run first.
     */
    private PassengerInfoAdapter passengerAdapter;

    public TravelRouteView(@NonNull HostContext context) {
        super(context);
    }

    @Override
    protected TravelRoutePresenter provideView() {
        // Hands this view to the presenter as its DriveRouteView target, which is how the route
        // and address callbacks reach this class.
        return new TravelRoutePresenter(getDelegate(), this);
    }

    /**
     * 初始化 地图UI 设置
     */
    private void initMapUiSettings() {
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setLogoBottomMargin(-50);
    }

    /**
     * 初始化地图
     */
    private void setUpMapIfNeeded() {
        // Casts the context to Activity and searches the platform fragment manager, so this view
        // must be hosted directly by an Activity whose layout contains the ry_fm_map fragment.
        TextureMapFragment textureMapFragment =
                (TextureMapFragment) ((Activity) getContext()).getFragmentManager().findFragmentById(R.id.ry_fm_map);
        // When the fragment is missing, map keeps its earlier value, which is null on the first
        // call, and only an error is logged.
        if (textureMapFragment != null) {
            map = textureMapFragment.getMap();
            initMapUiSettings();
        } else {
            RyLog.e("setUpMapIfNeeded: 未找到 TextureMapFragment，地图初始化失败");
        }
    }

    @Override
    public void showDriveRoute(DrivePath drivePath, LatLonPoint startPoint, LatLonPoint endPoint) {
        // Route drawing is delegated to DistanceUtils using the shared map, and node icons are
        // then hidden.
        DistanceUtils distanceUtils = new DistanceUtils(AppRegistry.getContext(), map, drivePath, startPoint,
                endPoint, null);
        distanceUtils.addToMap();
        distanceUtils.setNodeIconVisibility(false);
    }

    @Override
    public void showCarPoolAddress(CarPoolNoListResponse response, ArrayList<AddressInfo> addressInfoArrayList) {
        // The list is replaced with the response's orders, but markers are only added, so markers
        // from earlier calls stay on the map.
        passengerAdapter.setList(response.getOrderList());
        LatLng latLng;
        for(AddressInfo addressInfo : addressInfoArrayList){
            latLng = new LatLng(addressInfo.getLat(),addressInfo.getLng());
            // Type 0 gets the ry_map_ic_on icon; every other type value, not just 1, gets
            // ry_map_ic_off.
            if(addressInfo.getType() == 0){
                map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_on)));
            }else{
                map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_off)));
            }
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        setUpMapIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume as well as on creation, so map is read from the fragment again each
        // time the view returns to the foreground.
        setUpMapIfNeeded();
    }

    @Override
    public void drawDrivePath(ArrayList<LatLng> sPolyLineOptionList, DrivePath drivePath) {
        // Posted to the main looper with a 500 ms delay instead of running at once, so the camera
        // moves on the UI thread some time after this call returns.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            //添加路线中的点到 Bounds 中
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (DriveStep driveStep : drivePath.getSteps()) {
                for (LatLonPoint latLonPoint : driveStep.getPolyline()) {
                    // Points are appended to the caller's list, so any points already in it also
                    // count toward the bounds, and calling again with the same list adds the route
                    // a second time.
                    sPolyLineOptionList.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                }
            }
            // The camera padding below is left 80dp, right 80dp, top 100dp and bottom 220dp, each
            // converted to pixels for the current screen density.
            for (LatLng latLng : sPolyLineOptionList) {
                builder.include(latLng);
            }
            //构建 Bounds 对象
            LatLngBounds latLngBounds = builder.build();
            //改变 地图 Camera 对准 Bounds，地图移动到合适的位置
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, DensityUtils.dpToPx(getContext(),
                    80f),
                    DensityUtils.dpToPx(getContext(), 80f), DensityUtils.dpToPx(getContext(), 100f),
                    DensityUtils.dpToPx(getContext(), 220f)));
        }, 500);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getTopView().setTitle(getString(R.string.ry_order_title_travel_route_hint));
        mRyIvReset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // OnSingleClickListener is used so that repeated taps on reset do not stack up
                // resetMapView calls.
                getPresenter().resetMapView();
            }
        });
        mRyRvPassenger.setLayoutManager(new RyLinearLayoutManager(getContext()));
        passengerAdapter = new PassengerInfoAdapter(new ArrayList<>());
        // Child clicks are dispatched by the id of the clicked view; chat ignores the position,
        // while the phone action passes it to the presenter.
        passengerAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            int id = view1.getId();
            if (id == R.id.ry_iv_chat) {
                //聊天
                getPresenter().openChat();
            } else if (id == R.id.ry_iv_phone) {
                //拨打电话
                getPresenter().contactPassenger(position);
            } else if (id == R.id.ry_rl_passenger_left) {
                // The remark dialog opens only when this passenger's triPreMark is non-empty
                // according to NullPointUtils.isEmpty; otherwise the tap does nothing.
                if (!NullPointUtils.isEmpty(passengerAdapter.getData().get(position).getTriPreMark())) {
                    new PassengerRemarkDialog(getContext(), passengerAdapter.getData().get(position)).show();
                }
            }
        });
        mRyRvPassenger.setAdapter(passengerAdapter);
    }
}
