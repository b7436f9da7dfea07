/*
 * Runs the trip screen for one taxi order. It loads the order from the launching intent, tracks
 * the driver's position, picks a navigation target from the order status, plans Baidu routes and
 * reacts to server pushes. The current order lives in orderInfo and in the one-element orderList.
 * Status advances requested here go through updateOrderStatus, and its OrderStatusCallback
 * replaces the order and, by the new status, restarts passenger polling, redraws navigation or
 * leaves for the collection or home screen. Location and remaining-route callbacks fill the shared
 * locationUploadRequest and routeUploadRequest, which are sent later. onViewCreated must run
 * first, because most methods read orderInfo without a null check.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.navi.AmapNaviPage;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.google.gson.Gson;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.GetGrabOrderHallCountEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationAndUploadGPSEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetCountOfChargingRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetCountOfChargingResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request.ChatNotViewCountRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DriverLocationUploadRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DriverPsgContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DrivingRouteUploadRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GetPassengerLocationRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderCancelRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderStatusRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.TaxiEstimatedTrackRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.UpdateOrderNavRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.UpdateWayPointRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DriverPsgContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.GetPassengerLocationResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.TaxiEstimatedTrackResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OffAddressList;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetCountOfChargingProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.chat.ChatNotViewCountProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DriverLocationUploadProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DriverPsgContactProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DrivingRouteUploadProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.GetPassengerLocationProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderCancelProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderStatusProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.TaxiEstimatedTrackProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.UpdateOrderNavProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.UpdateWayPointProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LogReporter;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay.DistanceUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ChatReplyDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ContactPhoneDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RecordPermissionDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeChargingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingCancelEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingErrorEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.BaiduNavActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.presenter.BaiduNavPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.PassengerRouteActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TaxiTravelingByBaiduActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ConfirmPassengerEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.FinishForceActivityEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.NavigationView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.RouteMapView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.android.ry_common.alert_view.OnItemClickListener;
import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view calls the overridden NavigationView2 methods, and the BaiduNavPresenter base calls the
 * navigation hooks. The nested static callback classes keep an explicit outer reference so they
 * can update this presenter's state.
 */
public class OrderTravelPresenter extends BaiduNavPresenter<RouteMapView> implements NavigationView2 {

    /**
     * After onViewCreated it holds the current order as its only element. Each replacement of
     * orderInfo clears it and adds the new order. onRemainInfoUpdate writes into element 0, so it
     * must not be empty when navigation reports.
     */
    ArrayList<OrderInfoResponse> orderList;
    /**
     * Replaced by OrderStatusCallback, applyOrderChange and onViewCreated. The push handler also
     * changes its status in place before calling updateOrderStatus.
     */
    OrderInfoResponse orderInfo;
    /**
     * Seeded from LocationHelper in onViewCreated and replaced on each LocationResultEvent.
     * planBaiduRoute uses it as the start node of every plan, so it must be set before any route
     * is planned.
     */
    private PositionInfo currentPosition;
    /**
     * Baidu LatLng copy of currentPosition, updated together with it, used for camera moves and
     * path drawing.
     */
    private LatLng currentLatLng;
    /**
     * Navigation target computed by refreshDestination. It stays null for statuses with no target,
     * which makes refreshOrderView stop navigation.
     */
    private PositionInfo pickupPosition;
    /**
     * Set only by ChooseAddressEvent. It is the end node when a plan is started with chosen true.
     */
    private PositionInfo chosenPosition;
    /**
     * One dialog reused for every order-change notice.
     */
    private CommonDialog noticeDialog;
    /**
     * Created in onViewCreated before checkRecordingPermission can show it.
     */
    private RecordPermissionDialog recordingDialog;
    /**
     * Created on the first chat push and reused afterwards.
     */
    private ChatReplyDialog passengerChatDialog;
    /**
     * Created on the first cancel request. OrderCancelCallback dismisses it when the cancel
     * response arrives.
     */
    CommonDialog cancelDialog;
    /**
     * Reused for every location upload. onLocationUpdate and onRemainInfoUpdate set its fields,
     * and uploadDriverLocation adds the order number and sends whatever values the latest
     * callbacks left.
     */
    private DriverLocationUploadRequest locationUploadRequest;
    /**
     * Reused for route uploads. showRoute sets the point list, and onRemainInfoUpdate adds the
     * remaining figures, order number, time and position before sending.
     */
    private DrivingRouteUploadRequest routeUploadRequest;
    /**
     * Entries from loadChargingCount, read by callPassenger to choose which charging screen to
     * open.
     */
    private ArrayList<String> chargingList;
    /**
     * Set by showRoute and cleared only after a successful route upload.
     */
    private boolean routeUploadPending;

    /**
     * Only creates containers and reusable requests. orderInfo stays null until onViewCreated
     * reads the intent.
     */
    public OrderTravelPresenter(@NonNull HostContext hostContext, BaseDialogView parentView) {
        super(hostContext, parentView);
        orderList = new ArrayList<>();
        locationUploadRequest = new DriverLocationUploadRequest();
        routeUploadRequest = new DrivingRouteUploadRequest();
        chargingList = new ArrayList<>();
        routeUploadPending = false;
    }

    @Override
    public void openSecurityCenter() {
        //安全中心
        getContext().startActivity(SecurityCenterPresenter.createIntent(getContext()));
    }

    @Override
    public void showRoute(ArrayList<LatLng> points) {
        // The base class still draws the route. The same points are then kept for the upload,
        // which waits for onRemainInfoUpdate to supply remaining distance and time.
        super.showRoute(points);
        routeUploadRequest.setBaiduList(points);
        routeUploadPending = true;
    }

    @Override
    public void onRecordingDismiss() {
        recordingDialog.dismiss();
    }

    @Override
    public void onRecordingConfirm() {
        recordingDialog.dismiss();
        // Same event checkRecordingPermission posts when the permission is already held. Exit
        // paths post it with a null number instead.
        EventBus.getDefault().post(new RecordingEvent(orderInfo.getCarPoolNo()));
    }

    @Override
    public void showPassengerRoute() {
        openPassengerRoute();
    }

    @Override
    public void showPickupInfo() {
        getView().showPickup(orderInfo);
    }

    @Override
    public void contactPassenger() {
        // DriverPsgContactCallback sets contacting when the request starts and clears it on
        // response, so repeated taps during a pending request are ignored.
        if(contacting) return;
        DriverPsgContactRequest request = new DriverPsgContactRequest();
        request.setTripCarpoolNo(orderInfo.getCarPoolNo());
        request.setTripOrderNo(orderInfo.getOrderNo());
        new DriverPsgContactProtocol().request(request, new DriverPsgContactCallback(this));
    }

    /**
     * With both a driver location and a target, it draws the path between them. The last flag is
     * true only for status 4. With only a driver location it just centres the camera, and with
     * neither it does nothing.
     */
    final void refreshMapView() {
        // Short-circuit: orderInfo is read only when both points exist.
        boolean afterArriving = !NullPointUtils.isEmpty(currentLatLng, pickupPosition) && orderInfo.getOrderStatus() == 4;
        if(!NullPointUtils.isEmpty(currentLatLng, pickupPosition)) {
            getView().drawPath(currentLatLng, new LatLng(pickupPosition.getLatitude(), pickupPosition.getLongitude()), afterArriving);
        }  else if(!NullPointUtils.isEmpty(currentLatLng)) {
            getView().moveCamera(currentLatLng);
        }
    }

