/*
 * Drives the in-trip screen of a taxi order: it binds the panel widgets, sends their clicks to an
 * OrderTripPresenter, and draws markers, polylines, a moving location marker and a navigation
 * route on an AMap taken from a TextureMapFragment. Order data arrives through methods such as
 * showOrder, showOrderList and showPositions. Navigation callbacks are first handled by the
 * NavigationView superclass and then forwarded to the presenter. The map is obtained in
 * onViewCreated and retried in onResume, and the drawing methods use it without a null check, so
 * it must be set before they run. The order status stored by showOrder decides whether a later
 * successful route calculation draws a route overlay.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.app.Activity;
import android.graphics.Color;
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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.RouteOverLay;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.MaxHeightRecyclerView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.WaypointDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.slide_view.SlideView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view.NavigationView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.TaxiPassengerInfoAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.NaviRouteView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.RouteOverlayView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTripPresenter;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

/**
 * 网约车行程信息 view
 */
public class TaxiTravelingView extends NavigationView<NaviRouteView> implements RouteOverlayView {

    @BindView(R.id.ry_layout_security_center)
    LinearLayout mRyLayoutSecurityCenter;
    @BindView(R.id.ry_slide_view)
    SlideView mRySlideView;
    @BindView(R.id.ry_iv_reset)
    ImageView mRyIvReset;
    @BindView(R.id.ry_ll_route_info)
    LinearLayout mRyLlRouteInfo;
    @BindView(R.id.ry_tv_destination)
    TextView mRyTvDestination;
    @BindView(R.id.ry_tv_mileage)
    TextView mRyTvMileage;
    @BindView(R.id.ry_rl_get_on_info)
    RelativeLayout mRyRlGetOnInfo;
    @BindView(R.id.ry_tv_get_on_address)
    TextView mRyTvGetOnAddress;
    @BindView(R.id.ry_tv_current_position)
    TextView mRyTvCurrentPosition;
    @BindView(R.id.ry_rv_passenger)
    MaxHeightRecyclerView mRyRvPassenger;
    @BindView(R.id.ry_rl_navigation)
    RelativeLayout mRyRlNavigation;
    @BindView(R.id.ry_tv_choose_navigation)
    TextView mRyTvChooseNavigation;
    @BindView(R.id.ry_tv_navigation)
    TextView mRyTvNavigation;
    @BindView(R.id.ry_iv_scan)
    ImageView mRyTvScan;
    @BindView(R.id.ry_iv_charging)
    ImageView mRyIvCharging;
    @BindView(R.id.ry_iv_passenger_route)
    ImageView mRyIvPassengerRoute;

    /**
     * Null until setUpMapIfNeeded finds the map fragment; every drawing method below dereferences
     * it directly.
     */
    private AMap aMap;
    /**
     * Passenger marker and dotted passenger-to-destination line, replaced by drawRouteLine and
     * removed by showOrder.
     */
    private Polyline passengerPolyline;
    private Marker passengerMarker;
    private WaypointDialog orderDetailDialog;
    /**
     * Route overlay created only by drawRoute; removed and nulled by showOrder for status 4 or 5,
     * by clearMarkers, and before each redraw in onCalculateRouteSuccess.
     */
    private RouteOverLay routeOverLay;
    /**
     * Second passenger line and marker, drawn on the map field in drawRouteLine and tracked
     * separately from the aMap ones.
     */
    private Polyline secondPassengerPolyline;
    private Marker secondPassengerMarker;
    /**
     * After drawPath at most one of startMarker and endMarker is set, chosen by its isTravel
     * argument.
     */
    private Marker startMarker;
    private Marker endMarker;
    private Marker myLocationMarker;
    private TaxiPassengerInfoAdapter passengerInfoAdapter;
    /**
     * Last status passed to showOrder; onCalculateRouteSuccess draws a route overlay only while it
     * is 2.
     */
    private int orderStatus;
    /**
     * Stays false until the first non-empty showPositions call, which only places the marker;
     * later calls animate it.
     */
    private boolean hasReceivedLocation = false;

