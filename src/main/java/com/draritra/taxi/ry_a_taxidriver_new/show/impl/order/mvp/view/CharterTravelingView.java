/*
 * Runs the driver's charter trip screen: a map with pickup and destination markers, a
 * traffic-coloured route overlay and a location marker that glides between reported points, plus
 * panels of order data whose visibility depends on the order status and on whether the passenger
 * panel is shown. The presenter drives the screen through the OrderTrackView and navigation
 * callbacks, and taps and slides on the screen are passed back to the presenter. showOrderSummary
 * stores orderStatus and showPassengerTop, and the click on mRyTvNavigation sets
 * navigationRequested; onCalculateRouteSuccess reads all three to decide whether to draw a route
 * and start navigation. aMap is assigned by setUpMapIfNeeded in onViewCreated and onResume, and
 * every map method dereferences it, so they need a successful setup first.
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
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.RouteOverLay;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DeviceTrajectoryResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.PassengerRemarkDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.slide_view.SlideView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view.NavigationView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.MapEventView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderTrackView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterTravelingPresenter;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

/**
 * 包车行程界面
 **/

public class CharterTravelingView extends NavigationView<MapEventView> implements OrderTrackView {
    @BindView(R.id.ry_layout_security_center)
    LinearLayout mRyLayoutSecurityCenter;
    @BindView(R.id.ry_slide_view)
    SlideView mRySlideView;
    @BindView(R.id.ry_iv_reset)
    ImageView mRyIvReset;

    /**
     * Route info group: shown by showOrderSummary for statuses other than 4, and hidden by
     * clearMarkers or when the mileage panel takes over.
     */
    @BindView(R.id.ry_ll_route_info)
    LinearLayout mRyLlRouteInfo;
    @BindView(R.id.ry_tv_go_to)
    TextView mRyTvGoto;
    @BindView(R.id.ry_tv_destination)
    TextView mRyTvDestination;
    @BindView(R.id.ry_tv_mileage)
    TextView mRyTvMileage;

    /**
     * Get-on info group: shown for status 4 and after clearMarkers, and hidden otherwise by
     * showOrderSummary.
     */
    @BindView(R.id.ry_rl_get_on_info)
    RelativeLayout mRyRlGetOnInfo;
    @BindView(R.id.ry_tv_get_on_address)
    TextView mRyTvGetOnAddress;
    @BindView(R.id.ry_tv_current_position)
    TextView mRyTvCurrentPosition;

    @BindView(R.id.ry_rl_passenger_top)
    RelativeLayout mRyRlPassengerTop;
    @BindView(R.id.ry_tv_use_car_time)
    TextView mRyTvUseCarTime;
    @BindView(R.id.ry_tv_route_info)
    TextView mRyTvRouteInfo;
    @BindView(R.id.ry_tv_get_on_distance)
    TextView mRyTvGetOnDistance;

    @BindView(R.id.ry_rl_passenger_left)
    RelativeLayout mRyRlPassengerLeft;
    @BindView(R.id.ry_iv_message)
    ImageView mRyIvMessage;
    @BindView(R.id.ry_tv_passenger_phone)
    TextView mRyTvPassengerPhone;
    @BindView(R.id.ry_tv_order_type)
    TextView mRyTvOrderType;
    @BindView(R.id.ry_tv_plate_no)
    TextView mRyTvPlateNo;
    @BindView(R.id.ry_iv_phone)
    ImageView mRyIvPhone;

    /**
     * Mileage and time group: visible only when the passenger top panel is off or the status is 5.
     */
    @BindView(R.id.ry_rl_mileage_and_time)
    RelativeLayout mRyRlMileageAndTime;
    @BindView(R.id.ry_tv_choose_navigation)
    TextView mRyTvChooseNavigation;
    @BindView(R.id.ry_tv_navigation)
    TextView mRyTvNavigation;
    @BindView(R.id.ry_tv_mileage_and_time_hint)
    TextView mRyTvMileageAndTimeHint;
    @BindView(R.id.ry_tv_mileage_and_time)
    TextView mRyTvMileageAndTime;