    /**
     * Statuses 2, 3 and 4 target the order's start coordinates. Status 5 targets the first
     * drop-off address when the list is non-empty. Any other status leaves no target. Example: a
     * status-5 order with an empty drop-off list gets no target, so refreshOrderView stops
     * navigation. The title changes only when a target exists.
     */
    private void refreshDestination() {
        // Cleared first so a status without a target never keeps the previous one.
        pickupPosition = null;
        if(NullPointUtils.isEmpty(orderInfo)) return;
        int status = orderInfo.getOrderStatus();
        switch (status) {
            case 2:
            case 3:
            case 4:
                pickupPosition = new PositionInfo();
                pickupPosition.setAddress(orderInfo.getOnAddress());
                pickupPosition.setLatitude(orderInfo.getStartLat());
                pickupPosition.setLongitude(orderInfo.getStartLng());
                break;
            case 5:
                if(!NullPointUtils.isEmpty(orderInfo.getOffAddressList())) {
                    // Only the first drop-off address is used as the target. Further entries play
                    // no part here.
                    OffAddressList offAddressList = orderInfo.getOffAddressList().get(0);
                    pickupPosition = new PositionInfo();
                    pickupPosition.setAddress(offAddressList.getAddress());
                    pickupPosition.setLatitude(offAddressList.getAddrLat());
                    pickupPosition.setLongitude(offAddressList.getAddrLng());
                }
                break;
        }
        if(!NullPointUtils.isEmpty(pickupPosition)) {
            getView().showTitle(pickupPosition.getAddress());
        }
    }

    /**
     * Nothing is sent here. The method only prepares locationUploadRequest, which
     * uploadDriverLocation sends on the next LocationResultEvent in voice mode 1.
     */
    @Override
    public void onLocationUpdate(BNaviLocation location) {
        super.onLocationUpdate(location);
        // Both coordinate pairs first take the last known position, rounded to six decimals.
        if(currentPosition != null) {
            locationUploadRequest.setLat(DensityUtils.round6(currentPosition.getLatitude()));
            locationUploadRequest.setLng(DensityUtils.round6(currentPosition.getLongitude()));
            locationUploadRequest.setLatitude(DensityUtils.round6(currentPosition.getLatitude()));
            locationUploadRequest.setLongitude(DensityUtils.round6(currentPosition.getLongitude()));
        }
        // Only a fix with both coordinates above zero overwrites latitude and longitude. lat and
        // lng keep the position copied above. Example: a fix at 0,0 leaves all four fields at
        // currentPosition.
        if(location.getLatitude() > 0 && location.getLongitude() > 0) {
            locationUploadRequest.setLatitude(DensityUtils.round6(location.getLatitude()));
            locationUploadRequest.setLongitude(DensityUtils.round6(location.getLongitude()));
        }
        locationUploadRequest.setAccuracy(location.getAccuracy());
        locationUploadRequest.setAltitude(location.getAltitude());
        locationUploadRequest.setBearing(location.getDirection());
        locationUploadRequest.setSpeed(location.getSpeed());
        // The fix's own timestamp, not the current time, is formatted as the upload time.
        locationUploadRequest.setUploadTime(DateUtils.formatDateTime(new Date(location.getTime())));
    }

    /**
     * Recomputes the target first. Without a driver location or a target, it stops navigation and
     * at most centres the camera. For status 5 with rule mode 2, it first fetches the estimated
     * passenger track, and EstimatedTrackCallback calls startNavigation on both success and error.
     * Every other case starts navigation directly.
     */
    final void refreshOrderView() {
        refreshDestination();
        if(NullPointUtils.isEmpty(currentLatLng, pickupPosition)) {
            stopNavigation();
            if(!NullPointUtils.isEmpty(currentLatLng)) {
                getView().moveCamera(currentLatLng);
            }
            return;
        }
        if(orderInfo.getOrderStatus() == 5 && orderInfo.getRuleMode() == 2) {
            fetchEstimatedTrack();
        } else {
            startNavigation();
        }
    }