    /**
     * Created lazily with myLocationMarker on the first non-empty showPositions call; onDestroy
     * destroys and nulls it, so a later call would build a new marker and overlay.
     */
    private MovingPointOverlay movingPointOverlay;

    public TaxiTravelingView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    protected OrderTripPresenter provideView() {
        // The presenter receives the delegate and this view.
        return new OrderTripPresenter(getDelegate(), this);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, android.view.View view) {
        super.onViewCreated(savedInstanceState, view);
        // The options are read, changed and written back; setPointToCenter puts the vehicle point
        // at half the view width and 80% of its height.
        AMapNaviViewOptions viewOptions = mRyNaviView.getViewOptions();
        viewOptions.setPointToCenter(0.5D, 0.8D);
        mRyNaviView.setViewOptions(viewOptions);

        // Map setup runs after the superclass has set up the view; if the fragment is not found
        // yet, onResume tries again.
        setUpMapIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The moving overlay is destroyed and its reference dropped before the pickup dialog is
        // dismissed.
        if(!NullPointUtils.isEmpty(movingPointOverlay)) {
            movingPointOverlay.destroy();
            movingPointOverlay = null;
        }
        // Only the dialog from the most recent showPickup call is referenced, so only that one is
        // dismissed here.
        if(!NullPointUtils.isEmpty(orderDetailDialog)) {
            orderDetailDialog.dismiss();
        }
    }

