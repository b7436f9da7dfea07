/*
 * Drives the in-trip driver screen: an AMap map with start/end markers, a route line and a moving
 * location marker, plus a passenger list and a slide-to-confirm control. Taps, slide completion
 * and the map and navigation callbacks inherited from NavigationView are forwarded to
 * TravelPresenter, which pushes data back through the overridden show and draw methods. Every map
 * call goes through aMap, which only setUpMap assigns, so it runs on view creation and again on
 * each resume. orderStatus, saved by showOrder, later decides in onCalculateRouteSuccess whether
 * the route line is drawn. Route results and navigation updates write distance and time into the
 * first passenger row.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.RouteOverLay;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.MaxHeightRecyclerView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.PassengerRemarkDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.slide_view.SlideView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view.NavigationView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.PassengerInfoAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.NaviEventView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.RouteTrackView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.TravelPresenter;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

/**
 * 接驾/送驾服务 - View
 */
public class TravelingView extends NavigationView<NaviEventView> implements RouteTrackView {

    @BindView(value = R.id.ry_layout_security_center)
    LinearLayout mRyLayoutSecurityCenter;
    @BindView(value = R.id.ry_slide_view)
    SlideView mRySlideView;
    @BindView(value = R.id.ry_iv_reset)
    ImageView mRyIvReset;
    @BindView(value = R.id.ry_ll_route_info)
    LinearLayout mRyLlRouteInfo;
    @BindView(value = R.id.ry_rl_get_on_info)
    RelativeLayout mRyRlGetOnInfo;
    @BindView(value = R.id.ry_tv_get_on_address)
    TextView mRyTvGetOnAddress;
    @BindView(value = R.id.ry_tv_destination)
    TextView mRyTvDestination;
    @BindView(value = R.id.ry_tv_current_position)
    TextView mRyTvCurrentPosition;
    @BindView(value = R.id.ry_tv_mileage)
    TextView mRyTvMileage;
    @BindView(value = R.id.ry_rv_passenger)
    MaxHeightRecyclerView mRyRvPassenger;

    /**
     * Null until setUpMap finds the map fragment; every marker, camera and overlay call below
     * depends on it.
     */
    private AMap aMap;
    /**
     * Route line drawn only by drawRoute; it is removed and nulled before any redraw so one line
     * at most is on the map.
     */
    private RouteOverLay routeOverlay;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Created lazily by the first non-empty showPositions batch and destroyed in onDestroy; it
     * moves myLocationMarker.
     */
    private MovingPointOverlay movingPointOverlay;
    private Marker myLocationMarker;
    /**
     * Stays false until the first non-empty position batch has placed the marker, so that batch
     * never animates.
     */
    private boolean smoothMoveReady = false;
    /**
     * Copied from the last order given to showOrder; onCalculateRouteSuccess draws the route line
     * only when it is 2.
     */
    private int orderStatus;
    /**
     * Its first item is treated as the current passenger: route distance and remaining time are
     * written into item 0.
     */
    private PassengerInfoAdapter passengerAdapter;

    public TravelingView(@NonNull HostContext host) {
        super(host);
    }

    @Override
    protected TravelPresenter provideView() {
        return new TravelPresenter(getDelegate(), this);
    }

