/*
 * Runs the in-trip screen for a single order (orderType "1") or a car pool (orderType "0"). It
 * loads orders from the launching intent, picks currentOrder, tracks location, calculates and runs
 * AMap navigation, polls for destination changes and moves the order status forward. onViewCreated
 * must run first, because finishRide, onResume, contactPassenger and the location and push
 * handlers all read the currentOrder it sets. finishRide calls submitOrderStatus, and its
 * OrderStatusCallback replaces currentOrder and, depending on the new status, reshuffles
 * pendingOrders and activeOrders, runs prepareNavigation or opens the order detail page. Polling
 * is statusHandler message 1: onResume and destination-change pushes start it, each reply re-arms
 * it while status is below 7, and onPause cancels it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationAndUploadGPSEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DriverLocationUploadRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DriverPsgContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DrivingRouteUploadRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderStatusRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OffAddressList;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetEmergencyContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DriverLocationUploadProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DriverPsgContactProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DrivingRouteUploadProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderStatusProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CarPoolConfirmDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RecordPermissionDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.presenter.AMapNavPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TravelingActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.NaviEventView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.RouteTrackView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import com.briroria.draritra.android.ry_common.alert_view.OnItemClickListener;
import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.mvp.view.HostContext;
import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DriverPsgContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ContactPhoneDialog;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;

public class TravelPresenter extends AMapNavPresenter<RouteTrackView> implements NaviEventView {


    /**
     * 拼车所有订单
     */
    ArrayList<OrderInfoResponse> allOrders = new ArrayList<>();
    /**
     * Car-pool order numbers from the intent's on-address list, in the order they are served.
     * Status-5 handling removes the number of each order that the reply marks as active.
     */
    ArrayList<String> onAddressOrderNos = new ArrayList<>();
    /**
     * Off-address order numbers from the intent or from CarPoolListCallback. onViewCreated uses
     * them to fill pendingOrders when no on-address number matches, and the status-7 branch hands
     * them to the order detail page.
     */
    ArrayList<String> offAddressOrderNos = new ArrayList<>();
    /**
     * Car-pool orders still to be served; the first entry becomes currentOrder. Status 3 replaces
     * the list with the reply's orders, and status 5 removes orders that are now active.
     */
    ArrayList<OrderInfoResponse> pendingOrders = new ArrayList<>();
    /**
     * Orders handled together with currentOrder. refreshOrderList rebuilds the list, status 4 and
     * 5 replies replace it, and submitOrderStatus sends its order numbers while status is 3 or 4.
     */
    ArrayList<OrderInfoResponse> activeOrders = new ArrayList<>();
    /**
     * 当前订单
     */
    OrderInfoResponse currentOrder;
    /**
     * 当前订单类型
     */
    String orderType;
    /**
     * Created in onViewCreated and shown from onResume while RECORD_AUDIO is not granted. Both
     * recording callbacks dismiss it.
     */
    private RecordPermissionDialog permissionDialog;
    /**
     * 当前位置
     */
    private PositionInfo currentLocation;
    /**
     * Stays null until a location is known. prepareNavigation and refreshMapView only draw or
     * route when both this and naviDestination are set.
     */
    private LatLng currentLatLng;
    /**
     * Built by updateDestination: the pickup point before status 5, and the first drop-off address
     * from status 5 on.
     */
    private PositionInfo naviDestination;
    /**
     * 目的地变更确认框
     */
    private CommonDialog changeDestinationDialog;

    public TravelPresenter(@NonNull HostContext context, BaseDialogView baseDialogView) {
        super(context, baseDialogView);
    }

    /**
     * 更新订单信息
     */
    private void submitOrderStatus() {
        // Sends a status update for the current order, covering its car-pool partners where the
        // status calls for it. OrderStatusCallback handles the reply.
        OrderStatusRequest request = new OrderStatusRequest();
        ArrayList<String> statusList = new ArrayList<>();
        // Car pool: status up to 2 sends every pending order, 3 or 4 sends the active orders, and
        // later statuses send the pending orders only for source "55". A single order always sends
        // just itself.
        if (orderType.equals("0")) {
            if (currentOrder.getOrderStatus() <= 2) {
                for (OrderInfoResponse order : pendingOrders) {
                    statusList.add(order.getOrderNo());
                }
            } else if (currentOrder.getOrderStatus() <= 4) {
                for (OrderInfoResponse order : activeOrders) {
                    statusList.add(order.getOrderNo());
                }
            } else {
                if (currentOrder.getOrderSource().equals("55")) {
                    for (OrderInfoResponse order : pendingOrders) {
                        statusList.add(order.getOrderNo());
                    }
                } else {
                    statusList.add(currentOrder.getOrderNo());
                }
            }
        } else {
            statusList.add(currentOrder.getOrderNo());
        }

        // Joins the numbers with commas and then drops the trailing one, so ["A", "B"] becomes
        // "A,B," and then "A,B".
        StringBuilder orderNoBuilder = new StringBuilder();
        for (String orderNo : statusList) {
            orderNoBuilder.append(orderNo);
            orderNoBuilder.append(",");
        }
        orderNoBuilder.deleteCharAt(orderNoBuilder.length() - 1);
        request.setTripOrderNo(orderNoBuilder.toString());

        // Status 2 maps to modifyStatus 1, and statuses 3, 4 and 5 map to themselves. Any other
        // status leaves modifyStatus untouched on the new request.
        switch (currentOrder.getOrderStatus()) {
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
        request.setOrderType(currentOrder.getOrderType());
        request.setPlateNo(currentOrder.getPlateNo());
        request.setTripCarpoolNo(currentOrder.getCarPoolNo());

        // Company id and vehicle model are only set when the global config holds driver info, and
        // the model only when that info also has a car.
        GetDriverInfoResponse driverInfo = getGlobalConfig().getDriverInfo();
        if (!NullPointUtils.isEmpty(driverInfo)) {
            request.setCompanyId(driverInfo.getLeasesCompanyId());
            if (!NullPointUtils.isEmpty(driverInfo.getCarResponse()))
                request.setVehicleModel(driverInfo.getCarResponse().getVehicleModel());
        }

        OrderStatusProtocol protocol = new OrderStatusProtocol();
        protocol.request(request, new OrderStatusCallback(TravelPresenter.this));
    }

    /**
     * 通过carPoolNo获取拼车列表
     */
    void loadCarPoolOrders(OrderInfoResponse orderResponse) {
        // Asks for every order in the car pool of the given order. CarPoolListCallback applies the
        // reply; status-5 handling calls this once pendingOrders is empty.
        CarPoolNoListRequest request = new CarPoolNoListRequest();
        request.setCarPoolNo(orderResponse.getCarPoolNo());
        request.setOrderType(orderResponse.getOrderType());
        CarPoolNoListProtocol protocol = new CarPoolNoListProtocol();
        protocol.request(request, new CarPoolListCallback(TravelPresenter.this));
    }

    public static Intent createTravelIntent(Context context, CarPoolNoListResponse response) {
        Intent intent = new Intent(context, TravelingActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing TravelingActivity forward and clears the
        // activities above it, instead of stacking a second one. The extra key must match the one
        // onViewCreated reads.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_TOTAL_ORDER_INFO", response);
        return intent;
    }

    /**
     * 定时获取订单信息
     */
    private void pollOrderInfo() {
        // One poll request for the current order. Repeats come from onResponse re-arming
        // statusHandler, not from a loop here.
        OrderInfoRequest request = new OrderInfoRequest();
        request.setOrderNo(currentOrder.getOrderNo());
        request.setCarPoolNo(currentOrder.getCarPoolNo());
        OrderInfoProtocol protocol = new OrderInfoProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<OrderInfoResponse>>() {
            @Override
            public void onResponse(BaseProtocol protocol, HttpResponse response) {
                super.onResponse(protocol, response);
                // onResponse runs for every reply, so the next poll is queued 60 seconds later
                // while the order, as known at reply time, is below status 7. This gives a
                // one-minute cycle until status 7.
                if (currentOrder.getOrderStatus() < 7) {
                    statusHandler.sendEmptyMessageDelayed(1, 60 * 1000);
                }
            }

            @Override
            public void onSuccess(BaseJsonResponse<OrderInfoResponse> response) {
                if (!NullPointUtils.isEmpty(response.getResult())) {
                    // Only the first off-address entries are compared. When latitude or longitude
                    // differs, just the off-address list is copied into currentOrder; the reply's
                    // other fields are ignored.
                    OffAddressList oldDestination = currentOrder.getOffAddressList().get(0);
                    OffAddressList newDestination = response.getResult().getOffAddressList().get(0);
                    if (oldDestination.getAddrLat() != newDestination.getAddrLat() || oldDestination.getAddrLng() != newDestination.getAddrLng()) {
                        currentOrder.setOffAddressList(response.getResult().getOffAddressList());
                        getView().showOrder(currentOrder);
                        ArrayList<OrderInfoResponse> orderInfoResponses = new ArrayList<>();
                        orderInfoResponses.add(currentOrder);
                        getView().showOrderList(orderInfoResponses);

                        // While navigating (navMode 1), speech and guidance stop so the driver is
                        // not steered to the old destination until the route is rebuilt.
                        if (navMode == 1) {//如果当前正在导航中，则中断导航
                            if (soundOn) {
                                naviInstance.stopSpeak();
                            }
                            naviInstance.stopNavi();
                        }
                        // After 500 ms the change-of-destination voice plays. Once it ends,
                        // navigation restarts only if navMode is still 1 and status is above 4,
                        // which is when updateDestination targets the drop-off.
                        new Handler().postDelayed(() -> {
                            AudioPlayer.INSTANCE.play("voice_change_end_address", () -> {
                                if (navMode == 1 && currentOrder.getOrderStatus() > 4) {
                                    if (soundOn)
                                        naviInstance.startSpeak();
                                    prepareNavigation();
                                }
                            });

                        }, 500);

                        // The dialog is built once and reused. Dismissing a dialog that is still
                        // open before showing it again means repeated changes leave a single
                        // dialog with the latest address.
                        if (changeDestinationDialog == null) {
                            changeDestinationDialog = new CommonDialog(getContext());
                            TextView contentText = changeDestinationDialog.getContentText();
                            contentText.setTextSize(30);

                            contentText.setTypeface(null, Typeface.BOLD);
                        }
                        if (changeDestinationDialog.isShowing()) {
                            changeDestinationDialog.dismiss();
                        }
                        changeDestinationDialog.showWithButtons("用户已修改目的地，最新目的地为", currentOrder.getOffAddressList().get(0).getAddress(), null, "确定", false, new CommonDialog.CommonDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Confirm restarts navigation only below status 5, the range the
                                // voice callback skips. Between them each status gets exactly one
                                // restart while navMode is 1.
                                if (navMode == 1 && currentOrder.getOrderStatus() < 5) {
                                    if (soundOn) {
                                        naviInstance.startSpeak();
                                    }
                                    prepareNavigation();
                                }
                                changeDestinationDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });


                    }
                }
            }

            @Override
            public boolean isSilent() {
                return false;
            }
        });
    }

    /**
     * 刷新拼车订单列表
     */
    final void refreshOrderList() {
        // activeOrders always starts with currentOrder. Below status 5 it also takes every other
        // pending order with the same pickup address. Example: current A at X, pending [A, B at X,
        // C at Y] gives [A, B].
        activeOrders.clear();
        activeOrders.add(currentOrder);
        if (!NullPointUtils.isEmpty(pendingOrders)) {
            if (currentOrder.getOrderStatus() < 5) {
                for (OrderInfoResponse orderInfo : pendingOrders) {
                    if (!currentOrder.getOrderNo().equals(orderInfo.getOrderNo()) && currentOrder.getOnAddress().equals(orderInfo.getOnAddress())) {
                        activeOrders.add(orderInfo);
                    }
                }
            }

        }
        getView().showOrderList(activeOrders);
        // For source "55" the view is handed pendingOrders right after activeOrders.
        if (currentOrder.getOrderSource().equals("55")) {
            getView().showOrderList(pendingOrders);
        }
    }

    /**
     * 刷新地图界面
     */
    final void refreshMapView() {
        // With both points known the path is drawn, and the final flag is true only at status 4.
        // With only the driver's position, the camera just centers on it.
        if (!NullPointUtils.isEmpty(currentLatLng, naviDestination)) {
            getView().drawPath(currentLatLng, new LatLng(naviDestination.getLatitude(), naviDestination.getLongitude()), currentOrder.getOrderStatus() == 4);
        } else {
            if (!NullPointUtils.isEmpty(currentLatLng)) {
                getView().moveCamera(currentLatLng);
            }
        }
    }

    /**
     * 更新导航目的地
     */
    private void updateDestination() {
        //更换导航目的地
        if (!NullPointUtils.isEmpty(currentOrder)) {
            // The default target is the pickup point (onAddress, start lat/lng). From status 5 on,
            // if there is an off-address list, the first drop-off overrides it.
            naviDestination = new PositionInfo();
            naviDestination.setAddress(currentOrder.getOnAddress());
            naviDestination.setLatitude(currentOrder.getStartLat());
            naviDestination.setLongitude(currentOrder.getStartLng());
            if (currentOrder.getOrderStatus() >= 5 && !NullPointUtils.isEmpty(currentOrder.getOffAddressList())) {
                OffAddressList offAddress = currentOrder.getOffAddressList().get(0);
                naviDestination.setAddress(offAddress.getAddress());
                naviDestination.setLatitude(offAddress.getAddrLat());
                naviDestination.setLongitude(offAddress.getAddrLng());
            }
            getView().showTitle(naviDestination.getAddress());
        }
    }

    private void showChangeAlert(PushEvent event) {
        // Shown for cancelOrder and changeOrder pushes, with the push's alert text as the message.
        DialogUtils.showConfirmAlert(null, event.getAlert(), getContext(), new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The alert's button runs finishPage on this presenter and then opens the home
                // screen.
                TravelPresenter.this.finishPage();
                getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(getContext()));
            }
        });
    }

    /**
     * 停止导航
     */
    private void stopNavigation() {
        // Resetting navMode to 0 stops trip-location uploads on location events, and lets
        // onMapLoaded run prepareNavigation again.
        navMode = 0;
        getView().setVoiceMode(navMode);
        naviInstance.stopNavi();
    }

    /**
     * 导航准备
     */
    final void prepareNavigation() {
        // Order matters: updateTravelStatus sets navMode, and updateDestination sets
        // naviDestination, which calculateRoute then needs. Without a current location, navigation
        // is stopped and the camera just follows the driver.
        updateTravelStatus();
        updateDestination();
        if (!NullPointUtils.isEmpty(currentLatLng, naviDestination)) {
            calculateRoute();
        } else {//信息不完整时不需要导航
            stopNavigation();
            if (!NullPointUtils.isEmpty(currentLatLng)) {
                getView().moveCamera(currentLatLng);
            }
        }
    }

    /**
     * 更新语音播报状态
     */
    private void updateTravelStatus() {
        // Statuses 2 and 4 mean no guidance (navMode 0); every other status sets navMode 1. The
        // view's voice mode always follows.
        if (currentOrder.getOrderStatus() == 2 || currentOrder.getOrderStatus() == 4) {
            navMode = 0;
        } else {
            navMode = 1;
        }
        getView().setVoiceMode(navMode);
    }

    private void uploadTripLocation() {
        // Sends the shared locationUploadRequest that onLocationChange and updateRouteRemaining
        // keep filled, using the car-pool number as the trip order number.
        // onMessage(LocationResultEvent) calls this only while navMode is 1.
        locationUploadRequest.setTripOrderNo(currentOrder.getCarPoolNo());
        DriverLocationUploadProtocol protocol = new DriverLocationUploadProtocol();
        protocol.request(locationUploadRequest, new ProtocolCallback<BaseJsonResponse<ArrayList<GetEmergencyContactResponse>>>() {

            @Override
            public boolean isSilent() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse baseJsonResponse) {

            }
        });
    }

    @Override
    public void calculateRoute() {
        // Shows a toast and returns if either the destination or the current location is missing.
        // Otherwise it appends the destination to routePoints and lets the parent calculate the
        // route.
        if (NullPointUtils.isEmpty(naviDestination)) {
            ToastUtils.toastInCenter("导航地址错误");
            return;
        }
        if (NullPointUtils.isEmpty(currentLocation)) {
            ToastUtils.toastInCenter("定位失败，无法进行导航");
            return;
        }
        routePoints.add(new NaviLatLng(naviDestination.getLatitude(), naviDestination.getLongitude()));
        super.calculateRoute();
    }

    @Override
    public void onTouchMap(MotionEvent motionEvent) {
        System.currentTimeMillis();
    }

    @Override
    public void finishRide() {


        // Vibrates for 100 ms as feedback. At status 4 the driver first confirms the riders in
        // CarPoolConfirmDialog: all active orders for a car pool, or just the current order. Any
        // other status submits at once.
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
        if (currentOrder.getOrderStatus() == 4) {
            ArrayList<OrderInfoResponse> riderList = new ArrayList<>();
            if (orderType.equals("0")) {
                riderList.addAll(activeOrders);
            } else {
                riderList.add(currentOrder);
            }
            CarPoolConfirmDialog carPoolConfirmDialog = new CarPoolConfirmDialog(getContext(), riderList);
            carPoolConfirmDialog.setOnConfirmListener(() -> {
                submitOrderStatus();
            });
            carPoolConfirmDialog.show();
        } else {
            submitOrderStatus();
        }
    }

    @Override
    public void updateRouteRemaining(int remainDistance, int remainTime) {
        // Stored only; the values go out with the next uploadTripLocation.
        locationUploadRequest.setRouteRemainDistance(remainDistance);
        locationUploadRequest.setRouteRemainTime(remainTime);
    }

    @Override
    public void onRecordingConfirm() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }

        // Posts the same RecordingEvent that onResume posts once permission is already granted,
        // keyed by the car-pool number.
        EventBus.getDefault().post(new RecordingEvent(currentOrder.getCarPoolNo()));
    }

    /**
     * 未获得录音权限
     */
    @Override
    public void onRecordingPermissionDenied() {
        // Stops onResume from showing the permission dialog again until the user taps the alert's
        // button.
        recordingDenied = Boolean.TRUE;

        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // The button clears the flag and opens the app's settings page, so the next onResume can
        // check the permission again.
        DialogUtils.showSingleButtonAlert("您当前未开启录音权限，请先前往“设置-应用-权限”找到应用开启录音权限。", null, getContext(), "马上开启", (objects, i) -> {
            recordingDenied = Boolean.FALSE;
            DensityUtils.openAppSettings(TravelPresenter.this.getContext());
        });
    }

    /**
     * Boxed flag read at onResume's check through auto-unboxing; it starts as FALSE, so the dialog
     * is allowed by default.
     */
    private Boolean recordingDenied = Boolean.FALSE;

    @Override
    public void contactPassenger() {
        // contactRequesting is true between onRequestStart and onResponse of
        // DriverContactCallback, so repeated taps while a request is in flight send nothing.
        if (contactRequesting) {
            return;
        }
        DriverPsgContactRequest contactRequest = new DriverPsgContactRequest();
        contactRequest.setTripCarpoolNo(currentOrder.getCarPoolNo());
        contactRequest.setTripOrderNo(currentOrder.getOrderNo());
        DriverPsgContactProtocol protocol = new DriverPsgContactProtocol();
        protocol.request(contactRequest, new DriverContactCallback(TravelPresenter.this));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            CarPoolNoListResponse carPoolNoList = (CarPoolNoListResponse) intent.getSerializableExtra("KEY_TOTAL_ORDER_INFO");
            if (!NullPointUtils.isEmpty(carPoolNoList)) {
                allOrders = carPoolNoList.getOrderList();
                if (!NullPointUtils.isEmpty(allOrders)) {
                    // The first order's type decides the mode. "1" uses that order directly. "0"
                    // builds pendingOrders. Any other value leaves currentOrder null, and the page
                    // closes below.
                    orderType = allOrders.get(0).getOrderType();
                    if (orderType.equals("1")) {
                        currentOrder = allOrders.get(0);
                    } else if (orderType.equals("0")) { //拼车
                        onAddressOrderNos = carPoolNoList.getOnAddressOrderList();
                        offAddressOrderNos = carPoolNoList.getOffAddressOrderList();
                        // On-address numbers fill pendingOrders in list order. Off-address numbers
                        // are used only when no on-address number matched. Example: on [B], off
                        // [A], orders [A, B] gives pending [B] and current B.
                        if (!NullPointUtils.isEmpty(onAddressOrderNos)) {
                            for (String orderNo : onAddressOrderNos) {
                                for (OrderInfoResponse orderInfo : allOrders) {
                                    if (orderInfo.getOrderNo().equals(orderNo)) {
                                        pendingOrders.add(orderInfo);
                                    }
                                }
                            }
                        }
                        if (!NullPointUtils.isEmpty(offAddressOrderNos)) {
                            if (NullPointUtils.isEmpty(pendingOrders)) {
                                for (String orderNo : offAddressOrderNos) {
                                    for (OrderInfoResponse orderInfo : allOrders) {
                                        if (orderInfo.getOrderNo().equals(orderNo)) {
                                            pendingOrders.add(orderInfo);
                                        }
                                    }
                                }
                            }
                        }

                        if (!NullPointUtils.isEmpty(pendingOrders)) {
                            currentOrder = pendingOrders.get(0);
                        }
                    }
                }
            }
        }

        //如果订单为空，直接返回
        if (NullPointUtils.isEmpty(currentOrder)) {
            // The toast shows and finishPage runs; nothing else is set up.
            ToastUtils.toastInCenter("行程数据有误");
            finishPage();
            return;
        }
        //显示主订单信息
        getView().showOrder(currentOrder);
        //刷新行程列表
        refreshOrderList();
        // Location is started here, but the cached location read right after can still be empty.
        // In that case currentLatLng stays null until the first LocationResultEvent.
        LocationHelper.INSTANCE.startLocation();
        //获得当前位置
        currentLocation = LocationHelper.INSTANCE.getLocationInfo();
        if (!NullPointUtils.isEmpty(currentLocation)) {
            currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        }
        ArrayList<PositionInfo> markers = new ArrayList<>();

        markers.add(currentLocation);
        getView().showPositions(markers);
        //设置语音播报状态
        updateTravelStatus();
        // Prepared here but shown from onResume. Its button asks for RECORD_AUDIO through
        // PermissionGen with request code 888.
        permissionDialog = new RecordPermissionDialog(getContext());
        permissionDialog.setOnRequestPermissionListener(() -> {
            PermissionGen.with((Activity) getContext()).addRequestCode(888).permissions(Manifest.permission.RECORD_AUDIO).request();
        });
    }


    @Override
    public void onDestroy() {
        // Navigation is stopped before the parent's onDestroy runs.
        stopNavigation();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any queued poll so the order is not polled while the page is paused; onResume
        // queues one again.
        statusHandler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NullPointUtils.isEmpty(currentOrder)) {
            return;
        }

        //定时轮询订单信息

        if (currentOrder.getOrderStatus() < 7) {
            // Removing before sending keeps at most one poll message queued, and this poll fires
            // immediately.
            statusHandler.removeMessages(1);
            statusHandler.sendEmptyMessage(1);
        }

        // While navigating the view switches to mode 1; otherwise the map is redrawn from the
        // current location and destination.
        if (navMode == 1) {
            getView().setViewMode(1);
        } else {
            refreshMapView();
        }
        //显示录音权限框
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (!NullPointUtils.isEmpty(permissionDialog) && !permissionDialog.isShowing()) {
                if (!recordingDenied) {
                    permissionDialog.showDialog();
                }
            }
        } else {
            EventBus.getDefault().post(new RecordingEvent(currentOrder.getCarPoolNo()));
        }
        // Saves the current car-pool number to preferences on every resume.
        AppRegistry.getPreferences().put(R.string.ry_sp_current_car_pool_no, currentOrder.getCarPoolNo());
        //开启定位与上传
        EventBus.getDefault().post(new LocationAndUploadGPSEvent());
    }

    @Override
    public void openSecurityCenter() {
        getContext().startActivity(SecurityCenterPresenter.createIntent(getContext()));
    }

    @Override
    public void onArriveDestination() {
        // Guidance stops and the map is redrawn. At status 3 the markers are also cleared.
        stopNavigation();
        refreshMapView();
        if (currentOrder.getOrderStatus() == 3) {
            getView().clearMarkers();
        }

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        // lat/lng come from the last location event. latitude/longitude start with the same value
        // but are overwritten by the navigation coordinate when both of its values are positive.
        // All are rounded with round6.
        locationUploadRequest.setMatchNaviPath(aMapNaviLocation.isMatchNaviPath());
        if (currentLocation != null) {
            locationUploadRequest.setLat(DensityUtils.round6(currentLocation.getLatitude()));
            locationUploadRequest.setLng(DensityUtils.round6(currentLocation.getLongitude()));
            locationUploadRequest.setLatitude(DensityUtils.round6(currentLocation.getLatitude()));
            locationUploadRequest.setLongitude(DensityUtils.round6(currentLocation.getLongitude()));
        }
        if (aMapNaviLocation.getCoord().getLatitude() > 0 && aMapNaviLocation.getCoord().getLongitude() > 0) {
            locationUploadRequest.setLatitude(DensityUtils.round6(aMapNaviLocation.getCoord().getLatitude()));
            locationUploadRequest.setLongitude(DensityUtils.round6(aMapNaviLocation.getCoord().getLongitude()));
        }

        locationUploadRequest.setAccuracy(aMapNaviLocation.getAccuracy());
        locationUploadRequest.setAltitude(aMapNaviLocation.getAltitude());
        locationUploadRequest.setBearing(aMapNaviLocation.getBearing());
        locationUploadRequest.setSpeed(aMapNaviLocation.getSpeed());
        locationUploadRequest.setUploadTime(DateUtils.formatDateTime(new Date(aMapNaviLocation.getTime())));
    }

    @Override
    public void onMapLoaded() {
        // When the map loads while not navigating, destination and route are prepared here;
        // onNaviViewLoaded covers the navigating case.
        if (navMode == 0) {
            prepareNavigation();
            refreshMapView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessage(LocationResultEvent event) {
        // Trip location is only uploaded while navigating, at the rate location events arrive.
        if (navMode == 1) {
            //上传定位信息
            uploadTripLocation();
        }

        //更换图标位置
        if (!NullPointUtils.isEmpty(event.getLocationMsg())) {
            ArrayList<PositionInfo> markers = new ArrayList<>();
            // The previous position is kept so that, at status 4 or 5 without navigation, the old
            // and new markers are both shown and the camera follows the driver.
            PositionInfo oldPosition = null;
            if (!NullPointUtils.isEmpty(currentLocation)) {
                oldPosition = currentLocation;
            }
            currentLocation = event.getLocationMsg();
            currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

            if (currentOrder.getOrderStatus() == 4 || currentOrder.getOrderStatus() == 5) {
                if (navMode == 0) {
                    if (!NullPointUtils.isEmpty(oldPosition)) {
                        markers.add(oldPosition);
                    }
                    markers.add(currentLocation);
                    getView().showPositions(markers);
                    getView().moveCamera(currentLatLng);
                }
            }
        }
        // The address label prefers addressName, then address, then a locating placeholder when
        // neither is set or no location is known.
        if (currentLocation != null && !NullPointUtils.isEmpty(currentLocation.getAddressName())) {
            getView().showAddress(currentLocation.getAddressName());
        } else if (currentLocation != null && !NullPointUtils.isEmpty(currentLocation.getAddress())) {
            getView().showAddress(currentLocation.getAddress());
        } else {
            getView().showAddress("正在定位中...");
        }
    }

    @Override
    public void onNaviViewLoaded() {
        super.onNaviViewLoaded();
        if (navMode == 1) {
            prepareNavigation();
        }
    }

    @Override
    public void startNavigation() {

        // Statuses 2 and 4 stop guidance instead of starting it. Otherwise AMap's navi type 2
        // (emulated) is used when the app is ready and the debug simulated-nav preference is on,
        // and type 1 (GPS) in all other cases.
        if (currentOrder.getOrderStatus() == 2 || currentOrder.getOrderStatus() == 4) {
            stopNavigation();
        } else {
            getView().setViewMode(1);
            Boolean simulatedNav = getSharePreference().get(R.string.ry_debug_sp_simulated_nav, false);
            if (AppRegistry.isReady() && simulatedNav) {
                naviInstance.startNavi(2);
            } else {
                naviInstance.startNavi(1);
            }
        }

    }

    /**
     * Message 1 triggers pollOrderInfo, and every message is reported as handled. The handler is
     * bound to the looper of the thread that builds the presenter.
     */
    private Handler statusHandler = new Handler(message -> {
        if (message.what == 1) {
            pollOrderInfo();
        }
        return true;
    });
    /**
     * One request object reused for every upload, so it carries the latest values set by the
     * location and route callbacks.
     */
    private DriverLocationUploadRequest locationUploadRequest = new DriverLocationUploadRequest();
    private DrivingRouteUploadRequest routeUploadRequest = new DrivingRouteUploadRequest();

    @Override
    public void uploadDrivingRoute(List<NaviLatLng> coorList) {
        //上传行驶轨迹
        routeUploadRequest.setList(coorList);
        // The trip is identified by the car-pool number, and each upload is stamped with the
        // current time.
        routeUploadRequest.setTripOrderNo(currentOrder.getCarPoolNo());
        routeUploadRequest.setUploadTime(DateUtils.nowString());

        DrivingRouteUploadProtocol protocol = new DrivingRouteUploadProtocol();
        protocol.request(routeUploadRequest, new ProtocolCallback<BaseJsonResponse>() {
            @Override
            public boolean isSilent() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse response) {

            }
        });
    }

    @Override
    public void resetMapView() {
        // The same view choice is made as in onResume.
        if (navMode == 1) {
            getView().setViewMode(1);
        } else {
            refreshMapView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PushEvent message) {
        if (!NullPointUtils.isEmpty(message)) {
            // The push content is parsed as GrabsOrderInfo, and pushes for another car pool are
            // ignored. Cancel and change pushes raise the exit alert. A destination change polls
            // right away. Other push types do nothing.
            GrabsOrderInfo orderInfo = new Gson().fromJson(message.getPushContent(), GrabsOrderInfo.class);
            if (!currentOrder.getCarPoolNo().equals(orderInfo.getCarPoolNo())) {
                return;
            }
            switch (message.getPushType()) {
                case "cancelOrder":
                case "changeOrder":
                    showChangeAlert(message);
                    break;
                case "orderChangeDestination":
                    statusHandler.removeMessages(1);
                    statusHandler.sendEmptyMessage(1);
                    break;
            }
        }
    }

    /**
     * Read by contactPassenger, and written by DriverContactCallback around the contact request.
     */
    boolean contactRequesting = false;

    /**
     * Handles the passenger-contact reply and toggles the presenter's contactRequesting flag
     * around the request.
     */
    static class DriverContactCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<DriverPsgContactResponse>> {
        final TravelPresenter presenter;

        DriverContactCallback(TravelPresenter presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onRequestStart() {
            super.onRequestStart();
            presenter.contactRequesting = true;
        }

        @Override
        public void onResponse(BaseProtocol protocol, HttpResponse httpResponse) {

            // The flag is cleared before super, so contactPassenger is usable again whatever the outcome.
            presenter.contactRequesting = false;
            super.onResponse(protocol, httpResponse);
        }

        @Override
        public void onSuccess(BaseJsonResponse<DriverPsgContactResponse> response) {
            // A multiplePhone value of 1 opens ContactPhoneDialog with the whole result. Otherwise
            // a two-button alert names driverMobile, and button index 0 dials driverPsgMobile.
            if (response.getResult().getMultiplePhone() == 1) {
                ContactPhoneDialog dialog = new ContactPhoneDialog(presenter.getContext());
                dialog.showContact(response.getResult());
            } else {
                DialogUtils.showTwoButtonAlert("请使用" + response.getResult().getDriverMobile() + "进行拨号", null, "返回", "前往拨号", presenter.getContext(), (objects, i) -> {
                    if (i == 0) {
                        DensityUtils.dialPhone(presenter.getContext(), response.getResult().getDriverPsgMobile());
                    }
                });
            }
        }

    }

    /**
     * Handles the reply to submitOrderStatus and moves the screen to the next step for the new
     * status.
     */
    static class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {

        final TravelPresenter presenter;

        OrderStatusCallback(TravelPresenter presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseJsonResponse<OrderStatusResponse> response) {
            if (!NullPointUtils.isEmpty(response.getResult())) {
                //更新主订单
                presenter.currentOrder = response.getResult().getOrderList().get(0);
                //更新行程信息
                ArrayList<OrderInfoResponse> orders = new ArrayList<>();
                orders.add(presenter.currentOrder);
                presenter.getView().showOrderList(orders);

                switch (presenter.currentOrder.getOrderStatus()) {
                    case 3:
                        if (presenter.orderType.equals("0")) {
                            // Status 3, car pool: pendingOrders is replaced by the reply's orders,
                            // and the current activeOrders list is redisplayed.
                            presenter.pendingOrders.clear();
                            presenter.pendingOrders.addAll(response.getResult().getOrderList());
                            if (!NullPointUtils.isEmpty(presenter.activeOrders)) {
                                presenter.getView().showOrderList(presenter.activeOrders);
                            }
                        }
                        AudioPlayer.INSTANCE.play("voice_set_off", null);
                        presenter.prepareNavigation();
                        break;
                    case 4://到达起点
                        if (presenter.orderType.equals("0")) {
                            // Status 4, car pool: the reply's orders become activeOrders, the
                            // riders confirmed later by finishRide.
                            presenter.activeOrders.clear();
                            presenter.activeOrders.addAll(response.getResult().getOrderList());
                            if (!NullPointUtils.isEmpty(presenter.activeOrders)) {
                                presenter.getView().showOrderList(presenter.activeOrders);
                            }
                        }
                        AudioPlayer.INSTANCE.play("voice_arrive_get_on", null);
                        presenter.prepareNavigation();
                        presenter.refreshMapView();
                        break;
                    case 5://接人上车
                        AudioPlayer.INSTANCE.play("voice_passengers_get_on", null);
                        if (presenter.orderType.equals("0")) {
                            presenter.activeOrders.clear();
                            presenter.activeOrders.addAll(response.getResult().getOrderList());
                            if (!NullPointUtils.isEmpty(presenter.activeOrders)) {
                                presenter.getView().showOrderList(presenter.activeOrders);
                            }

                            // Removes each pending order that is now active, together with its
                            // on-address number. i-- makes up for the shift after remove(i).
                            // Example: pending [A, B, C], active [A, C] leaves [B].
                            for (int i = 0; i < presenter.pendingOrders.size(); i++) {
                                for (int j = 0; j < presenter.activeOrders.size(); j++) {
                                    if (presenter.pendingOrders.get(i).getOrderNo().equals(presenter.activeOrders.get(j).getOrderNo())) {
                                        presenter.onAddressOrderNos.remove(presenter.pendingOrders.get(i).getOrderNo());
                                        presenter.pendingOrders.remove(i);
                                        i--;
                                        break;
                                    }
                                }
                            }
                            // With nothing left to pick up, the whole car pool is reloaded and the
                            // method returns before showOrder; CarPoolListCallback then shows the
                            // order.
                            if (NullPointUtils.isEmpty(presenter.pendingOrders)) {
                                presenter.loadCarPoolOrders(presenter.currentOrder);
                                return;
                            } else {
                                // Otherwise the next pending order becomes current, and its list
                                // and navigation are rebuilt.
                                presenter.currentOrder = presenter.pendingOrders.get(0);
                                presenter.refreshOrderList();
                                presenter.prepareNavigation();
                            }
                        } else {
                            presenter.prepareNavigation();
                        }


                        break;
                    case 7:

                        AudioPlayer.INSTANCE.play("voice_arrive_destination", null);
                        // Status 7 opens the order detail page, with the pending and off-address
                        // lists for a car pool or the single order otherwise. The travel page then
                        // finishes.
                        if (presenter.orderType.equals("0")) {
                            CarPoolNoListResponse pendingOrdersList = new CarPoolNoListResponse();
                            pendingOrdersList.setOrderList(presenter.pendingOrders);
                            pendingOrdersList.setOffAddressOrderList(presenter.offAddressOrderNos);
                            presenter.getContext().startActivity(OrderDetailPresenter.createCarPoolIntent(presenter.getContext(), pendingOrdersList));
                        } else {
                            presenter.getContext().startActivity(OrderDetailPresenter.createIntent(presenter.getContext(), presenter.currentOrder, true));
                        }

                        presenter.finishPage();
                        return;
                }
                // Statuses 3, 4 and 5 without a reload, and any status not listed, end by showing
                // the updated current order.
                presenter.getView().showOrder(presenter.currentOrder);
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            super.onError(errorMsg);
            // Error codes 2610 and 2661 also raise an alert with the server message. Its button
            // leaves to the home page through PermissionSettingsListener.
            if (errorMsg.getErrCode() == 2610 || errorMsg.getErrCode() == 2661) {
                DialogUtils.showConfirmAlert(null, errorMsg.getErrMsg(), presenter.getContext(), new PermissionSettingsListener(OrderStatusCallback.this));
            }
        }
    }
}