    @Override
    public void initView(android.view.View root) {
        mRyLayoutSecurityCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View view) {
                getPresenter().openSecurityCenter();
            }
        });
        // Completing the slide always calls finishRide; the slide text and background for each
        // status are set in showOrder.
        mRySlideView.setOnSlideCompleteListener(slideView -> {
            getPresenter().finishRide();
        });
        mRySlideView.setTextSize(25);
        mRySlideView.getSlider().setThumb(getContext().getResources().getDrawable(R.drawable.ry_taxi_slide_thumb));
        mRySlideView.getSlider().setThumbOffset(50);

        mRyIvReset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View view) {
                getPresenter().resetMapView();
            }
        });

        mRyTvChooseNavigation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View view) {
                getPresenter().chooseNavAddress();
            }
        });

        mRyTvNavigation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View view) {
                getPresenter().navigateToChosenAddress();
                removeNaviListener();
            }
        });

        mRyTvScan.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View view) {
                getPresenter().openWeChatQRCode();
            }
        });

        mRyIvCharging.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View view) {
                getPresenter().openCharging();
            }
        });

        mRyIvPassengerRoute.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View view) {
                getPresenter().showPassengerRoute();
            }
        });

        // The adapter starts with an empty list; showOrderList replaces its data, and
        // onNaviInfoUpdate edits row 0 in place.
        mRyRvPassenger.setLayoutManager(new RyLinearLayoutManager(getContext()));
        passengerInfoAdapter = new TaxiPassengerInfoAdapter(new ArrayList<>());

        // Child clicks are routed by view id only; position is not passed to the presenter, and
        // ids not listed do nothing.
        passengerInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ry_tv_view_waypoint:
                    getPresenter().showPickupInfo();
                    break;
                case R.id.ry_iv_chat:
                    getPresenter().openChat();
                    break;
                case R.id.ry_iv_phone:
                    getPresenter().contactPassenger();
                    break;
                case R.id.ry_tv_cancel:
                    getPresenter().onCancelOrder();
                    break;
            }
        });
        // After the adapter is attached, change animations are turned off, so the
        // notifyItemChanged(0) sent on each navigation update rebinds the row without a change
        // animation.
        mRyRvPassenger.setAdapter(passengerInfoAdapter);
        ((SimpleItemAnimator) mRyRvPassenger.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void showNotice(String text) {
        // A null or empty notice falls back to the fixed prompt, so the choose-navigation text is
        // never blank.
        if(NullPointUtils.isEmpty(text)) {
            mRyTvChooseNavigation.setText("请选择导航地址");
        } else {
            mRyTvChooseNavigation.setText(text);
        }
    }

    @Override
    public void setTrafficVisible(Boolean visible) {
        mRyIvCharging.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void showOrderList(ArrayList<OrderInfoResponse> orderList) {
        passengerInfoAdapter.setList(orderList);
    }

    @Override
    public void showOrder(OrderInfoResponse orderInfoResponse) {
        // A null order is ignored, and orderStatus keeps its previous value.
        if(NullPointUtils.isEmpty(orderInfoResponse)) {
            return;
        }
        // The status is stored before the early returns below, so a status of 7 or 11 still
        // changes what onCalculateRouteSuccess checks.
        this.orderStatus = orderInfoResponse.getOrderStatus();
        switch(orderStatus) {
            // Status 4 or 5 drops the route overlay and carries on; 7 or 11 returns here and
            // leaves markers, texts and panels as they were.
            case 4:
            case 5:
                if(!NullPointUtils.isEmpty(routeOverLay)) {
                    routeOverLay.removeFromMap();
                    routeOverLay = null;
                }
                break;

            case 7:
            case 11:
                return;
        }

        // Every start, end and passenger marker and polyline is removed and nulled, so only later
        // drawPath or drawRouteLine calls put them back.
        if(startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }

        if(endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }

        if(passengerMarker != null) {
            passengerMarker.remove();
            passengerMarker = null;
        }

        if(passengerPolyline != null) {
            passengerPolyline.remove();
            passengerPolyline = null;
        }

        if(secondPassengerMarker != null) {
            secondPassengerMarker.remove();
            secondPassengerMarker = null;
        }

        if(secondPassengerPolyline != null) {
            secondPassengerPolyline.remove();
            secondPassengerPolyline = null;
        }

        // Defaults before the status switch are route info shown and pickup info hidden; status 4
        // swaps them, and status 5 may hide both.
        mRyTvGetOnAddress.setText(orderInfoResponse.getOnAddress());
        mRyLlRouteInfo.setVisibility(View.VISIBLE);
        mRyRlGetOnInfo.setVisibility(View.GONE);
        // Statuses other than 2, 3, 4 and 5 leave the slide text and background unchanged.
        switch(orderStatus) {
            case 3:
                mRySlideView.setText(getString(R.string.ry_order_slide_view_arrive_get_on_hint));
                mRySlideView.setBackgroundResource(R.drawable.ry_taxi_slide_view_yellow_bg);
                break;
            case 2:
                mRySlideView.setText(getString(R.string.ry_order_slide_set_off_hint));
                mRySlideView.setBackgroundResource(R.drawable.ry_taxi_slide_view_yellow_bg);
                break;
            case 4:
                mRySlideView.setText(getString(R.string.ry_order_slide_view_passengers_get_on_hint2));
                mRySlideView.setBackgroundResource(R.drawable.ry_taxi_slide_view_green_bg);
                mRyLlRouteInfo.setVisibility(View.GONE);
                mRyRlGetOnInfo.setVisibility(View.VISIBLE);
                break;

            case 5:
                // With no drop-off address list, status 5 hides both info panels; the navigation
                // panel is shown below instead.
                if(NullPointUtils.isEmpty(orderInfoResponse.getOffAddressList())) {
                    mRyLlRouteInfo.setVisibility(View.GONE);
                    mRyRlGetOnInfo.setVisibility(View.GONE);
                }
                mRySlideView.setText(getString(R.string.ry_order_slide_view_arrive_destination_hint));
                mRySlideView.setBackgroundResource(R.drawable.ry_taxi_slide_view_red_bg);
                // 还有未经过的途经点时提示到达途经点
                for (OrderInfoResponse.OrderWayPointList list : orderInfoResponse.getOrderWayPointList()) {
                    if(list.getPass() == 0) {
                        mRySlideView.setText(getString(R.string.ry_order_slide_view_arrive_waypoint));
                        break;
                    }
                }
                break;
        }
        // Example: status 5 with an empty drop-off list gives VISIBLE; status 3, or status 5 with
        // addresses, gives GONE.
        mRyRlNavigation.setVisibility(orderStatus != 5 || !NullPointUtils.isEmpty(orderInfoResponse.getOffAddressList()) ? View.GONE : View.VISIBLE);
        // setOnePrice is called only when ruleMode is 2 and the app amount is positive; otherwise
        // it is not called at all.
        if(orderInfoResponse.getRuleMode() == 2 && orderInfoResponse.getAppAmount() > 0) {
            mRySlideView.setOnePrice(String.valueOf(orderInfoResponse.getAppAmount()));
        }
    }

    @Override
    public void showTitle(String text) {
        mRyTvDestination.setText(text);
    }

    @Override
    public void showAddress(String text) {
        // The address is inserted into the formatted current-position hint.
        mRyTvCurrentPosition.setText(getFormattedString(R.string.ry_order_current_position_hint, text));
    }

    @Override
    public void setZoom(int num) {
        // Passes num to the adapter as its unread count.
        passengerInfoAdapter.setUnreadCount(num);
    }

    @Override
    public void drawPath(LatLng startLatLng, LatLng endLatLng, boolean isTravel) {
        // Old start and end markers are cleared first, so one call leaves at most one of them on
        // the map.
        if(!NullPointUtils.isEmpty(startMarker)) {
            startMarker.remove();
            startMarker = null;
        }

        if(!NullPointUtils.isEmpty(endMarker)) {
            endMarker.remove();
            endMarker = null;
        }

        // The new marker is always placed at endLatLng; isTravel chooses the start or end icon and
        // which field holds the marker.
        if(isTravel) {
            startMarker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(endLatLng.latitude, endLatLng.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_start_address_taxi))
            );
        } else {
            endMarker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(endLatLng.latitude, endLatLng.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_end_address))
            );
        }

        // The camera fit runs 500 ms later on the calling thread's looper. Both points form the
        // bounds. The padding is 120 dp left and right, 280 dp top and 320 dp bottom, each
        // converted to pixels.
        new Handler().postDelayed(() -> {
            LatLngBounds latLngBounds = LatLngBounds.builder()
                    .include(startLatLng)
                    .include(endLatLng)
                    .build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, DensityUtils.dpToPx(getContext(), 120), DensityUtils.dpToPx(getContext(),120), DensityUtils.dpToPx(getContext(),280), DensityUtils.dpToPx(getContext(),320)));
        }, 500);
    }

    @Override
    public void showPositions(ArrayList<PositionInfo> positionInfos) {
        // A null or empty list does nothing and leaves hasReceivedLocation unchanged.
        if (NullPointUtils.isEmpty(positionInfos)) return;

        // On first use the marker is placed at the first point and wrapped in the moving overlay.
        if (NullPointUtils.isEmpty(movingPointOverlay)) {
            myLocationMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.ry_map_my_location_taxi)));
            myLocationMarker.setPosition(new LatLng(positionInfos.get(0).getLatitude(), positionInfos.get(0).getLongitude()));
            movingPointOverlay = new MovingPointOverlay(aMap, myLocationMarker);
        }
        // 第一次只放置定位标记，之后收到的轨迹点才做平滑移动
        if (hasReceivedLocation && positionInfos.size() >= 2) {
            // 将 PositionInfo 数据转换成 List<LatLng>
            ArrayList<LatLng> latLngList = new ArrayList<>();
            // Example: a first call with 3 points only places the marker; a second call with 3
            // points animates through all of them over three seconds; a later call with 1 point
            // moves nothing.
            for (PositionInfo position : positionInfos) {
                latLngList.add(new LatLng(position.getLatitude(), position.getLongitude()));
            }
            movingPointOverlay.setPoints(latLngList);

            movingPointOverlay.setTotalDuration(3);
            movingPointOverlay.startSmoothMove();
        }

        // Set after the check, so the first non-empty call never animates.
        hasReceivedLocation = true;
    }

    @Override
    public void moveCamera(LatLng latLng) {
        // Centres on the point at zoom level 18.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    @Override
    public void setMarkerVisible(Boolean visiblefinal) {
        mRyIvPassengerRoute.setVisibility(visiblefinal ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearMarkers() {
        // Only the route overlay is removed; markers and polylines stay, and the panels switch to
        // the pickup info.
        if(!NullPointUtils.isEmpty(routeOverLay)) {
            routeOverLay.removeFromMap();
            routeOverLay = null;
        }
        mRyLlRouteInfo.setVisibility(View.GONE);
        mRyRlGetOnInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPickup(OrderInfoResponse currentOrder) {
        // Each call builds a new dialog and keeps the reference, so that onDestroy can dismiss it.
        orderDetailDialog = new WaypointDialog(getContext());
        orderDetailDialog.showOrder(currentOrder);
    }

    @Override
    public void drawRouteLine(LatLng passengerLatLng, LatLng destinationLatLng) {
        // The passenger marker and dotted line are replaced on each call, so repeated calls leave
        // one of each on aMap.
        if (passengerMarker != null) {
            passengerMarker.remove();
            passengerMarker = null;
        }
        passengerMarker = aMap.addMarker(new MarkerOptions()
                .position(passengerLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_passenger))
                .anchor(0.5f, 0.5f));

        if (passengerPolyline != null) {
            passengerPolyline.remove();
            passengerPolyline = null;
        }

        // Straight dotted two-point line from passenger to destination, width 8, in the colour
        // given by the hex string.
        passengerPolyline = aMap.addPolyline(
                new PolylineOptions()
                        .add(passengerLatLng)
                        .add(destinationLatLng)
                        .width(8)
                        .color(Color.parseColor("#F3A92B"))
                        .setDottedLine(true)
        );

        // The same marker and line are drawn again on the map field, each with its own reference
        // so it can be removed separately.
        if (secondPassengerMarker != null) {
            secondPassengerMarker.remove();
            secondPassengerMarker = null;
        }

        secondPassengerMarker = map.addMarker(new MarkerOptions()
                .position(passengerLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_passenger))
                .anchor(0.5f, 0.5f));

        if (secondPassengerPolyline != null) {
            secondPassengerPolyline.remove();
            secondPassengerPolyline = null;
        }

        secondPassengerPolyline = map.addPolyline(
                new PolylineOptions()
                        .add(passengerLatLng)
                        .add(destinationLatLng)
                        .width(8)
                        .color(Color.parseColor("#F3A92B"))
                        .setDottedLine(true)
        );
    }

    /**
     * Only onCalculateRouteSuccess calls this, after it has already removed any previous overlay,
     * so the field is overwritten without a removal here.
     */
    private void drawRoute(AMapNaviPath naviPath) {
        // Tilt is reset to 0 and traffic colouring is turned on. The overlay's own start, end and
        // traffic-light icons are hidden. zoomToSpan then fits the path with 120, 120, 280 and 220
        // dp of padding.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        routeOverLay = new RouteOverLay(aMap, naviPath, getContext());
        routeOverLay.setTrafficLine(true);
        routeOverLay.showStartMarker(false);
        routeOverLay.showEndMarker(false);
        routeOverLay.setLightsVisible(false);
        routeOverLay.addToMap();
        routeOverLay.zoomToSpan(DensityUtils.dpToPx(getContext(),120),DensityUtils.dpToPx(getContext(),120),DensityUtils.dpToPx(getContext(),280),DensityUtils.dpToPx(getContext(),220), naviPath);
    }


    @Override
    public void onArriveDestination() {
        // The superclass handles arrival first, then the presenter is notified.
        super.onArriveDestination();
        getPresenter().onArriveDestination();
    }

    @Override
    public void onArrivedWayPoint(int index) {
        super.onArrivedWayPoint(index);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult routeResult) {
        // The superclass handles the failure before the presenter receives the same result.
        super.onCalculateRouteFailure(routeResult);
        getPresenter().onCalculateRouteFailure(routeResult);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult routeResult) {
        super.onCalculateRouteSuccess(routeResult);
        // The path is read from navi rather than from routeResult. Its coordinates, length and
        // time are uploaded on every successful calculation, before the type check.
        AMapNaviPath naviPath = navi.getNaviPath();
        // 路线计算成功时，通过 Presenter 将数据传递给后续处理
        getPresenter().uploadDrivingRoute(naviPath.getCoordList(), naviPath.getAllLength(), naviPath.getAllTime());

        // Only calcRouteType 0 goes further: it removes the old overlay, draws a new one when the
        // status is 2, and refreshes the remaining figures and the mileage text.
        if (routeResult.getCalcRouteType() == 0) {
            if(!NullPointUtils.isEmpty(routeOverLay)) {
                routeOverLay.removeFromMap();
                routeOverLay = null;
            }
            if (orderStatus == 2) {
                drawRoute(naviPath);
            }
            // Length is divided by 1000 as a float and time by 60 with integer division: 12345 and
            // 125 give 12.345 and 2.
            float len = (float) naviPath.getAllLength()/1000;
            int time = naviPath.getAllTime()/60;

            getPresenter().updateRouteRemaining(naviPath.getAllLength(), naviPath.getAllTime());

            mRyTvMileage.setText(getFormattedString(R.string.ry_order_mileage_and_time_hint, len, DateUtils.formatDuration(time)));
            // startNavigation is called last, after the mileage text and progress have been
            // updated.
            getPresenter().startNavigation();
        }
    }

    @Override
    public void onEndEmulatorNavi() {
        // Ending emulated navigation is reported to the presenter in the same way as arriving at
        // the destination.
        super.onEndEmulatorNavi();
        getPresenter().onArriveDestination();
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        super.onLocationChange(location);
        // Each location update goes to the superclass first and then to the presenter.
        getPresenter().onLocationChange(location);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        // Remaining distance and time go to the presenter on every update.
        getPresenter().updateRouteRemaining(naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime());

        // The adapter data is cast to ArrayList. Row 0 gets distance divided by 1000 and time
        // divided by 60, so 2500 and 330 give 2.5 and 5. Only that row is refreshed, and an empty
        // list is skipped.
        ArrayList<OrderInfoResponse> orderInfoResponses = (ArrayList<OrderInfoResponse>) passengerInfoAdapter.getData();
        if(!NullPointUtils.isEmpty(orderInfoResponses)) {
            orderInfoResponses.get(0).setRouteInfo(getFormattedString(R.string.ry_order_route_info_hint, (float) naviInfo.getPathRetainDistance()/1000, naviInfo.getPathRetainTime()/60));
            passengerInfoAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData notifyData) {
        super.onNaviRouteNotify(notifyData);
        // For notify type 20 the current path is read again and uploaded the same way as in
        // onCalculateRouteSuccess.
        if (notifyData.getNotifyType() == 20) {
            AMapNaviPath naviPath = navi.getNaviPath();
            getPresenter().uploadDrivingRoute(naviPath.getCoordList(), naviPath.getAllLength(), naviPath.getAllTime());
        }

    }

    private void configureMapUi() {
        // Runs once for each obtained map: zoom buttons and rotate and tilt gestures are turned
        // off, and the logo margin is set to -50.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);

        // The presenter is notified once the map reports it has loaded.
        aMap.setOnMapLoadedListener(() -> {
            getPresenter().onMapLoaded();
        });
    }

    private void setUpMapIfNeeded() {
        if (aMap == null) {
            // getContext() must be an Activity; the fragment is found by the id ry_fm_map through
            // the framework FragmentManager.
            final TextureMapFragment mapFragment = (TextureMapFragment) ((Activity) getContext()).getFragmentManager().findFragmentById(R.id.ry_fm_map);
            if (mapFragment != null) {
                aMap = mapFragment.getMap();
                configureMapUi();
            } else {
                // If the fragment is missing, aMap stays null. The next call, from onResume, tries
                // again.
                RyLog.e("setUpMapIfNeeded: 未找到 TextureMapFragment，地图初始化失败");
            }
        }
    }

    @Override
    public void onResume() {
        // setUpMapIfNeeded does nothing once aMap is set, so calling it on each resume only
        // retries a failed lookup.
        super.onResume();
        setUpMapIfNeeded();
    }

}