    /**
     * updateType 0, 1 and 2 give the titles for pickup-point change, destination change and added
     * waypoint. Any other value leaves the title empty.
     */
    private void showOrderChangeDialog(int updateType, String notice) {
        if(noticeDialog == null) {
            noticeDialog = new CommonDialog(getContext());
        }

        // A notice still on screen is dismissed so the newer change replaces it.
        if(noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }

        String title = "";
        switch (updateType) {
            case 0:
                title = "上车点变更";
                break;
            case 1:
                title = "目的地变更";
                break;
            case 2:
                title = "增加途经点";
                break;
        }
        noticeDialog.showWithButtons(title, notice, null,"我知道了", false, new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                noticeDialog.dismiss();
            }

            @Override
            public void onCancel() { }
        });
    }

    /**
     * A missing target or a missing driver position each show a centred toast and stop here.
     * Otherwise it continues with the order's own target, not the chosen address.
     */
    final void startNavigation() {
        if(NullPointUtils.isEmpty(pickupPosition)) {
            ToastUtils.toastInCenter("导航地址错误");
            return;
        }
        if(NullPointUtils.isEmpty(currentPosition)) {
            ToastUtils.toastInCenter("定位失败，无法进行导航");
            return;
        }
        planRouteIfReady(false);
    }

    @Override
    public void navigateToChosenAddress() {
        // Both the chosen position and its address string must be present. planBaiduRoute also
        // reads currentPosition, so a location fix must exist by then.
        if(NullPointUtils.isEmpty(chosenPosition) || NullPointUtils.isEmpty(chosenPosition.getAddress())) {
            ToastUtils.toast("请选择导航地址");
            return;
        }
        planRouteIfReady(true);
    }

    /**
     * The node list is: start at currentPosition; for status 5 or above, every waypoint whose pass
     * value is 0, in list order; then the end point. Example: waypoints with pass values 1, 0, 0
     * at A, B, C give start, B, C, end. The chosen flag picks chosenPosition or pickupPosition as
     * the end, and the SDK reports results to RoutePlanHandler.
     */
    final void planBaiduRoute(boolean chosen, boolean isRecal) {
        BNRoutePlanNode sNode = new BNRoutePlanNode.Builder()
                .latitude(currentPosition.getLatitude())
                .longitude(currentPosition.getLongitude())
                .name(currentPosition.getAddressName())
                .description(currentPosition.getAddressName())
                .build();

        PositionInfo endInfo = chosen ? chosenPosition : pickupPosition;
        BNRoutePlanNode eNode = new BNRoutePlanNode.Builder()
                .latitude(endInfo.getLatitude())
                .longitude(endInfo.getLongitude())
                .name(endInfo.getAddress())
                .description(endInfo.getAddress())
                .build();

        List<BNRoutePlanNode> plans = new ArrayList<>();
        plans.add(sNode);
        // Waypoints are left out before status 5, so earlier routes go straight from driver to
        // target.
        if(orderInfo.getOrderStatus() >= 5 && !NullPointUtils.isEmpty(orderInfo.getOrderWayPointList())) {
            for (OrderInfoResponse.OrderWayPointList log : orderInfo.getOrderWayPointList()) {
                if(log.getPass() == 0) {
                    BNRoutePlanNode node = new BNRoutePlanNode.Builder()
                            .latitude(log.getLatitude())
                            .longitude(log.getLongitude())
                            .name(log.getName())
                            .description(log.getAddress())
                            .build();

                    plans.add(node);
                }
            }
        }
        plans.add(eNode);
        // The handler is bound to the main looper and carries both flags, so the result messages
        // know which flow started the plan.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(plans, 1, null, new RoutePlanHandler(this, Looper.getMainLooper(), chosen, isRecal));
    }

    /**
     * With a non-null result, it caches the driver profile in global config, stores work status
     * and carpool number in shared preferences, and posts LocationAndUploadGPSEvent. A null result
     * changes nothing. Called after each successful status update.
     */
    final void fetchDriverInfo() {
        GetDriverInfoRequest request = new GetDriverInfoRequest();
        GetDriverInfoProtocol protocol = new GetDriverInfoProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> msg) {
                if(!NullPointUtils.isEmpty(msg.getResult())) {
                    getGlobalConfig().setDriverInfo(msg.getResult());
                    getSharePreference().put(R.string.ry_sp_user_work_status, msg.getResult().getWorkStatus());
                    getSharePreference().put(R.string.ry_sp_current_car_pool_no, msg.getResult().getCarPoolNo());
                    EventBus.getDefault().post(new LocationAndUploadGPSEvent());
                }
            }
        });
    }

    /**
     * Same driver-info request without a loading indicator. Used for cancel and change-order
     * pushes.
     */
    private void refreshDriverInfoSilently() {
        GetDriverInfoRequest request = new GetDriverInfoRequest();
        new GetDriverInfoProtocol().request(request, new ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> msg) {

            }
        });
    }

    /**
     * For status 3, only the first call also reports pickup distance and time through
     * updateOrderNav, because that method sets navUpdated. The remaining figures are always copied
     * into locationUploadRequest for the next location upload.
     */
    @Override
    public void onRemainInfoUpdate(int distance, int duration) {
        super.onRemainInfoUpdate(distance, duration);
        if(orderInfo.getOrderStatus() == 3 && !navUpdated) {
            updateOrderNav(distance, duration);
        }
        locationUploadRequest.setRouteRemainDistance(distance);
        locationUploadRequest.setRouteRemainTime(duration);

        // Distance is divided by 1000 as a float and duration by 60 as an integer. Example: 2500
        // and 659 format as 2.5 and 10.
        orderList.get(0).setRouteInfo(getFormattedString(R.string.ry_order_route_info_hint,distance/1000f, duration/60));
        getView().showOrderList(orderList);

        // The route goes out only while an upload is pending.
        if(routeUploadPending) {
            routeUploadRequest.setRouteRemainDistance(distance);
            routeUploadRequest.setRouteRemainTime(duration);
            routeUploadRequest.setTripOrderNo(orderInfo.getOrderNo());
            routeUploadRequest.setUploadTime(DateUtils.nowString());
            // Coordinates prefer the navigation-fed values in locationUploadRequest. They fall
            // back to currentPosition. If neither exists, the request keeps the coordinates from
            // its last use.
            if(locationUploadRequest.getLatitude() > 0 && locationUploadRequest.getLongitude() > 0) {
                routeUploadRequest.setLatitude(locationUploadRequest.getLatitude());
                routeUploadRequest.setLongitude(locationUploadRequest.getLongitude());
            } else if(currentPosition != null) {
                routeUploadRequest.setLatitude(DensityUtils.round6(currentPosition.getLatitude()));
                routeUploadRequest.setLongitude(DensityUtils.round6(currentPosition.getLongitude()));
            }
            new DrivingRouteUploadProtocol().request(routeUploadRequest, new ProtocolCallback<BaseJsonResponse>() {
                @Override
                public boolean shouldShowLoading() {
                    return false;
                }

                @Override
                public void onSuccess(BaseJsonResponse msg) {
                    // Cleared only on success, so after a failure each later remaining-info update
                    // resends the route.
                    routeUploadPending = false;
                }
            });
        }
    }

    /**
     * Receives route-plan status messages for one planBaiduRoute call on the main looper.
     * fromChosen marks a plan toward chosenPosition. recalculating marks a plan whose success must
     * not change the screen.
     */
    static class RoutePlanHandler extends Handler {
        final OrderTravelPresenter outer;
        final boolean fromChosen;
        final boolean recalculating;

        RoutePlanHandler(OrderTravelPresenter outer, Looper looper, boolean chosen, boolean isRecal) {
            super(looper);
            this.outer = outer;
            this.fromChosen = chosen;
            this.recalculating = isRecal;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1000:
                    // Only a chosen-address plan sets routePlanning, which makes planRouteIfReady
                    // drop further chosen requests until success or failure.
                    if(fromChosen) {
                        outer.routePlanning = true;
                        ToastUtils.toast("正在规划路线，请耐心等待进入导航");
                    }
                    break;
                case 1002:
                    // Only recalculation plans pass this message on to the view.
                    if(recalculating) {
                        outer.getView().onRouteRecalculated();
                    }
                    break;
                case 8000: //规划成功
                    // A recalculation plan stops here on success.
                    if(recalculating) return;
                    if(fromChosen) {
                        // For a chosen plan, the route guide manager is paused, stopped and
                        // destroyed in that order before BaiduNavActivity opens. A plain plan sets
                        // voiceMode to 1, tells the view, and stops the in-page navigation view.
                        outer.routePlanning = false;
                        BaiduNaviManagerFactory.getRouteGuideManager().onPause();
                        BaiduNaviManagerFactory.getRouteGuideManager().onStop();
                        BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(false);
                        outer.getContext().startActivity(BaiduNavActivity.createIntent(outer.getContext()));
                    } else {
                        outer.voiceMode = 1;
                        outer.getView().setVoiceMode(outer.voiceMode);
                        outer.getView().stopNaviView();
                    }
                    break;
                case 1003: //规划失败
                    // Clears routePlanning so a new chosen request is accepted. It logs arg1 with
                    // the order number and shows a fresh dialog per failure. Retrying plans again
                    // with the same two flags.
                    outer.routePlanning = false;
                    LogReporter.reportLog("百度导航路线规划失败", String.valueOf(msg.arg1), "orderNo:" + outer.orderInfo.getOrderNo());
                    CommonDialog dialog = new CommonDialog(outer.getContext());
                    dialog.showWithButtons(null, "导航路线规划失败，请重试："+msg.arg1, null,"重试", false, new CommonDialog.CommonDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            outer.planBaiduRoute(fromChosen, recalculating);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;
            }
        }
    }

    /**
     * hasResp picks the confirm label, responsible or no-responsibility cancellation, and its
     * colour: red or the alert colour. Confirming sends cancelOrder. The other button, labelled
     * contact customer service, dials a fixed number. The colour is set after showWithButtons, on
     * the confirm text the dialog exposes.
     */
    private void showCancelDialog(String notice, Boolean hasResp) {
        if(cancelDialog == null) {
            cancelDialog = new CommonDialog(getContext());
        }

        cancelDialog.showWithButtons("提示", notice, "联系客服", hasResp ? "有责取消" : "无责取消", true, new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                cancelOrder();
            }

            @Override
            public void onCancel() {
                DensityUtils.dialPhone(getContext(),"5550100");
            }
        },true);

        cancelDialog.getConfirmText().setTextColor(getContext().getResources().getColor(hasResp ? R.color.ry_color_red : R.color.textColor_alert_button_others));
    }

    @Override
    public void onCancelOrder() {
        //取消订单
        if(orderInfo.getRunType().equals("SUBSCRIBE_ORDER")) {
            // Subscribe orders are never cancelled from here. Choice 0 of the reassignment alert
            // dials the fixed number, and any other choice does nothing.
            DialogUtils.showTwoButtonAlert("您确定要申请改派？", "若您要申请改派，请您联系客服并说明原因", "我再想想", "申请改派", getContext(), new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int which) {
                    if(which == 0) {
                        DensityUtils.dialPhone(getContext(),"5550100");
                    }
                }
            });
        } else {
            String notice = "";
            String notice_1 = "";
            // Notice texts come from driverCancelTipList by entry name. Texts without a matching
            // entry stay empty.
            if(!NullPointUtils.isEmpty(orderInfo.getDriverCancelTipList())) {
                for (OrderInfoResponse.CancelTipList item : orderInfo.getDriverCancelTipList()) {
                    if(item.getName().equals("DRIVER_CANCEL")) {
                        notice = item.getTips();
                    } else if(item.getName().equals("DRIVER_IRRESPONSIBLE_CANCEL")) {
                        notice_1 = item.getTips();
                    }
                }
            }

            // Below status 4 the cancel is always responsible. At status 4 it depends on time and
            // distance. Above status 4 no dialog is shown.
            if(orderInfo.getOrderStatus() < 4) {
                showCancelDialog(notice, true);
            } else if(orderInfo.getOrderStatus() == 4) {
                PositionInfo pInfo = LocationHelper.INSTANCE.getLocationInfo();
                int distance = 0;
                if(!NullPointUtils.isEmpty(pInfo)) {
                    // With no known location the distance stays 0, which passes any distance
                    // limit.
                    distance = DistanceUtils.getDistance(pInfo.getLongitude(), pInfo.getLatitude(), orderInfo.getStartLng(), orderInfo.getStartLat());
                }
                // True while irresponsibleCancelTime is not before now.
                boolean timeCheck = !DateUtils.isBefore(orderInfo.getIrresponsibleCancelTime(), DateUtils.nowString());
                // A limit of 0 means no distance limit. Example: a limit of 500 with the driver
                // 320 away passes. A limit of 500 with the driver 620 away gives a responsible
                // cancel.
                boolean distCheck = orderInfo.getIrresponsibleCancelDistance() == 0 || distance <= orderInfo.getIrresponsibleCancelDistance();
                if(timeCheck && distCheck) {
                    showCancelDialog(notice_1, false);
                } else {
                    showCancelDialog(notice, true);
                }
            }
        }
    }

    /**
     * On success it toasts the server message, closes the AMap route page, posts RecordingEvent
     * with null, opens the home screen and finishes. On error it shows the message with a single
     * back button. No loading indicator is shown.
     */
    static class OrderCancelCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {

        final OrderTravelPresenter outer;
        OrderCancelCallback(OrderTravelPresenter outer) {
            // outer.super() makes the presenter the enclosing LoadingPresenter instance of this
            // inner callback class, as Java requires for inner-class superclasses.
            outer.super();
            this.outer = outer;
        }

        @Override
        public boolean shouldShowLoading() {
            return false;
        }

        @Override
        public void onSuccess(BaseJsonResponse msg) {
            ToastUtils.toast(msg.getMessage());
            AmapNaviPage.getInstance().exitRouteActivity();
            EventBus.getDefault().post(new RecordingEvent(null));
            outer.getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(outer.getContext()));
            outer.finishPage();
        }

        @Override
        public void onError(ErrorMsg error) {
            super.onError(error);
            new CommonDialog(outer.getContext()).showWithButtons(null, error.getErrMsg(), "返回", null, false, null);
        }

        @Override
        public void onResponse(BaseProtocol protocol, HttpResponse response) {
            super.onResponse(protocol, response);
            // cancelDialog is created by showCancelDialog before cancelOrder can run, so it exists
            // here.
            outer.cancelDialog.dismiss();
        }
    }

    /**
     * Identifies the order by carpool number and order number, as the contact and status requests
     * do.
     */
    private void cancelOrder() {
        OrderCancelRequest request = new OrderCancelRequest();
        request.setTripCarpoolNo(orderInfo.getCarPoolNo());
        request.setTripOrderNo(orderInfo.getOrderNo());
        new OrderCancelProtocol().request(request, new OrderCancelCallback(this));
    }

    @Override
    public void chooseNavAddress() {
        //选择导航地址
        getContext().startActivity(ChooseAddressPresenter.createIntent(getContext()));
    }

    @Override
    public void openWeChatQRCode() {
        //微信公共号
        getContext().startActivity(WeChatQRCodeActivity.Companion.createIntent(getContext(), 4));
    }

    @Override
    public void openChat() {
        //聊天界面
        getContext().startActivity(OrderChatPresenter.ChatLauncher.createIntent(getContext(), orderInfo));
    }

    /**
     * In voice mode 1, the route guide manager shows the full route. Otherwise the in-page map
     * path is redrawn.
     */
    @Override
    public void showFullView() {
        if(voiceMode == 1) {
            BaiduNaviManagerFactory.getRouteGuideManager().fullView(false);
        } else {
            refreshMapView();
        }
    }

    /**
     * With more than one charging entry it opens the scan screen. With exactly one it opens that
     * entry's detail screen. With none it does nothing. chargingList is refreshed by
     * loadChargingCount on each resume.
     */
    @Override
    public void callPassenger() {
        if(!chargingList.isEmpty()) {
            if(chargingList.size() > 1) {
                getContext().startActivity(ChargeScanPresenter.ChargeScanNavigator.createIntent(getContext(), "1"));
            } else {
                getContext().startActivity(ChargeChargingPresenter.ChargeDetailLauncher.createIntent(getContext(), chargingList.get(0)));
            }
        }
    }

    /**
     * Vibrates for 100 ms, then acts by status. Status 4 opens passenger confirmation; a
     * ConfirmPassengerEvent, handled below, advances the status. Status 2 asks first when the use
     * time is more than 60 minutes away. Status 5 with an unpassed waypoint marks that waypoint
     * passed instead of advancing. Everything else calls updateOrderStatus directly.
     */
    @Override
    public void finishRide() {
        Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }

        if(orderInfo.getOrderStatus() == 4) {
            boolean empty = orderInfo.getOffAddressList() == null || orderInfo.getOffAddressList().size() < 1;
            // The flag passed is true when the order has no drop-off address.
            getContext().startActivity(ConfirmPassengerPresenter.ConfirmPassengerLauncher.createIntent(getContext(), orderInfo.getPassengerPhone(), empty));
        } else {
            // Example: a use time 150 minutes away exceeds 60, and the dialog shows 150 / 60 = 2
            // whole hours.
            if(orderInfo.getOrderStatus() == 2 && DateUtils.minutesBetween(DateUtils.nowString(), orderInfo.getUseTime()) > 60) {
                CommonDialog cd = new CommonDialog(getContext());
                cd.showWithButtons(null, "距离订单用车时间还有" + DateUtils.minutesBetween(DateUtils.nowString(), orderInfo.getUseTime()) / 60 + "小时，确定要提前执单吗？","返回", "提前执单", false, new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onConfirm() {
                        cd.dismiss();
                        updateOrderStatus();
                    }

                    @Override
                    public void onCancel() { }
                });
            } else {
                if(orderInfo.getOrderStatus() == 5 && orderInfo.getOrderWayPointList() != null) {
                    OrderInfoResponse.OrderWayPointList passPoint = null;
                    // Only the first waypoint whose pass value is 0 is considered.
                    for (OrderInfoResponse.OrderWayPointList item : orderInfo.getOrderWayPointList()) {
                        if(item.getPass() == 0) {
                            passPoint = item;
                            break;
                        }
                    }
                    if(passPoint != null) {
                        PositionInfo pInfo = LocationHelper.INSTANCE.getLocationInfo();
                        int distance = 0;
                        if(!NullPointUtils.isEmpty(pInfo)) {
                            distance = DistanceUtils.getDistance(pInfo.getLongitude(), pInfo.getLatitude(), passPoint.getLongitude(), passPoint.getLatitude());
                        }

                        // Distances up to 300 pass the waypoint without asking. With no location
                        // the distance is 0, so it also passes directly.
                        if(distance > 300) {
                            CommonDialog cd = new CommonDialog(getContext());
                            cd.showWithButtons(null, "当前距离途经点【"+passPoint.getName()+"】较远，请确认是否已经到达？","返回", "确认到达", false, new CommonDialog.CommonDialogListener() {
                                @Override
                                public void onConfirm() {
                                    cd.dismiss();
                                    passWayPoint();
                                }

                                @Override
                                public void onCancel() { }
                            });
                        } else {
                            passWayPoint();
                        }
                        // While an unpassed waypoint exists, the order status is not advanced.
                        return;
                    }
                }
                updateOrderStatus();
            }
        }
    }

    /**
     * Type 0 compares start coordinates exactly. Other types compare the first drop-off
     * coordinates, and a drop-off list appearing counts as a change. A list that becomes empty, or
     * both lists empty, returns false.
     */
    private boolean isOrderChanged(int updateType, OrderInfoResponse origin, OrderInfoResponse result) {
        if(updateType == 0) {
            return origin.getStartLat() != result.getStartLat() || origin.getStartLng() != result.getStartLng();
        }
        if(NullPointUtils.isEmpty(origin.getOffAddressList()) && !NullPointUtils.isEmpty(result.getOffAddressList())) {
            return true;
        }
        if(!NullPointUtils.isEmpty(origin.getOffAddressList()) && !NullPointUtils.isEmpty(result.getOffAddressList())) {
            OffAddressList originAddr = origin.getOffAddressList().get(0);
            OffAddressList resultAddr = result.getOffAddressList().get(0);
            return originAddr.getAddrLat() != resultAddr.getAddrLat() || originAddr.getAddrLng() != resultAddr.getAddrLng();
        }
        return false;
    }

    /**
     * Acts only above status 2. Without RECORD_AUDIO it shows the recording dialog if one exists
     * and is hidden; that dialog's request button asks through PermissionGen with code 888. With
     * the permission granted it posts RecordingEvent with the carpool number.
     */
    final void checkRecordingPermission() {
        if(orderInfo.getOrderStatus() > 2) {
            int permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
            if(permission != PackageManager.PERMISSION_GRANTED) {
                if(!NullPointUtils.isEmpty(recordingDialog) && !recordingDialog.isShowing()) {
                    recordingDialog.showDialog();
                }
            } else {
                EventBus.getDefault().post(new RecordingEvent(orderInfo.getCarPoolNo()));
            }
        }
    }

    @Override
    public void onArriveDestination() {
        // After the base handling the map path is redrawn. Markers are cleared only for status 3.
        super.onArriveDestination();
        refreshMapView();
        if(orderInfo.getOrderStatus() == 3) {
            getView().clearMarkers();
        }
    }

    @Override
    public void onBack() {
        // Only subscribe orders below status 3 leave the page on back. Any other order stays.
        if(orderInfo.getOrderStatus() < 3 && orderInfo.getRunType().equals("SUBSCRIBE_ORDER")) {
            finishPage();
        }
    }

    /**
     * Pushes the voice mode to the view and sets up navigation for the current status. For status
     * 2 it also plans with isRecal true, so the handler's success case returns early and only
     * message 1002 reaches the view. It then redraws.
     */
    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        getView().setVoiceMode(voiceMode);
        refreshOrderView();
        if(orderInfo.getOrderStatus() == 2) {
            planBaiduRoute(false, true);
        }
        refreshMapView();
    }

    /**
     * Both empty counts as unchanged, and exactly one empty counts as changed. Otherwise sizes
     * must match and coordinates are compared pairwise by index. Pass values and names are not
     * compared. Example: the same two points in swapped order count as changed.
     */
    private boolean isWayPointChanged(OrderInfoResponse origin, OrderInfoResponse update) {
        ArrayList<OrderInfoResponse.OrderWayPointList> originPoints = origin.getOrderWayPointList();
        ArrayList<OrderInfoResponse.OrderWayPointList> updatePoints = update.getOrderWayPointList();
        boolean originEmpty = NullPointUtils.isEmpty(originPoints);
        boolean updateEmpty = NullPointUtils.isEmpty(updatePoints);
        if(originEmpty && updateEmpty) {
            return false;
        } else if(originEmpty != updateEmpty) {
            return true;
        }

        if(originPoints.size() != updatePoints.size()) return true;

        for (int i = 0; i < originPoints.size(); i++) {
            OrderInfoResponse.OrderWayPointList originWP = originPoints.get(i);
            OrderInfoResponse.OrderWayPointList updateWP = updatePoints.get(i);
            if(originWP.getLatitude() != updateWP.getLatitude() || originWP.getLongitude() != updateWP.getLongitude()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Priority 90 with POSTING runs this on the poster's thread ahead of lower-priority
     * subscribers. The final cancelEventDelivery stops delivery to them. A push for another
     * carpool returns before that call, so other subscribers still receive it.
     */
    @Subscribe(priority = 90, threadMode = ThreadMode.POSTING)
    public void onMessage(PushEvent event) {
        if(NullPointUtils.isEmpty(event)) {
            return;
        }
        Gson gson = new Gson();
        // This local orderInfo shadows the field. Below, this.orderInfo is the current order and
        // orderInfo is the pushed data.
        GrabsOrderInfo orderInfo = gson.fromJson(event.getPushContent(), GrabsOrderInfo.class);
        if(!this.orderInfo.getCarPoolNo().equals(orderInfo.getCarPoolNo())) {
            return;
        }

        switch (event.getPushType()) {
            case "cancelOrder": {
                refreshDriverInfoSilently();
                String cancelParty = orderInfo.getCancelParty();
                // Passenger and dispatch cancels play a voice and show an alert that exits on
                // confirm. Any other cancel party gets a toast and an immediate exit.
                switch (cancelParty) {
                    case "CUSTOMER_CANCEL":
                        AudioPlayer.INSTANCE.play("voice_order_cancel_by_passenger",null);
                        showOrderCancelledAlert(event.getAlert());
                        break;
                    case "DISPATCH_CANCEL": //调度取消
                        AudioPlayer.INSTANCE.play("voice_order_cancel_by_dispatcher", null);
                        showOrderCancelledAlert(event.getAlert());
                        break;
                    default:
                        ToastUtils.toast(event.getAlert());
                        exitToMainPage();
                }
            }
            break;
            case "orderComplete":
                AudioPlayer.INSTANCE.play("voice_order_completed", null);
                showOrderCancelledAlert(event.getAlert());
                break;
            case "changeOrder":
                refreshDriverInfoSilently();
                AudioPlayer.INSTANCE.play("voice_order_rescheduling",null);
                showOrderCancelledAlert(event.getAlert());
                break;
            case "driverPsgChat":
                // The unread count is refreshed on every chat push. The voice and popup come only
                // when the popup is not already showing, and that early return also skips
                // cancelEventDelivery.
                loadUnreadChatCount();
                if(!NullPointUtils.isEmpty(passengerChatDialog) && passengerChatDialog.isShowing()) return;
                AudioPlayer.INSTANCE.play("voice_push_passenger_message", null);
                showPassengerChatDialog(orderInfo.getContent());
                break;
            case "driverArrival":
                ToastUtils.toast(event.getAlert());
                // These three pushes set the local status and then request updateOrderStatus for
                // it. Example: driverArrival sets 3, and updateOrderStatus sends modifyStatus 3.
                this.orderInfo.setOrderStatus(3);
                updateOrderStatus();
                break;
            case "serviceDone":
                this.orderInfo.setOrderStatus(5);
                updateOrderStatus();
                break;
            case "passengerPickup":
                ToastUtils.toast(event.getAlert());
                this.orderInfo.setOrderStatus(4);
                updateOrderStatus();
                break;
            case "orderChangeDeparture":
                // The three change pushes refetch the order and apply it only if the relevant
                // points really differ.
                handleOrderChangeVoice(0, event.getAlert());
                break;
            case "orderChangeDestination":
                handleOrderChangeVoice(1, event.getAlert());
                break;
            case "updateWayPoint":
                handleOrderChangeVoice(2, event.getAlert());
                break;
        }
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ConfirmPassengerEvent event) {
        updateOrderStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseAddressEvent event) {
        // A null position is ignored, so an earlier choice is kept.
        if(!NullPointUtils.isEmpty(event.getPositionInfo())) {
            chosenPosition = event.getPositionInfo();
            getView().showNotice(chosenPosition.getAddressName());
        }
    }

    /**
     * Maps the current status to modifyStatus: 2 to 1, 3 to 3, 4 to 4, 5 to 5. Any other status
     * leaves modifyStatus unset. Company id and vehicle model are added only when the driver
     * profile, and its car for the model, are cached in global config.
     */
    private void updateOrderStatus() {
        OrderStatusRequest request = new OrderStatusRequest();
        request.setTripCarpoolNo(orderInfo.getCarPoolNo());
        request.setTripOrderNo(orderInfo.getOrderNo());
        request.setPlateNo(orderInfo.getPlateNo());
        switch (orderInfo.getOrderStatus()) {
            case 2:
                request.setModifyStatus(1);
                break;
            case 3:
                request.setModifyStatus(3);
                break;
            case 4:
                request.setModifyStatus(4);
                break;
            case 5:
                request.setModifyStatus(5);
                break;
        }
        request.setOrderType("3");
        GetDriverInfoResponse driver = getGlobalConfig().getDriverInfo();
        if(!NullPointUtils.isEmpty(driver)) {
            request.setCompanyId(driver.getLeasesCompanyId());
            if (!NullPointUtils.isEmpty(driver.getCarResponse())) {
                request.setVehicleModel(driver.getCarResponse().getVehicleModel());
            }
        }

        new OrderStatusProtocol().request(request, new OrderStatusCallback(this));
    }

    /**
     * onError shows a confirm alert that exits for the four listed error codes. Other errors get
     * only the base handling. onSuccess replaces the order and acts on its new status.
     */
    static class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {
        final OrderTravelPresenter outer;

        OrderStatusCallback(OrderTravelPresenter outer) {
            outer.super();
            this.outer = outer;
        }

        @Override
        public void onError(ErrorMsg msg) {
            super.onError(msg);
            if(msg.getErrCode() == 2610 || msg.getErrCode() == 2661 || msg.getErrCode() == 2605 || msg.getErrCode() == 2601) {
                DialogUtils.showConfirmAlert(null, msg.getErrMsg(), outer.getContext(), (o, i) -> outer.exitToMainPage());
            }
        }

        @Override
        public void onSuccess(BaseJsonResponse<OrderStatusResponse> msg) {
            // An empty order list leaves the current order and screen unchanged.
            if(!NullPointUtils.isEmpty(msg.getResult().getOrderList())) {
                outer.orderInfo = msg.getResult().getOrderList().get(0);
                outer.orderList.clear();
                outer.orderList.add(outer.orderInfo);
                outer.getView().showOrderList(outer.orderList);
                outer.getView().showOrder(outer.orderInfo);
                outer.loadUnreadChatCount();
                outer.fetchDriverInfo();
                // Any pending passenger poll is removed first. Statuses 3 and 4 restart polling at
                // once, and all others leave it stopped.
                outer.passengerLocationHandler.removeMessages(1);
                switch (outer.orderInfo.getOrderStatus()) {
                    case 5:
                        AudioPlayer.INSTANCE.play("voice_passengers_get_on", null);
                        outer.refreshOrderView();
                        break;
                    case 4:
                        outer.passengerLocationHandler.sendEmptyMessage(1);
                        AudioPlayer.INSTANCE.play("voice_arrive_get_on", null);
                        outer.refreshOrderView();
                        outer.refreshMapView();
                        break;
                    case 3:
                        outer.passengerLocationHandler.sendEmptyMessage(1);
                        outer.checkRecordingPermission();
                        AudioPlayer.INSTANCE.play("voice_set_off", null);
                        outer.refreshOrderView();
                        break;
                    // Status 7 picks a voice by user type "1", then by pay model 9 and payment
                    // status "1". It then opens the collection screen and finishes this page.
                    case 7:
                        if(outer.orderInfo.getUserType().equals("1")) {
                            AudioPlayer.INSTANCE.play("voice_arrive_destination_taxi_business", null);
                        } else {
                            if(outer.orderInfo.getPayModel() == 9) {
                                if(outer.orderInfo.getPaymentStatus().equals("1")) {
                                    AudioPlayer.INSTANCE.play("voice_arrive_destination_by_online_been_paid",null);
                                } else {
                                    AudioPlayer.INSTANCE.play("voice_arrive_destination_by_online_pay", null);
                                }
                            } else {
                                AudioPlayer.INSTANCE.play("voice_arrive_destination_to_pay", null);
                            }
                        }
                        outer.getContext().startActivity(TaxiCollectionPresenter.newIntent(outer.getContext(), outer.orderInfo.getOrderNo(), outer.orderInfo.getCarPoolNo()));
                        outer.finishPage();
                        break;
                    // Status 11 exits to home. Statuses not listed only refresh the lists, order
                    // view, chat count and driver info.
                    case 11:
                        ToastUtils.toast("订单已完成");
                        AudioPlayer.INSTANCE.play("voice_order_completed",null);
                        outer.exitToMainPage();
                        break;
                }
            }
        }
    }

    /**
     * A null, non-numeric or 34-or-higher order source returns without a request. Since nothing
     * reschedules, the polling chain ends there.
     */
    private void pollPassengerLocation() {
        try {
            int source = Integer.parseInt(orderInfo.getOrderSource());
            if(source >= 34) return;
        } catch (NumberFormatException e) {
            return;
        }

        GetPassengerLocationRequest request = new GetPassengerLocationRequest();
        request.setTripOrderNo(orderInfo.getOrderNo());
        new GetPassengerLocationProtocol().request(request, new ProtocolCallback<BaseJsonResponse<GetPassengerLocationResponse>>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            // Both outcomes reschedule message 1 after 5000 ms while the status is below 5.
            // Polling runs until the status reaches 5, the source check fails, or onPause or a
            // status update removes the message.
            @Override
            public void onError(ErrorMsg msg) {
                super.onError(msg);
                if(orderInfo.getOrderStatus() >= 5) return;
                passengerLocationHandler.sendEmptyMessageDelayed(1, 5000);
            }

            @Override
            public void onSuccess(BaseJsonResponse<GetPassengerLocationResponse> msg) {
                if(orderInfo.getOrderStatus() >= 5) return;
                // The passenger position is drawn only when its latitude is above zero, and
                // pickupPosition must be set at that point. The last flag is true in voice mode 1.
                if(msg.getResult().getLastAddressLatitude() > 0) {
                    getView().drawRoute(new LatLng(msg.getResult().getLastAddressLatitude(), msg.getResult().getLastAddressLongitude()), new LatLng(pickupPosition.getLatitude(), pickupPosition.getLongitude()), voiceMode == 1);
                }
                passengerLocationHandler.sendEmptyMessageDelayed(1, 5000);
            }
        });
    }

    /**
     * On error the list is cleared and the toggle hidden. On success the list is replaced only by
     * a non-empty one, so an empty list keeps earlier entries. Visibility follows count above 0,
     * and a null result hides it.
     */
    private void loadChargingCount() {
        GetCountOfChargingRequest chargingCountRequest = new GetCountOfChargingRequest();
        GetCountOfChargingProtocol getCountOfChargingProtocol = new GetCountOfChargingProtocol();
        getCountOfChargingProtocol.request(chargingCountRequest, new ProtocolCallback<BaseJsonResponse<GetCountOfChargingResponse>>() {
            @Override
            public void onError(ErrorMsg errorMsg) {
                super.onError(errorMsg);
                chargingList.clear();
                getView().setTrafficVisible(false);
            }

            @Override
            public void onSuccess(BaseJsonResponse<GetCountOfChargingResponse> msg) {
                GetCountOfChargingResponse result = msg.getResult();
                if(result != null && !NullPointUtils.isEmpty(result.getChargingList())) {
                    chargingList = result.getChargingList();
                }
                getView().setTrafficVisible(result != null && result.getCount() > 0);
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        });
    }

    /**
     * The unread count from the result is passed as is to the view's setZoom. Called on resume,
     * after each status update and on every chat push.
     */
    final void loadUnreadChatCount() {
        ChatNotViewCountRequest request = new ChatNotViewCountRequest();
        request.setTripOrderNo(orderInfo.getOrderNo());
        new ChatNotViewCountProtocol().request(request, new ProtocolCallback<BaseJsonResponse<Integer>>() {
            @Override
            public void onSuccess(BaseJsonResponse<Integer> msg) {
                getView().setZoom(msg.getResult());
            }
        });
    }
    /**
     * Sends the shared request with the order number added and no loading indicator. Called only
     * from LocationResultEvent in voice mode 1.
     */
    private void uploadDriverLocation() {
        locationUploadRequest.setTripOrderNo(orderInfo.getOrderNo());
        new DriverLocationUploadProtocol().request(locationUploadRequest, new ProtocolCallback<BaseJsonResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse msg) {

            }
        });
    }

    private void updateOrderNav(int distance, int duration) {
        // Set before the request is sent, so a failed report is not retried.
        navUpdated = true;
        UpdateOrderNavRequest request = new UpdateOrderNavRequest();
        request.setTripOrderNo(orderInfo.getOrderNo());
        request.setPickupPsgDistance(distance);
        request.setPickupPsgDuration(duration);
        new UpdateOrderNavProtocol().request(request, new ProtocolCallback<BaseJsonResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse msg) {

            }
        });
    }

    /**
     * Keeps contacting true from request start to response. A multiplePhone value of 1 shows
     * ContactPhoneDialog with the whole result. Otherwise an alert names the driver mobile, and
     * choice 0 dials driverPsgMobile.
     */
    static class DriverPsgContactCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<DriverPsgContactResponse>> {

        final OrderTravelPresenter outer;

        DriverPsgContactCallback(OrderTravelPresenter outer) {
            outer.super();
            this.outer = outer;
        }

        @Override
        public void onRequestStart() {
            super.onRequestStart();
            outer.contacting = true;
        }

        @Override
        public void onResponse(BaseProtocol protocol, HttpResponse response) {
            // Cleared before the base handling so new taps are accepted again.
            outer.contacting = false;
            super.onResponse(protocol, response);
        }

        @Override
        public void onSuccess(BaseJsonResponse<DriverPsgContactResponse> msg) {
            if(msg.getResult().getMultiplePhone() == 1) {
                ContactPhoneDialog dialog = new ContactPhoneDialog(outer.getContext());
                dialog.showContact(msg.getResult());
            } else {
                DialogUtils.showTwoButtonAlert("请使用"+msg.getResult().getDriverMobile()+"进行拨号", null, "返回", "前往拨号", outer.getContext(), (o, position) -> {
                    if(position == 0) {
                        DensityUtils.dialPhone(outer.getContext(), msg.getResult().getDriverPsgMobile());
                    }
                });
            }
        }
    }

    /**
     * Chosen requests are dropped while a chosen plan is pending. Statuses 2 and 4 never plan
     * here; in-page navigation is stopped instead, even for a chosen address. Every other status
     * plans with isRecal false. Example: choosing an address at status 4 stops navigation and does
     * not open BaiduNavActivity.
     */
    private void planRouteIfReady(boolean chosen) {
        if(routePlanning && chosen) return;
        if(orderInfo.getOrderStatus() != 2 && orderInfo.getOrderStatus() != 4) {
            planBaiduRoute(chosen, false);
            return;
        }
        stopNavigation();
    }

    private void fetchEstimatedTrack() {
        // Cleared before the request, so the callback appends to an empty list and
        // openPassengerRoute sees only the new track.
        estimatedTrackPoints.clear();
        estimatedDistance = 0;

        TaxiEstimatedTrackRequest request = new TaxiEstimatedTrackRequest();
        request.setTripOrderNo(orderInfo.getOrderNo());
        new TaxiEstimatedTrackProtocol().request(request, new EstimatedTrackCallback(this));
    }

    /**
     * Refetches the full order without a loading indicator. Type 2 compares waypoints. Types 0 and
     * 1 use isOrderChanged. An unchanged or null result is ignored with no dialog or voice.
     */
    private void handleOrderChangeVoice(int updateType, String notice) {
        OrderInfoRequest request = new OrderInfoRequest();
        request.setOrderNo(orderInfo.getOrderNo());
        request.setCarPoolNo(orderInfo.getCarPoolNo());
        new OrderInfoProtocol().request(request, new ProtocolCallback<BaseJsonResponse<OrderInfoResponse>>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse<OrderInfoResponse> msg) {
                if(!NullPointUtils.isEmpty(msg.getResult())) {
                    OrderInfoResponse origin = OrderTravelPresenter.this.orderInfo;
                    OrderInfoResponse result = msg.getResult();
                    if(updateType == 2) {
                        if(isWayPointChanged(origin, result)) {
                            applyOrderChange(result, "voice_update_waypoint");
                            showOrderChangeDialog(updateType, notice);
                        }
                    } else if(isOrderChanged(updateType, origin, result)) {
                        String voice = updateType == 0 ? "voice_change_start_address" : "voice_change_end_address";
                        applyOrderChange(result, voice);
                        showOrderChangeDialog(updateType, notice);
                    }
                }
            }
        });
    }

    /**
     * Stops Baidu guidance and replaces the order at once. The redraw, the status-2 recalculation
     * plan and the map refresh wait for the voice playback callback.
     */
    private void applyOrderChange(OrderInfoResponse newOrder, String voice) {
        BaiduNaviManagerFactory.getRouteGuideManager().stopNavi();
        orderInfo = newOrder;
        orderList.clear();
        orderList.add(orderInfo);
        OrderTravelPresenter.this.getView().showOrderList(orderList);
        AudioPlayer.INSTANCE.play(voice, () -> {
            getView().showOrder(orderInfo);
            refreshOrderView();
            if(OrderTravelPresenter.this.orderInfo.getOrderStatus() == 2) {
                planBaiduRoute(false, true);
            }
            refreshMapView();
        });
    }

    /**
     * Passes the current track points and distance, which may be empty and 0 if no track was
     * fetched.
     */
    final void openPassengerRoute() {
        PassengerRouteActivity.Companion.start(getContext(), estimatedTrackPoints, estimatedDistance);
    }

    // Each point is "lng,lat"
    final void parseTrackPoint(String point) {
        if(point == null || point.isEmpty()) return;
        // The -1 limit keeps trailing empty fields. Fields beyond two are ignored. Example:
        // "121.5, 31.2" adds LatLng(31.2, 121.5).
        String[] pointArray = point.split(",", -1);
        if(pointArray.length >= 2) {
            try {
                double lat = Double.parseDouble(pointArray[1].trim());
                double lng = Double.parseDouble(pointArray[0].trim());
                estimatedTrackPoints.add(new com.amap.api.maps.model.LatLng(lat, lng));
            } catch (NumberFormatException e) {

            }
        }
    }

    /**
     * On success it stores the distance and appends each step's polyline points, split on ";", to
     * estimatedTrackPoints in step order. Success and error both end in startNavigation,
     * completing refreshOrderView's status-5 branch.
     */
    static class EstimatedTrackCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<TaxiEstimatedTrackResponse>> {

        final OrderTravelPresenter outer;

        EstimatedTrackCallback(OrderTravelPresenter outer) {
            outer.super();
            this.outer = outer;
        }

        @Override
        public boolean shouldShowLoading() {
            return false;
        }

        @Override
        public void onSuccess(BaseJsonResponse<TaxiEstimatedTrackResponse> msg) {
            if (!NullPointUtils.isEmpty(msg.getResult())) {
                outer.estimatedDistance = msg.getResult().getDistance();
                ArrayList<TaxiEstimatedTrackResponse.Steps> stepList = msg.getResult().getSteps();
                if (!NullPointUtils.isEmpty(stepList)) {
                    for (TaxiEstimatedTrackResponse.Steps item : stepList) {
                        String polyline = item.getPolyline();
                        if (polyline != null && !polyline.isEmpty()) {
                            String[] points = polyline.split(";");
                            for (String p : points) {
                                outer.parseTrackPoint(p);
                            }
                        }
                    }
                }
            }

            // The marker shows, and the passenger route opens, only when points were parsed and
            // rule mode is 2.
            outer.getView().setMarkerVisible(!NullPointUtils.isEmpty(outer.estimatedTrackPoints) && outer.orderInfo.getRuleMode() == 2);
            if (!NullPointUtils.isEmpty(outer.estimatedTrackPoints) && outer.orderInfo.getRuleMode() == 2) {
                outer.openPassengerRoute();
            }
            outer.startNavigation();
        }

        @Override
        public void onError(ErrorMsg msg) {
            super.onError(msg);
            outer.startNavigation();
        }
    }


    /**
     * Closes the AMap route page, posts RecordingEvent with null, opens the home screen and
     * finishes. Used by the cancel, complete and error paths.
     */
    final void exitToMainPage() {
        AmapNaviPage.getInstance().exitRouteActivity();
        EventBus.getDefault().post(new RecordingEvent(null));
        getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(getContext()));
        finishPage();
    }

    private void showOrderCancelledAlert(String notice) {
        // The route page closes immediately. The exit to home waits for the alert's confirm.
        AmapNaviPage.getInstance().exitRouteActivity();
        DialogUtils.showConfirmAlert(null, notice, getContext(), (o, i) -> exitToMainPage());
    }

    /**
     * The dialog and its reply callback are created once. Replying dismisses it and opens the chat
     * with the current order. Each push passes its text to setDialogPopShowTimer.
     */
    private void showPassengerChatDialog(String notice) {
        if(NullPointUtils.isEmpty(passengerChatDialog)) {
            passengerChatDialog = new ChatReplyDialog(getContext());
            passengerChatDialog.setReplyCallback(() -> {
                passengerChatDialog.dismiss();
                getContext().startActivity(OrderChatPresenter.ChatLauncher.createIntent(getContext(), orderInfo));
            });
        }
        passengerChatDialog.setDialogPopShowTimer(notice);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts true here, paired with the false posted in onViewCreated.
        EventBus.getDefault().post(new GetGrabOrderHallCountEvent(true));
    }

    /**
     * Priority 100 runs before other subscribers, and cancelling delivery hides this event from
     * them while this presenter is subscribed.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void onMessage(ListenTestingErrorEvent event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending passenger polls are dropped here. onResume starts them again for status 3 and 4.
        passengerLocationHandler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an order, nothing below runs.
        if(NullPointUtils.isEmpty(orderInfo)) return;
        loadUnreadChatCount();
        loadChargingCount();
        // In voice mode 1 the map is left to the navigation view.
        if(voiceMode == 0) {
            refreshMapView();
        }
        // Stores the carpool number and then requests a GPS upload, as fetchDriverInfo does.
        AppRegistry.getPreferences().put(R.string.ry_sp_current_car_pool_no, orderInfo.getCarPoolNo());
        EventBus.getDefault().post(new LocationAndUploadGPSEvent());
        // Removed first so only one polling chain runs after repeated resumes.
        passengerLocationHandler.removeMessages(1);
        // Only statuses 3 and 4 poll the passenger position.
        if(orderInfo.getOrderStatus() == 3 || orderInfo.getOrderStatus() == 4) {
            passengerLocationHandler.sendEmptyMessage(1);
        }
        EventBus.getDefault().post(new FinishForceActivityEvent());
    }

    /**
     * Reads the first order of the serialized list stored under KEY_TOTAL_ORDER_INFO. A missing
     * intent, list or order shows a toast and finishes before anything else runs. It then sets the
     * lists, position, voice mode and recording dialog, and checks permission.
     */
    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        Intent intent = ((Activity)getContext()).getIntent();
        if(!NullPointUtils.isEmpty(intent)) {
            CarPoolNoListResponse carPoolNoListResponse = (CarPoolNoListResponse) intent.getSerializableExtra("KEY_TOTAL_ORDER_INFO");
            if(carPoolNoListResponse != null && !NullPointUtils.isEmpty(carPoolNoListResponse.getOrderList())) {
                orderInfo = carPoolNoListResponse.getOrderList().get(0);
            }
        }
        if(NullPointUtils.isEmpty(orderInfo)) {
            ToastUtils.toastInCenter("行程数据有误");
            finishPage();
            return;
        }

        getView().showOrder(orderInfo);
        orderList.clear();
        orderList.add(orderInfo);
        getView().showOrderList(orderList);

        LocationHelper.INSTANCE.startLocation();
        currentPosition = LocationHelper.INSTANCE.getLocationInfo();
        if(!NullPointUtils.isEmpty(currentPosition)) {
            currentLatLng = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());
        }
        ArrayList<PositionInfo> points = new ArrayList<>();
        // Added even when no fix exists yet, so the list can hold a null element.
        points.add(currentPosition);
        getView().showPositions(points);

        // Voice mode 0 for status 2 or 4, or status 5 without a drop-off address. Otherwise 1.
        // Example: status 3 gives 1, and status 5 with a drop-off gives 1.
        if(orderInfo.getOrderStatus() == 2 || orderInfo.getOrderStatus() == 4) {
            voiceMode = 0;
        } else if(orderInfo.getOrderStatus() == 5 && NullPointUtils.isEmpty(orderInfo.getOffAddressList())) {
            voiceMode = 0;
        } else {
            voiceMode = 1;
        }


        recordingDialog = new RecordPermissionDialog(getContext());
        recordingDialog.setOnRequestPermissionListener(new RecordPermissionDialog.OnRequestPermissionListener() {
            @Override
            public void onRequestPermission() {
                PermissionGen.with((Activity) getContext())
                        .addRequestCode(888)
                        .permissions(Manifest.permission.RECORD_AUDIO)
                        .request();
            }
        });

        checkRecordingPermission();
        EventBus.getDefault().post(new GetGrabOrderHallCountEvent(false));
        EventBus.getDefault().post(new ListenTestingCancelEvent());
    }

    /**
     * In voice mode 1 the upload runs before currentPosition changes, so it sends values prepared
     * by earlier navigation callbacks. With a new fix, statuses 4 and 5 in voice mode 0 draw the
     * previous and new positions and recentre.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocationResultEvent event) {
        if(voiceMode == 1) {
            uploadDriverLocation();
        }
        if(!NullPointUtils.isEmpty(event.getLocationMsg())) {
            PositionInfo previousPI = NullPointUtils.isEmpty(currentPosition) ? null : currentPosition;
            currentPosition = event.getLocationMsg();
            currentLatLng = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());

            if((orderInfo.getOrderStatus() == 4 || orderInfo.getOrderStatus() == 5) && voiceMode == 0) {
                ArrayList<PositionInfo> points = new ArrayList<>();
                if(!NullPointUtils.isEmpty(previousPI)) {
                    points.add(previousPI);
                }
                points.add(currentPosition);
                getView().showPositions(points);
                getView().moveCamera(currentLatLng);
            }
        }

        // The address text prefers addressName, then address, else the locating placeholder.
        if(currentPosition != null && !NullPointUtils.isEmpty(currentPosition.getAddressName())) {
            getView().showAddress(currentPosition.getAddressName());
        } else if(currentPosition != null && !NullPointUtils.isEmpty(currentPosition.getAddress())) {
            getView().showAddress(currentPosition.getAddress());
        } else {
            getView().showAddress("正在定位中...");
        }
    }

    /**
     * Clones every waypoint and sets the first one with pass value 0 to 1. Example: pass values 1,
     * 0, 0 become 1, 1, 0. The whole list is sent, and the order keeps its old list unless the
     * request succeeds.
     */
    private void passWayPoint() {
        UpdateWayPointRequest request = new UpdateWayPointRequest();
        request.setTripOrderNo(orderInfo.getOrderNo());
        boolean found = false;
        ArrayList<OrderInfoResponse.OrderWayPointList> wayPoints = new ArrayList<>();
        for (OrderInfoResponse.OrderWayPointList item : orderInfo.getOrderWayPointList()) {
            OrderInfoResponse.OrderWayPointList node = item.clone();
            if(!found && node.getPass() == 0) {
                found = true;
                node.setPass(1);
            }
            wayPoints.add(node);
        }

        request.setOrderWayPointList(wayPoints);
        new UpdateWayPointProtocol().request(request, new ProtocolCallback<BaseJsonResponse>() {
            @Override
            public void onSuccess(BaseJsonResponse msg) {
                // Only now does the order take the updated list, then the view and navigation are
                // redrawn.
                orderInfo.setOrderWayPointList(wayPoints);
                orderList.clear();
                orderList.add(orderInfo);
                OrderTravelPresenter.this.getView().showOrderList(orderList);
                OrderTravelPresenter.this.getView().showOrder(orderInfo);
                refreshOrderView();
            }
        });
    }

    /**
     * Set and cleared only by RoutePlanHandler for chosen-address plans. Read by planRouteIfReady.
     */
    boolean routePlanning = false;
    /**
     * Toggled only by DriverPsgContactCallback.
     */
    boolean contacting = false;
    /**
     * Once true, later status-3 remaining-info updates skip updateOrderNav for this presenter.
     */
    private boolean navUpdated = false;
    /**
     * AMap LatLng points filled from the estimated track and passed to PassengerRouteActivity.
     */
    ArrayList<com.amap.api.maps.model.LatLng> estimatedTrackPoints = new ArrayList<>();
    /**
     * Set from the track result and reset to 0 by fetchEstimatedTrack.
     */
    int estimatedDistance = 0;
    /**
     * Without an explicit looper it binds to the constructing thread's looper. Message 1 runs a
     * passenger poll. Any other message is consumed and ignored.
     */
    Handler passengerLocationHandler = new Handler(msg -> {
        if(msg.what == 1) {
            pollPassengerLocation();
        }
        return true;
    });

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and clears activities above
     * it. The response goes under the key that onViewCreated reads.
     */
    public static Intent createTravelIntent(Context context, CarPoolNoListResponse listResponse) {
        Intent intent = new Intent(context, TaxiTravelingByBaiduActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_TOTAL_ORDER_INFO", listResponse);
        return intent;
    }
}
