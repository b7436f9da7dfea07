/*
 * Drives the in-trip Baidu map screen. The presenter pushes order state, positions and routes into
 * this view, which redraws markers and lines and switches the slide button and info panels.
 * Overlays live on two maps. On the inherited baiduMap, markers and lines are kept in fields so
 * they can be removed one at a time. The navigation SDK map is only ever cleared as a whole.
 * drawRoute, and showOrder for statuses other than 7 and 11, remove the kept overlays and clear
 * the navigation map before drawing. initView wires every button, the slide gesture and the
 * passenger list adapter to presenter actions. It must run before showOrderList or setZoom, which
 * use that adapter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineDottedLineType;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.MaxHeightRecyclerView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.WaypointDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.slide_view.SlideView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view.NavigationBaiduView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.TaxiPassengerInfoAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTravelPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.NavigationView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.RouteMapView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

/**
 * description : 行程中（百度地图）页面
 */
public class TaxiTravelingByBaiduView extends NavigationBaiduView<NavigationView2>
        implements RouteMapView {

    @BindView(R.id.ry_ll_route_info)
    LinearLayout mRyLlRouteInfo;
    @BindView(R.id.ry_tv_current_position)
    TextView mRyTvCurrentPosition;
    @BindView(R.id.ry_tv_get_on_address)
    TextView mRyTvGetOnAddress;
    @BindView(R.id.ry_iv_reset)
    ImageView mRyIvReset;
    @BindView(R.id.ry_tv_choose_navigation)
    TextView mRyTvChooseNavigation;
    @BindView(R.id.ry_rl_navigation)
    RelativeLayout mRyRlNavigation;
    @BindView(R.id.ry_tv_navigation)
    TextView mRyTvNavigation;
    @BindView(R.id.ry_tv_destination)
    TextView mRyTvDestination;
    @BindView(R.id.ry_slide_view)
    SlideView mRySlideView;
    @BindView(R.id.ry_rv_passenger)
    MaxHeightRecyclerView mRyRvPassenger;
    @BindView(R.id.ry_tv_charging)
    ImageView mRyTvCharging;
    @BindView(R.id.ry_tv_scan)
    ImageView mRyTvScan;
    @BindView(R.id.ry_layout_security_center)
    LinearLayout mRyLayoutSecurityCenter;
    @BindView(R.id.ry_tv_mileage)
    TextView mRyTvMileage;
    @BindView(R.id.ry_rl_get_on_info)
    RelativeLayout mRyRlGetOnInfo;
    @BindView(R.id.ry_iv_passenger_route)
    ImageView mRyIvPassengerRoute;
    /**
     * Stays false until the first non-empty showPositions call. That call only places the car
     * marker; later calls may animate it.
     */
    private boolean hasDriverPosition = false;
    /**
     * Last status passed to showOrder. It is stored even for statuses 7 and 11, which are
     * otherwise ignored.
     */
    private int orderStatus;
    /**
     * Passenger marker and dotted line that drawRoute draws on baiduMap outside navigation mode.
     * They are kept so the next drawRoute or showOrder can remove them.
     */
    private Marker passengerMarker;
    private Polyline routeLine;

    /**
     * Pickup and drop-off markers from drawPath. Each call removes both and then sets at most one.
     */
    private Marker startMarker, endMarker;
    /**
     * Created in initView, so it is null before that runs.
     */
    private TaxiPassengerInfoAdapter passengerAdapter;

    /**
     * Latest waypoint dialog from showPickup, dismissed in onDestroy.
     */
    private WaypointDialog orderDialog;


    public TaxiTravelingByBaiduView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    protected OrderTravelPresenter provideView() {
        return new OrderTravelPresenter(getDelegate(), this);
    }

    @Override
    public void showOrderList(ArrayList<OrderInfoResponse> mList) {
        passengerAdapter.setList(mList);
    }

    @Override
    public void showPositions(ArrayList<PositionInfo> positionInfoList) {
        if (NullPointUtils.isEmpty(positionInfoList)) {
            return;
        }
        // The inherited car marker is created once, at the first position of the first non-empty
        // list, with z-index 3 so it sits above other overlays.
        if (positionMarker == null) {
            positionMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(
                    new LatLng(positionInfoList.get(0).getLatitude(), positionInfoList.get(0).getLongitude()))
                    .zIndex(3)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_my_location_taxi)));
        }
        // Animating needs at least two positions and an earlier call. For example, a first call
        // with three points only places the marker, and a second call with two points animates it
        // through animateCarMarker. The flag is set after the check, so the first call never
        // animates.
        if (hasDriverPosition && positionInfoList.size() >= 2) {
            animateCarMarker(positionInfoList);
        }
        hasDriverPosition = true;
    }

    @Override
    public void drawRoute(LatLng startLatLng, LatLng endLatLng, boolean isNavigation) {
        // Removes the marker and line left by an earlier non-navigation call before anything new
        // is drawn.
        if (passengerMarker != null) {
            passengerMarker.remove();
            passengerMarker = null;
        }
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        BaiduMap navigationMap = BaiduNaviManagerFactory.getMapManager().getMapView().getMap();
        // Clearing drops every overlay on the navigation map, including those added by an earlier
        // navigation-mode call, which are not kept in fields.
        navigationMap.clear();
        // The 0.5 anchor centres the marker on the start point. The line is a dotted segment of
        // width 8 running straight from start to end, not a routed path.
        MarkerOptions locationIcon = new MarkerOptions().anchor(0.5f, 0.5f)
                .position(startLatLng).zIndex(3)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_passenger));
        ArrayList<LatLng> points = new ArrayList<>();
        points.add(startLatLng);
        points.add(endLatLng);
        PolylineOptions line = new PolylineOptions().width(8)
                .color(Color.parseColor("#F3A92B"))
                .dottedLine(true)
                .dottedLineType(PolylineDottedLineType.DOTTED_LINE_CIRCLE_RECTANGLE)
                .points(points);
        // In navigation mode the overlays go on the navigation SDK map and are not kept. Otherwise
        // they go on baiduMap and are stored for later removal.
        if (isNavigation) {
            navigationMap.addOverlay(locationIcon);
            navigationMap.addOverlay(line);
        } else {
            passengerMarker = (Marker) baiduMap.addOverlay(locationIcon);
            routeLine = (Polyline) baiduMap.addOverlay(line);
        }
    }

    @Override
    public void clearMarkers() {
        // Touches no map overlay. It only hides the route info panel and shows the boarding panel,
        // the same panel state showOrder sets for status 4.
        mRyLlRouteInfo.setVisibility(View.GONE);
        mRyRlGetOnInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void moveCamera(LatLng latLng) {
        // Centres the map on the point at zoom level 18, with animation.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 18));
    }

    @Override
    public void showOrder(OrderInfoResponse orderDetails) {
        if (NullPointUtils.isEmpty(orderDetails)) {
            return;
        }
        orderStatus = orderDetails.getOrderStatus();
        // Statuses 7 and 11 leave the map and panels as they were, although orderStatus has
        // already been updated.
        if (orderStatus == 7 || orderStatus == 11) {
            return;
        }
        // routePolyline is inherited. For statuses up to 2 it is kept, while every other overlay
        // below is still removed.
        if (orderStatus > 2 && routePolyline != null) {
            //订单状态大于 2 时移除已有路线
            routePolyline.remove();
            routePolyline = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (passengerMarker != null) {
            passengerMarker.remove();
            passengerMarker = null;
        }
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        // Clearing also drops anything drawRoute drew on the navigation map in navigation mode.
        BaiduMap navigationMap = BaiduNaviManagerFactory.getMapManager().getMapView().getMap();
        navigationMap.clear();
        mRyTvGetOnAddress.setText(orderDetails.getOnAddress());
        // Default panel state for every status. Cases 4 and 5 override it below. Statuses without
        // a case keep this state and the slide text they had before.
        mRyLlRouteInfo.setVisibility(View.VISIBLE);
        mRyRlGetOnInfo.setVisibility(View.GONE);
        switch (orderStatus) {
            case 2:
                mRySlideView.setText(getString(R.string.ry_order_slide_set_off_hint));
                mRySlideView.setBackgroundResource(R.drawable.ry_taxi_slide_view_yellow_bg);
                break;
            case 3:
                mRySlideView.setText(getString(R.string.ry_order_slide_view_arrive_get_on_hint));
                mRySlideView.setBackgroundResource(R.drawable.ry_taxi_slide_view_yellow_bg);
                break;
            case 4:
                // Boarding stage: the boarding panel replaces the route info panel, and the slide
                // turns green.
                mRyLlRouteInfo.setVisibility(View.GONE);
                mRyRlGetOnInfo.setVisibility(View.VISIBLE);
                mRySlideView.setText(getString(R.string.ry_order_slide_view_passengers_get_on_hint2));
                mRySlideView.setBackgroundResource(R.drawable.ry_taxi_slide_view_green_bg);
                break;
            case 5:
                // With no drop-off addresses, both panels are hidden and the navigation row set
                // below is shown instead.
                if (NullPointUtils.isEmpty(orderDetails.getOffAddressList())) {
                    mRyLlRouteInfo.setVisibility(View.GONE);
                    mRyRlGetOnInfo.setVisibility(View.GONE);
                }
                mRySlideView.setText(getString(R.string.ry_order_slide_view_arrive_destination_hint));
                mRySlideView.setBackgroundResource(R.drawable.ry_taxi_slide_view_red_bg);
                // The first waypoint with pass 0 switches the slide text to the waypoint prompt.
                // For example, pass values 1 and 0 show the waypoint prompt, while all 1 keep the
                // destination prompt.
                for (OrderInfoResponse.OrderWayPointList list : orderDetails.getOrderWayPointList()) {
                    if (list.getPass() == 0) {
                        mRySlideView.setText(getString(R.string.ry_order_slide_view_arrive_waypoint));
                        break;
                    }
                }
                break;
        }
        // The navigation row shows only for status 5 with an empty drop-off list. Status 5 with
        // one drop-off address hides it.
        mRyRlNavigation.setVisibility(orderStatus == 5 && NullPointUtils.isEmpty(orderDetails.getOffAddressList())
                ? View.VISIBLE : View.GONE);
        // The fixed price goes onto the slide only for rule mode 2 with a positive app amount.
        // Nothing in this method clears it in other cases.
        if (orderDetails.getRuleMode() == 2 && orderDetails.getAppAmount() > 0) {
            mRySlideView.setOnePrice(String.valueOf(orderDetails.getAppAmount()));
        }
    }

    @Override
    public void showTitle(String address) {
        mRyTvDestination.setText(address);
    }

    @Override
    public void showAddress(String address) {
        mRyTvCurrentPosition.setText(getFormattedString(R.string.ry_order_current_position_hint, address));
    }

    @Override
    public void setZoom(int zoom) {
        // The value goes to the passenger adapter as its unread count; the map is not touched.
        passengerAdapter.setUnreadCount(zoom);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
    }

    @Override
    public void onDestroy() {
        // The parent's teardown runs before the dialog is dismissed.
        super.onDestroy();
        if (!NullPointUtils.isEmpty(orderDialog)) {
            orderDialog.dismiss();
        }
    }

    /**
     * Each call makes a new dialog and overwrites the reference. Only the latest one is dismissed
     * in onDestroy.
     */
    @Override
    public void showPickup(OrderInfoResponse orderDetails) {
        orderDialog = new WaypointDialog(getContext());
        orderDialog.showOrder(orderDetails);
    }

    @Override
    public void showNotice(String content) {
        if (NullPointUtils.isEmpty(content)) {
            // An empty notice falls back to the default prompt asking the driver to choose a
            // navigation address.
            mRyTvChooseNavigation.setText("请选择导航地址");
        } else {
            mRyTvChooseNavigation.setText(content);
        }
    }

    @Override
    public void setTrafficVisible(Boolean isVisible) {
        // Toggles the charging image, whose click handler in initView calls callPassenger.
        this.mRyTvCharging.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMarkerVisible(Boolean isVisible) {
        this.mRyIvPassengerRoute.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void drawPath(LatLng from, LatLng to, boolean isStartAddress) {
        //显示起点终点
        if (!NullPointUtils.isEmpty(startMarker)) {
            startMarker.remove();
            startMarker = null;
        }
        if (!NullPointUtils.isEmpty(endMarker)) {
            endMarker.remove();
            endMarker = null;
        }
        // Only the point `to` gets a marker: the start icon when isStartAddress is true, the end
        // icon otherwise. The point `from` is used only for the camera bounds below.
        if (isStartAddress) {
            startMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(
                    new LatLng(to.latitude, to.longitude))
                    .zIndex(3)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_start_address_taxi)));
        } else {
            endMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(
                    new LatLng(to.latitude, to.longitude))
                    .zIndex(3)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_end_address)));
        }

        // A Handler built with no arguments binds to the calling thread's looper, so drawPath must
        // run on a looper thread. The camera move runs 500 ms later on that thread, and each call
        // posts a move of its own.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            LatLngBounds bounds = new LatLngBounds.Builder().
                    include(from).
                    include(to).build();
            // Fits both points with 120 dp padding left and right, 280 dp at the top and 320 dp at
            // the bottom, each converted to pixels. A duration of 0 makes the camera jump instead
            // of animating.
            baiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newLatLngBounds(bounds,
                            DensityUtils.dpToPx(getContext(), 120),
                            DensityUtils.dpToPx(getContext(), 280),
                            DensityUtils.dpToPx(getContext(), 120),
                            DensityUtils.dpToPx(getContext(), 320)), 0);
        }, 500);
    }

    @Override
    public void initView(View view) {
        mRyLayoutSecurityCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openSecurityCenter();
            }
        });
        // Completing the slide calls finishRide whatever stage text the slide currently shows.
        mRySlideView.setOnSlideCompleteListener(view1 -> getPresenter().finishRide());
        mRySlideView.setTextSize(25);
        // The slider inside SlideView gets a custom thumb drawable with a thumb offset of 50.
        Drawable thumb = getContext().getResources().getDrawable(R.drawable.ry_taxi_slide_thumb);
        mRySlideView.getSlider().setThumb(thumb);
        mRySlideView.getSlider().setThumbOffset(50);
        mRyIvReset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().showFullView();
            }
        });
        mRyTvChooseNavigation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().chooseNavAddress();
            }
        });
        mRyTvNavigation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().navigateToChosenAddress();
            }
        });
        mRyTvScan.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openWeChatQRCode();
            }
        });
        mRyTvCharging.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().callPassenger();
            }
        });
        mRyIvPassengerRoute.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().showPassengerRoute();
            }
        });
        mRyRvPassenger.setLayoutManager(new RyLinearLayoutManager(getContext()));
        // The adapter starts with an empty list, which showOrderList fills later.
        passengerAdapter = new TaxiPassengerInfoAdapter(new ArrayList<>());
        // Child clicks are dispatched by view id. The row position is not passed on to the
        // presenter, and ids outside these four do nothing.
        passengerAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.ry_tv_view_waypoint:
                    getPresenter().showPickupInfo();
                    break;
                case R.id.ry_tv_cancel:
                    getPresenter().onCancelOrder();
                    break;
                case R.id.ry_iv_chat:
                    getPresenter().openChat();
                    break;
                case R.id.ry_iv_phone:
                    getPresenter().contactPassenger();
                    break;
            }
        });
        mRyRvPassenger.setAdapter(passengerAdapter);
        // The cast needs the list's item animator to be a SimpleItemAnimator, as RecyclerView's
        // default animator is. Turning off change animations makes updated rows redraw in place
        // without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRyRvPassenger.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }
}