    @Override
    public void initView(View view) {
        // OnSingleClickListener is used for the taps here, while the slide view reports one
        // completion through its own listener.
        mRyLayoutSecurityCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().openSecurityCenter();
            }
        });

        mRySlideView.setOnSlideCompleteListener(slideView -> getPresenter().finishRide());

        mRyIvReset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().resetMapView();
            }
        });

        mRyRvPassenger.setLayoutManager(new RyLinearLayoutManager(getContext()));
        passengerAdapter = new PassengerInfoAdapter(new ArrayList<>());
        // The phone icon contacts the passenger without passing the row position, while the left
        // area opens the remark dialog for that row only when its remark is non-empty.
        passengerAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.ry_iv_phone) {
                getPresenter().contactPassenger();
            } else if (view1.getId() == R.id.ry_rl_passenger_left) {
                if (!NullPointUtils.isEmpty(passengerAdapter.getData().get(position).getTriPreMark())) {
                    PassengerRemarkDialog dialog = new PassengerRemarkDialog(getContext(),
                            passengerAdapter.getData().get(position));
                    dialog.show();
                }
            }
        });
        mRyRvPassenger.setAdapter(passengerAdapter);
        ((SimpleItemAnimator) mRyRvPassenger.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void showOrderList(ArrayList<OrderInfoResponse> orders) {
        passengerAdapter.setList(orders);
    }

    @Override
    public void drawPath(LatLng from, LatLng to, boolean isShowStartMarker) {
        // Both old markers are removed first, so after this call exactly one of startMarker or
        // endMarker is set.
        if (!NullPointUtils.isEmpty(startMarker)) {
            startMarker.remove();
            startMarker = null;
        }
        if (!NullPointUtils.isEmpty(endMarker)) {
            endMarker.remove();
            endMarker = null;
        }
        // The marker always goes on the to point. The flag only picks the icon and which field holds
        // the marker.
        if (isShowStartMarker) {
            startMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(to.latitude,
                    to.longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_passenger)));
        } else {
            endMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(to.latitude,
                    to.longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_end_address)));
        }
        // The camera fit runs half a second later on the current thread's looper and frames both
        // from and to, with 120dp left and right padding, 280dp top and 320dp bottom.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LatLngBounds build = LatLngBounds.builder().include(from).include(to).build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(build,
                        DensityUtils.dpToPx(getContext(), 120.0F),
                        DensityUtils.dpToPx(getContext(), 120.0F),
                        DensityUtils.dpToPx(getContext(), 280.0F),
                        DensityUtils.dpToPx(getContext(), 320.0F)));
            }
        }, 500);
    }

    @Override
    public void showPositions(ArrayList<PositionInfo> positions) {
        // Null or empty batches are ignored entirely and do not arm smoothMoveReady.
        if (!NullPointUtils.isEmpty(positions)) {
            if (NullPointUtils.isEmpty(movingPointOverlay)) {
                // The marker starts at the first point of the batch that creates it.
                myLocationMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_my_location)));
                myLocationMarker.setPosition(new LatLng(positions.get(0).getLatitude(),
                        positions.get(0).getLongitude()));
                movingPointOverlay = new MovingPointOverlay(aMap, myLocationMarker);
            }
            // The first batch only places the marker; later batches animate it along the points.
            if (smoothMoveReady && positions.size() >= 2) {
                ArrayList<LatLng> latLngs = new ArrayList<>();
                for (PositionInfo position : positions) {
                    latLngs.add(new LatLng(position.getLatitude(), position.getLongitude()));
                }
                movingPointOverlay.setPoints(latLngs);
                // The animation is fitted to this fixed total duration however many points the
                // batch holds.
                movingPointOverlay.setTotalDuration(3);
                movingPointOverlay.startSmoothMove();
            }
            smoothMoveReady = true;
        }
    }

    @Override
    public void moveCamera(LatLng latLng) {
        // Zoom level 18 is fixed, so any zoom the driver set is replaced.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    @Override
    public void clearMarkers() {
        // Only the route line is removed; start and end markers stay on the map, and the panels
        // switch to the get-on info.
        if (!NullPointUtils.isEmpty(routeOverlay)) {
            routeOverlay.removeFromMap();
            routeOverlay = null;
        }
        mRyLlRouteInfo.setVisibility(View.GONE);
        mRyRlGetOnInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrder(OrderInfoResponse order) {
        if (NullPointUtils.isEmpty(order)) {
            return;
        }
        // Markers are added only when their field is empty, so repeated calls with updated orders
        // do not stack duplicates; the end marker uses the first drop-off address.
        if (NullPointUtils.isEmpty(startMarker)) {
            startMarker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(order.getStartLat(), order.getStartLng()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_passenger)));
        }
        if (NullPointUtils.isEmpty(endMarker) && !NullPointUtils.isEmpty(order.getOffAddressList())) {
            endMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(order.getOffAddressList().get(0).getAddrLat(),
                    order.getOffAddressList().get(0).getAddrLng()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_end_address)));
        }
        mRyTvGetOnAddress.setText(order.getOnAddress());
        orderStatus = order.getOrderStatus();
        // Status 4 drops any drawn route line; a later route result will not redraw it, because
        // that only happens for status 2.
        if (order.getOrderStatus() == 4 && !NullPointUtils.isEmpty(routeOverlay)) {
            routeOverlay.removeFromMap();
            routeOverlay = null;
        }
        // Default panel state for every status; case 4 below reverses it.
        mRyLlRouteInfo.setVisibility(View.VISIBLE);
        mRyRlGetOnInfo.setVisibility(View.GONE);
        // Statuses other than 2 to 5 keep the slide text as it was while still getting the panel
        // swap above.
        switch (order.getOrderStatus()) {
            case 2:
                mRySlideView.setText(getString(R.string.ry_order_slide_set_off_hint));
                break;
            case 3:
                mRySlideView.setText(getString(R.string.ry_order_slide_view_arrive_get_on_hint));
                break;
            case 4:
                mRyLlRouteInfo.setVisibility(View.GONE);
                mRyRlGetOnInfo.setVisibility(View.VISIBLE);
                // The order type string is compared as "1"; any other value takes the second hint.
                if (order.getOrderType().equals("1")) {
                    mRySlideView.setText(getString(R.string.ry_order_slide_view_passengers_get_on_hint2));
                } else {
                    mRySlideView.setText(getString(R.string.ry_order_slide_view_passengers_get_on_hint));
                }
                break;
            case 5:
                mRySlideView.setText(getString(R.string.ry_order_slide_view_arrive_destination_hint));
                break;
        }
    }

    @Override
    public void showTitle(String title) {
        mRyTvDestination.setText(title);
    }

    @Override
    public void showAddress(String address) {
        mRyTvCurrentPosition.setText(getFormattedString(R.string.ry_order_current_position_hint, address));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        setUpMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the smooth-move overlay; showPositions would build a fresh one if
        // called again.
        if (!NullPointUtils.isEmpty(movingPointOverlay)) {
            movingPointOverlay.destroy();
            movingPointOverlay = null;
        }
    }

    @Override
    public void onResume() {
        // The map and its listeners are fetched and set again on each resume.
        super.onResume();
        setUpMap();
    }

    @Override
    public void onArriveDestination() {
        super.onArriveDestination();
        getPresenter().onArriveDestination();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);
        // The path is uploaded through the presenter on every successful calculation, whatever the
        // calculation type.
        AMapNaviPath naviPath = navi.getNaviPath();
        getPresenter().uploadDrivingRoute(naviPath.getCoordList());
        // Drawing, remaining-route text and navigation start happen only when the calculation type
        // is 0.
        if (aMapCalcRouteResult.getCalcRouteType() == 0) {
            if (!NullPointUtils.isEmpty(routeOverlay)) {
                routeOverlay.removeFromMap();
                routeOverlay = null;
            }
            if (orderStatus == 2) {
                drawRoute(naviPath);
            }
            // Metres become kilometres as a float and the time is integer-divided by 60, e.g.
            // 12345 and 1500 give 12.345 and 25.
            float length = (float) naviPath.getAllLength() / 1000;
            int time = naviPath.getAllTime() / 60;
            getPresenter().updateRouteRemaining(naviPath.getAllLength(), naviPath.getAllTime());
            mRyTvMileage.setText(getFormattedString(R.string.ry_order_mileage_and_time_hint,
                    length, DateUtils.formatDuration(time)));
            ArrayList<OrderInfoResponse> list = (ArrayList<OrderInfoResponse>) passengerAdapter.getData();
            if (!NullPointUtils.isEmpty(list)) {
                // Item 0 gets the formatted total length, e.g. 12345 is shown as "12.34km" by
                // formatDistance.
                list.get(0).setGetOnDistance(getFormattedString(R.string.ry_order_get_on_distance_hint, formatDistance(naviPath.getAllLength())));
                passengerAdapter.notifyItemChanged(0);
            }
            // Navigation starts only after the route line, texts and passenger row are updated.
            getPresenter().startNavigation();
        }
    }

    @Override
    public void onEndEmulatorNavi() {
        super.onEndEmulatorNavi();
        // The end of emulated navigation is reported to the presenter the same way as a real
        // arrival.
        getPresenter().onArriveDestination();
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        super.onLocationChange(location);
        getPresenter().onLocationChange(location);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        // Remaining distance and time feed both the presenter and item 0; e.g. 2500 and 600 become
        // 2.5 and 10 in the route text.
        getPresenter().updateRouteRemaining(naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime());
        ArrayList<OrderInfoResponse> list = (ArrayList<OrderInfoResponse>) passengerAdapter.getData();
        if (!NullPointUtils.isEmpty(list)) {
            list.get(0).setRouteInfo(getFormattedString(R.string.ry_order_route_info_hint, ((float) naviInfo.getPathRetainDistance() / 1000),
                    naviInfo.getPathRetainTime() / 60));
            passengerAdapter.notifyItemChanged(0);
        }
    }

    private void setUpMap() {
        // getContext() is cast to Activity, and the framework fragment manager is used to look up
        // the map fragment by id.
        TextureMapFragment mapFragment = (TextureMapFragment) ((Activity) getContext()).getFragmentManager()
                .findFragmentById(R.id.ry_fm_map);
        if (mapFragment != null) {
            aMap = mapFragment.getMap();
            initMapSettings();
        } else {
            // On failure aMap keeps its previous value, so the map calls later depend on an
            // earlier successful lookup.
            RyLog.e("setUpMapIfNeeded: 未找到 TextureMapFragment，地图初始化失败");
        }
    }

    private void initMapSettings() {
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置是否显示缩放按钮
        // Rotation and tilt gestures are off, so the map stays flat and north-up apart from the
        // tilt drawRoute resets.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);
        // Map load and raw touch events go to the presenter, which decides when to follow or reset
        // the camera.
        aMap.setOnMapLoadedListener(() -> getPresenter().onMapLoaded());
        aMap.setOnMapTouchListener(event -> getPresenter().onTouchMap(event));
    }

    private void drawRoute(AMapNaviPath path) {
        // Tilt is reset to 0 before the route line is added, so the line is framed on a flat map.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        routeOverlay = new RouteOverLay(aMap, path, getContext());
        routeOverlay.setTrafficLine(true);
        // The overlay's own start and end markers and traffic lights are hidden because this view
        // draws its own markers.
        routeOverlay.showStartMarker(false);
        routeOverlay.showEndMarker(false);
        routeOverlay.setLightsVisible(false);
        routeOverlay.addToMap();
        // Same side and top padding as drawPath's camera fit, but 220dp at the bottom instead of
        // 320dp.
        routeOverlay.zoomToSpan(DensityUtils.dpToPx(getContext(), 120.0F),
                DensityUtils.dpToPx(getContext(), 120.0F),
                DensityUtils.dpToPx(getContext(), 280.0F),
                DensityUtils.dpToPx(getContext(), 220.0F), path);
    }

    /**
     * Metres under 1000 stay whole with "m". Integer division drops digits before dividing by
     * 1000.0, so 1234 becomes 1.23km, 23456 becomes 23.4km and 150000 becomes 150km.
     */
    private String formatDistance(int distance) {
        if (distance == 0) {
            return "0m";
        }
        if (distance < 100) {
            return distance + "m";
        }
        if (100 <= distance && distance < 1000) {
            return distance + "m";
        }
        if (1000 <= distance && distance < 10000) {
            return distance / 10 * 10 / 1000.0 + "km";
        }
        if (10000 <= distance && distance < 100000) {
            return (distance / 100) * 100 / 1000.0 + "km";
        }
        return distance / 1000 + "km";
    }
}