    /*地图上的标记*/
    private Marker myLocationMarker, pickupMarker, destinationMarker;
    /**
     * Stays null until setUpMapIfNeeded finds the map fragment.
     */
    private AMap aMap;
    /**
     * Non-null only while a route is on the map; showOrderSummary, clearMarkers and each new route
     * result remove it and null it.
     */
    private RouteOverLay routeOverlay;
    /**
     * Created on the first non-empty showPositions call and destroyed in onDestroy.
     */
    private MovingPointOverlay movingOverlay;

    /**
     * Status from the last showOrderSummary; onCalculateRouteSuccess skips drawing the route when
     * it is 4.
     */
    private int orderStatus;
    /**
     * A route result is shown only if the passenger top panel is on or the driver has just tapped
     * navigate.
     */
    private boolean showPassengerTop, navigationRequested;
    /**
     * False until the first showPositions call, so the first batch of points only places the
     * marker and does not animate it.
     */
    private boolean hasLocationStarted = false;

    public CharterTravelingView(@NonNull HostContext host) {
        super(host);
    }

    /**
     * Callers must remove any earlier routeOverlay first, because this overwrites the field;
     * onCalculateRouteSuccess does so. The camera then fits the path with padding of 120, 120, 280
     * and 220 dp converted to pixels.
     */
    private void drawRoute(AMapNaviPath naviPath) {
        // 设置地图倾斜角为0度
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));

        routeOverlay = new RouteOverLay(aMap, naviPath, getContext());
        routeOverlay.setTrafficLine(true);
        routeOverlay.showStartMarker(false);
        routeOverlay.showEndMarker(false);
        routeOverlay.setLightsVisible(false);
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan(DensityUtils.dpToPx(getContext(), 120),
                DensityUtils.dpToPx(getContext(), 120),
                DensityUtils.dpToPx(getContext(), 280),
                DensityUtils.dpToPx(getContext(), 220), naviPath);
    }

    /**
     * 距离转换
     */
    private String formatDistance(int distance) {
        // Truncates rather than rounds at every step, for example 1999 becomes "1.99km", not
        // "2km".
        if (distance == 0) {
            return "0m";
        } else if (distance < 100) {
            return distance + "m";
        } else if (100 <= distance && distance < 1000) {
            return distance + "m";
        } else if (1000 <= distance && distance < 10000) {
            // Keeps two decimals: 1234 / 10 * 10 = 1230, and 1230 / 1000.0 = 1.23, giving
            // "1.23km".
            return (double) (distance / 10 * 10) / 1000 + "km";
        } else if (10000 <= distance && distance < 100000) {
            // Keeps one decimal: 12345 / 100 * 100 = 12300, giving "12.3km".
            return (double) (distance / 100 * 100) / 1000 + "km";
        } else {
            // Whole kilometres only: 123456 gives "123km".
            return (distance / 1000) + "km";
        }
    }

    /**
     * 设置地图控件并绑定地图事件
     */
    private void bindMapListeners() {
        // Hides the zoom buttons and blocks rotate and tilt gestures, so the camera keeps the
        // flat, north-up view that drawRoute sets; the logo margin is given a negative value.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);

        // Map load and touch events go straight to the presenter.
        aMap.setOnMapLoadedListener(() -> getPresenter().onMapLoaded());
        aMap.setOnMapTouchListener(motionEvent -> getPresenter().onTouchMap(motionEvent));
    }

    private void setUpMapIfNeeded() {
        // The cast assumes the host context is an Activity. If the fragment is not found, aMap
        // keeps whatever value it already had.
        TextureMapFragment mapFragment = (TextureMapFragment) ((Activity) getContext()).getFragmentManager().findFragmentById(R.id.ry_fm_map);
        // Listeners are bound only when the fragment is found.
        if (mapFragment != null) {
            aMap = mapFragment.getMap();
            bindMapListeners();
        } else RyLog.e("setUpMapIfNeeded: 未找到 TextureMapFragment，地图初始化失败");
    }

    @Override
    public void showOrderSummary(final OrderInfoResponse order, boolean showPassengerTop) {
        // An empty order returns at once and leaves the panels as they were.
        if (NullPointUtils.isEmpty(order)) return;

        this.showPassengerTop = showPassengerTop;

        // The status is kept both in the field, for later route callbacks, and in a local for the
        // checks below.
        int orderStatus = this.orderStatus = order.getOrderStatus();
        // 订单状态为5时不显示顶部乘客信息
        if (this.showPassengerTop && orderStatus != 5) {
            mRyRlPassengerTop.setVisibility(View.VISIBLE);
            // Markers are added only if absent, so repeated summaries reuse them; drawPath removes
            // and replaces them.
            if (NullPointUtils.isEmpty(pickupMarker)) {
                pickupMarker = aMap.addMarker(new MarkerOptions().position(
                        new LatLng(order.getStartLat(), order.getStartLng()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_passenger)));
            }
            // The destination marker uses the first entry of the drop-off list and is skipped when
            // the list is empty.
            if (NullPointUtils.isEmpty(destinationMarker) && !NullPointUtils.isEmpty(order.getOffAddressList())) {
                destinationMarker = aMap.addMarker(new MarkerOptions().position(
                        new LatLng(order.getOffAddressList().get(0).getAddrLat(), order.getOffAddressList().get(0).getAddrLng()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_end_address)));
            }
        } else {
            mRyRlPassengerTop.setVisibility(View.GONE);
        }

        // The listeners are set again on each call so that they capture the latest order.
        mRyRlPassengerLeft.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!NullPointUtils.isEmpty(order.getTriPreMark())) {
                    new PassengerRemarkDialog(getContext(), order).show();
                }
            }
        });
        mRyIvPhone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The dial sheet takes two parallel arrays: the label "passengers（phone）" and the
                // bare number at the same index.
                ArrayList<String> phoneNumber = new ArrayList<>();
                ArrayList<String> phoneNumberNumberOnly = new ArrayList<>();
                phoneNumber.add(order.getPassengers() + "（" + order.getPassengerPhone() + "）");
                phoneNumberNumberOnly.add(order.getPassengerPhone());
                DialogUtils.showDialSheet(getContext(), getString(R.string.ry_dialog_call_passenger_hint),
                        phoneNumber.toArray(new String[0]), phoneNumberNumberOnly.toArray(new String[0]));
            }
        });

        // 显示上车地址和用车时间
        mRyTvGetOnAddress.setText(order.getOnAddress());
        mRyTvUseCarTime.setText(getFormattedString(R.string.ry_order_use_car_time_hint, DateUtils.formatRelativeDay(order.getUseTime())));
        // Status 4 shows the get-on distance in place of the route info line.
        if (orderStatus == 4) {
            mRyTvRouteInfo.setVisibility(View.GONE);
            mRyTvGetOnDistance.setVisibility(View.VISIBLE);
        } else {
            mRyTvRouteInfo.setVisibility(View.VISIBLE);
            mRyTvGetOnDistance.setVisibility(View.GONE);
        }
        mRyTvRouteInfo.setText(order.getRouteInfo());
        mRyTvGetOnDistance.setText(order.getGetOnDistance());

        // 有备注时显示消息图标
        if (NullPointUtils.isEmpty(order.getTriPreMark())) {
            mRyIvMessage.setVisibility(View.GONE);
        } else {
            mRyIvMessage.setVisibility(View.VISIBLE);
        }

        // Shows only the last four characters, for example "12345678" gives "5678"; values of four
        // characters or fewer are shown whole.
        String phoneNumber = order.getPassengerPhone();
        if (!NullPointUtils.isEmpty(order.getPassengerPhone())) {
            if (order.getPassengerPhone().length() > 4) {
                phoneNumber = order.getPassengerPhone().substring(order.getPassengerPhone().length() - 4);
            }
        }
        mRyTvPassengerPhone.setText(String.format("尾号%s", phoneNumber));
        mRyTvOrderType.setText(String.format("订单类型：%s", order.getOrderTypeStr()));
        mRyTvPlateNo.setText(String.format("执运车牌：%s", order.getPlateNo()));

        // At status 4 or higher, or with the top panel hidden, any drawn route is removed.
        if (order.getOrderStatus() >= 4 || !showPassengerTop) {
            if (!NullPointUtils.isEmpty(routeOverlay)) {
                routeOverlay.removeFromMap();
                routeOverlay = null;
            }
        }

        // Sets the defaults first; the switch below changes them only for status 4.
        mRyLlRouteInfo.setVisibility(View.VISIBLE);
        mRyRlGetOnInfo.setVisibility(View.GONE);
        // Statuses that are not listed leave the slide text as it was.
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
                mRySlideView.setText(getString(R.string.ry_order_slide_view_passengers_get_on_hint2));
                break;
            case 5:
                mRySlideView.setText(getString(R.string.ry_order_slide_view_service_finish_hint));
                break;
            default:
                break;
        }

        // Applied after the switch and overrides it: with the top panel hidden or at status 5,
        // both info groups are hidden and the mileage panel is shown.
        if (!this.showPassengerTop || orderStatus == 5) {
            mRyLlRouteInfo.setVisibility(View.GONE);
            mRyRlGetOnInfo.setVisibility(View.GONE);
            mRyRlMileageAndTime.setVisibility(View.VISIBLE);
        } else mRyRlMileageAndTime.setVisibility(View.GONE);

        // The mileage and time values, filled by showTrajectory, appear only at status 5.
        if (orderStatus == 5) {
            mRyTvMileageAndTimeHint.setVisibility(View.VISIBLE);
            mRyTvMileageAndTime.setVisibility(View.VISIBLE);
        } else {
            mRyTvMileageAndTimeHint.setVisibility(View.GONE);
            mRyTvMileageAndTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        mRyLayoutSecurityCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openSecurityCenter();
            }
        });
        mRySlideView.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slideView) {
                // A finished slide always calls finishRide, whatever hint the slide view shows.
                getPresenter().finishRide();
            }
        });
        mRyIvReset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().resetMapView();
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
                // Must be set before navigateToChosenAddress so the next route calculation draws the route even
                // when the passenger panel is hidden.
                navigationRequested = true;

                getPresenter().navigateToChosenAddress();
            }
        });
    }

    @Override
    protected CharterTravelingPresenter provideView() {
        // Builds the presenter from the host delegate and this view, which it drives through the
        // OrderTrackView calls.
        return new CharterTravelingPresenter(getDelegate(), this);
    }

    @Override
    public void drawPath(LatLng myLocation, LatLng target, boolean isPassengers) {
        // Both old markers are cleared, and then only the one for the target kind is added, so
        // exactly one of them remains.
        if (!NullPointUtils.isEmpty(pickupMarker)) {
            pickupMarker.remove();
            pickupMarker = null;
        }
        if (!NullPointUtils.isEmpty(destinationMarker)) {
            destinationMarker.remove();
            destinationMarker = null;
        }
        if (isPassengers) {
            pickupMarker = aMap.addMarker(new MarkerOptions().position(
                    new LatLng(target.latitude, target.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_passenger)));
        } else {
            destinationMarker = aMap.addMarker(new MarkerOptions().position(
                    new LatLng(target.latitude, target.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_end_address)));
        }
        // The camera fit runs 500 ms later on a Handler tied to the calling thread's looper,
        // framing both points with 120, 120, 280 and 320 dp of padding.
        new Handler().postDelayed(() -> {
            LatLngBounds bounds = LatLngBounds.builder().include(myLocation).include(target).build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                    DensityUtils.dpToPx(getContext(), 120),
                    DensityUtils.dpToPx(getContext(), 120),
                    DensityUtils.dpToPx(getContext(), 280),
                    DensityUtils.dpToPx(getContext(), 320)));
        }, 500L);
    }

    @Override
    public void showPositions(ArrayList<PositionInfo> positions) {
        // An empty list does nothing and does not set hasLocationStarted.
        if (NullPointUtils.isEmpty(positions)) return;

        // The first call creates the marker at point 0 and wraps it in the moving overlay; later
        // calls reuse both.
        if (NullPointUtils.isEmpty(movingOverlay)) {
            myLocationMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_my_location)));
            myLocationMarker.setPosition(new LatLng(positions.get(0).getLatitude(), positions.get(0).getLongitude()));
            movingOverlay = new MovingPointOverlay(aMap, myLocationMarker);
        }

        //至少两个点的时候，开始启动平滑移动
        if (hasLocationStarted && positions.size() >= 2) {
            ArrayList<LatLng> pointList = new ArrayList<>();
            for (PositionInfo info : positions)
                pointList.add(new LatLng(info.getLatitude(), info.getLongitude()));
            //传入点的集合，时间
            movingOverlay.setPoints(pointList);
            movingOverlay.setTotalDuration(2);//时间
            movingOverlay.startSmoothMove();
        }
        hasLocationStarted = true;
    }

    @Override
    public void moveCamera(LatLng point) {
        // Zoom level 18 centres closely on the point.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 18));
    }

    @Override
    public void clearMarkers() {
        // Only the route overlay is removed; then the route group gives way to the get-on group.
        if (!NullPointUtils.isEmpty(routeOverlay)) {
            routeOverlay.removeFromMap();
            routeOverlay = null;
        }
        mRyLlRouteInfo.setVisibility(View.GONE);
        mRyRlGetOnInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitle(String title) {
        mRyTvDestination.setText(title);
        // An empty title puts a prompt on the choose-navigation text, while the destination text
        // takes the title as it is.
        if (NullPointUtils.isEmpty(title)) mRyTvChooseNavigation.setText("请选择导航地址");
        else mRyTvChooseNavigation.setText(title);
    }

    @Override
    public void showAddress(String address) {
        mRyTvCurrentPosition.setText(getFormattedString(R.string.ry_order_current_position_hint, address));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        // The map is set up after super has created the view, so the fragment can be found.
        setUpMapIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The overlay field is nulled, so a later showPositions would create a new marker and
        // overlay.
        if (!NullPointUtils.isEmpty(movingOverlay)) {
            movingOverlay.destroy();
            movingOverlay = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The map is looked up again on resume, so aMap and its listeners follow the current
        // fragment instance.
        setUpMapIfNeeded();
    }

    @Override
    public void showDriverName(String driverName) {
        // This replaces whatever status hint showOrderSummary put on the slide view.
        mRySlideView.setText(driverName);
    }

    @Override
    public void onArriveDestination() {
        super.onArriveDestination();

        // Arrival is passed to the presenter after the parent's own handling; onEndEmulatorNavi
        // does the same.
        getPresenter().onArriveDestination();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);
        // Only route type 0 is handled here; other types get only the parent's handling.
        if (aMapCalcRouteResult.getCalcRouteType() == 0) {
            // The old route is removed before the early return, so a hidden panel leaves no stale
            // route on the map.
            if (!NullPointUtils.isEmpty(routeOverlay)) {
                routeOverlay.removeFromMap();
                routeOverlay = null;
            }

            if (!this.showPassengerTop && !navigationRequested) return;

            // navi comes from NavigationView and holds the path just calculated.
            AMapNaviPath path = navi.getNaviPath();
            // At status 4 nothing is drawn, but the texts are still updated and navigation still
            // starts.
            if (orderStatus != 4) drawRoute(path);

            // Example: 12345 m gives 12.345 km, and 1830 s gives 30 minutes through integer
            // division.
            float distance = (float) path.getAllLength() / 1000;// 获取长度
            int time = path.getAllTime() / 60;// 获取时间
            mRyTvMileage.setText(getFormattedString(R.string.ry_order_mileage_and_time_hint, distance, DateUtils.formatDuration(time)));
            mRyTvGetOnDistance.setText(getFormattedString(R.string.ry_order_get_on_distance_hint, formatDistance(path.getAllLength())));

            // Navigation starts on each handled result; the flag is then cleared, so the next
            // result is drawn only if the top panel is on or navigate is tapped again.
            getPresenter().startNavigation();

            navigationRequested = false;
        }
    }

    @Override
    public void onEndEmulatorNavi() {
        super.onEndEmulatorNavi();
        getPresenter().onArriveDestination();
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        // Remaining distance is in km as a float and remaining time in whole minutes, for example
        // 2500 m and 450 s become 2.5 and 7.
        mRyTvRouteInfo.setText(getFormattedString(R.string.ry_order_route_info_hint, (float) naviInfo.getPathRetainDistance() / 1000, naviInfo.getPathRetainTime() / 60));
    }

    @Override
    public void showTrajectory(DeviceTrajectoryResponse response) {
        // The distance is divided by 1000 and the duration is passed as returned to the trajectory
        // format string.
        mRyTvMileageAndTime.setText(getFormattedString(R.string.ry_order_travel_mileage_and_time_hint, response.getDistance() / 1000, response.getDuration()));
    }
}
