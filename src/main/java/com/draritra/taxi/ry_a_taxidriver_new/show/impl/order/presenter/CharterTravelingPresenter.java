/*
 * Runs the driver's screen for a charter trip. It picks the first order in the intent's list whose
 * status is not 11, shows it, and navigates toward its pickup point or an address the driver
 * chose. Driver presses go through finishRide to updateOrderStatus, and OrderStatusCallback swaps
 * in the server's order and reacts to the new status with audio, navigation changes or a follow-on
 * screen. navMode (0 stopped, 1 navigating), destination and currentLatLng are shared by the
 * route, resume and map callbacks. A handler message polls the device trajectory once the status
 * reaches 5, and EventBus delivers location fixes, push notices and chosen addresses.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationAndUploadGPSEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DeviceTrajectoryRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderStatusRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.UpdateCharterDriverVehicleRefRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DeviceTrajectoryResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DeviceTrajectoryProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderStatusProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.UpdateCharterDriverVehicleRefProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CarConfirmDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CarPoolConfirmDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RecordPermissionDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.presenter.AMapNavPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.CharterTravelingActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.MapEventView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderTrackView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import com.briroria.draritra.android.ry_common.alert_view.OnItemClickListener;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mvp.view.HostContext;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;

/**
 * Presenter for the charter trip screen. Its overrides receive the view's button presses and the
 * map and navigation lifecycle callbacks.
 */
public class CharterTravelingPresenter extends AMapNavPresenter<OrderTrackView> implements MapEventView {
    /**
     * The order being worked. onViewCreated sets it from the intent, and
     * OrderStatusCallback.onSuccess replaces it. It is package-private so the static callback
     * class can write it.
     */
    OrderInfoResponse order;
    /**
     * Target for route drawing and navigation. updateStartAddress sets it to the pickup point
     * while the status is below 5, and a ChooseAddressEvent replaces it.
     */
    private PositionInfo destination;
    /**
     * Last known position. currentLatLng below is always rebuilt from it, so the two stay in step.
     */
    private PositionInfo currentLocation;
    private LatLng currentLatLng;
    /**
     * Built in onViewCreated. onResume shows it while the microphone permission is missing.
     */
    private RecordPermissionDialog recordPermissionDialog;
    /**
     * Time in milliseconds of the last map touch, or -1 until the first touch.
     */
    private long lastTouchTime = -1L;
    /**
     * While true, onResume does not reshow the record-permission dialog. It is cleared again once
     * the user taps through to the permission settings.
     */
    private Boolean recordPermissionRefused = Boolean.FALSE;
    /**
     * True only when the chosen order is first in the list. It gates route drawing, the navigation
     * mode and the navigation changes made on a status update.
     */
    boolean isCurrentOrder;
    /**
     * True when the chosen order is last in the list. Example: three orders where the first two
     * have status 11 give position 3, so isCurrentOrder is false and isLastOrder is true.
     */
    boolean isLastOrder;
    /**
     * Set by navigateToChosenAddress so that the next finishRide only leaves navigation and does not advance the
     * order status.
     */
    private boolean exitNavPending;
    /**
     * Set by onDestroy so that trajectory callbacks arriving afterwards neither update the view
     * nor queue another poll.
     */
    private boolean pollingStopped;
    // Message 1 polls the device trajectory once the order reaches status 5, otherwise re-checks every minute.
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Example: at status 3 the message re-queues itself every 60000 ms. At status 5,
                // requestDeviceTrajectory runs and its callbacks queue the next poll.
                if (order.getOrderStatus() == 5) {
                    requestDeviceTrajectory();
                } else {
                    handler.sendEmptyMessageDelayed(1, 60000L);
                }
            }

            // Returning true marks the message as handled.
            return true;
        }
    });

    public CharterTravelingPresenter(@NonNull HostContext hostContext, BaseDialogView baseDialogView) {
        super(hostContext, baseDialogView);
    }

    /**
     * Maps the local status to the requested change: 2 sends 1, while 3, 4 and 5 pass through
     * unchanged. Any other status sets no modify status. The order's identifiers always go in, and
     * the company and vehicle model are added only when driver info and its car are cached.
     * OrderStatusCallback handles the reply.
     */
    private void updateOrderStatus() {
        OrderStatusRequest request = new OrderStatusRequest();
        switch (order.getOrderStatus()) {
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

        request.setOrderType(order.getOrderType());
        request.setPlateNo(order.getPlateNo());
        request.setTripCarpoolNo(order.getCarPoolNo());
        request.setTripOrderNo(order.getOrderNo());

        GetDriverInfoResponse driverInfo = getGlobalConfig().getDriverInfo();

        if (!NullPointUtils.isEmpty(driverInfo)) {
            request.setCompanyId(driverInfo.getLeasesCompanyId());

            if (!NullPointUtils.isEmpty(driverInfo.getCarResponse())) {
                request.setVehicleModel(driverInfo.getCarResponse().getVehicleModel());
            }
        }

        OrderStatusProtocol protocol = new OrderStatusProtocol();
        // The callback keeps this presenter so it can write the new order back and drive the view.
        protocol.request(request, new OrderStatusCallback(CharterTravelingPresenter.this));
    }

    /**
     * Stores the list under "KEY_TOTAL_ORDER_INFO". onViewCreated reads the same key back, so the
     * two must match.
     */
    public static Intent newIntent(Context context, CarPoolNoListResponse carPoolNoList) {
        Intent intent = new Intent(context, CharterTravelingActivity.class);
        intent.putExtra("KEY_TOTAL_ORDER_INFO", carPoolNoList);
        return intent;
    }

    /**
     * Asks for the driven path from the order's start time up to now, keyed by the car pool
     * number. The device id is the logged-in user's mobile number and is left unset when nobody is
     * logged in.
     */
    private void requestDeviceTrajectory() {
        DeviceTrajectoryRequest deviceTrajectoryRequest = new DeviceTrajectoryRequest();

        if (getUserInfo().isLogin()) {
            deviceTrajectoryRequest.setDeviceId(getUserInfo().getUserResponse().getMobile());
        }

        deviceTrajectoryRequest.setOrderNo(order.getCarPoolNo());

        deviceTrajectoryRequest.setStartTime(order.getStartTime());
        deviceTrajectoryRequest.setEndTime(DateUtils.nowString());

        DeviceTrajectoryProtocol deviceTrajectoryProtocol = new DeviceTrajectoryProtocol();
        deviceTrajectoryProtocol.request(deviceTrajectoryRequest, new ProtocolCallback<BaseJsonResponse<DeviceTrajectoryResponse>>() {
            @Override
            public void onError(ErrorMsg errorMsg) {
                super.onError(errorMsg);

                // A reply arriving after onDestroy must not queue another poll.
                if (pollingStopped) {
                    return;
                }

                // Removing before sending keeps at most one poll pending, even if another message
                // was already queued.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 60000L);
            }

            @Override
            public void onSuccess(BaseJsonResponse<DeviceTrajectoryResponse> response) {
                if (pollingStopped) {
                    return;
                }

                if (!NullPointUtils.isEmpty(response.getResult())) {
                    // Elapsed trip time in seconds. Example: a start of 10:00:00 and a current
                    // time of 10:05:30 give 330000 ms / 1000 = 330.
                    response.getResult().setDuration((int) ((System.currentTimeMillis() - DateUtils.parseTimeMillis(order.getStartTime())) / 1000));
                    getView().showTrajectory(response.getResult());
                }

                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 60000L);
            }
        });
    }

    private void refreshRoute() {
        // The path is drawn only for the current order, and only when both ends are known. The
        // last argument is true at status 4. Otherwise the camera just centres on the position,
        // and nothing happens when the position is unknown.
        if (!NullPointUtils.isEmpty(currentLatLng, destination) && isCurrentOrder) {
            getView().drawPath(currentLatLng, new LatLng(destination.getLatitude(), destination.getLongitude()), order.getOrderStatus() == 4);
        } else if (!NullPointUtils.isEmpty(currentLatLng)) {
            getView().moveCamera(currentLatLng);
        }
    }

    private void updateStartAddress() {
        // Before status 5 this resets the current order's destination to its pickup address and
        // coordinates, overwriting any chosen address. At status 5 or above, or for a non-current
        // order, the destination is left as it is.
        if (!NullPointUtils.isEmpty(order) && isCurrentOrder) {
            if (order.getOrderStatus() < 5) {
                destination = new PositionInfo();
                destination.setAddress(order.getOnAddress());
                destination.setLatitude(order.getStartLat());
                destination.setLongitude(order.getStartLng());
                getView().showTitle(destination.getAddress());
            }
        }
    }

    private void showPushAlert(PushEvent pushEvent) {
        // Confirming the alert closes this screen and opens the home screen intent.
        DialogUtils.showConfirmAlert(null, pushEvent.getAlert(), getContext(), new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                finishPage();
                getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(getContext()));
            }
        });
    }

    /**
     * navMode 0 goes with stopped navigation. startNavigation sets 1 when it starts navigation.
     */
    final void stopNavigation() {
        navMode = 0;
        getView().setVoiceMode(navMode);
        naviInstance.stopNavi();
    }

    /**
     * Re-derives the destination before routing.
     */
    final void resumeNavigation() {
        updateStartAddress();

        // The inline conditional avoids calling getAddress on a null destination, because all
        // arguments are evaluated before the emptiness check. A route is calculated only when the
        // position, the destination and its address are all present. Otherwise navigation stops
        // and the camera recentres.
        if (!NullPointUtils.isEmpty(currentLatLng, destination, destination == null ? null : destination.getAddress())) {
            calculateRoute();
        } else {
            stopNavigation();

            if (!NullPointUtils.isEmpty(currentLatLng)) {
                getView().moveCamera(currentLatLng);
            }
        }
    }

    /**
     * On success this caches the driver info, stores the work status and the car pool number in
     * preferences, and posts LocationAndUploadGPSEvent. An error gets only the base callback's
     * handling.
     */
    final void refreshDriverInfo() {
        GetDriverInfoRequest request = new GetDriverInfoRequest();

        GetDriverInfoProtocol protocol = new GetDriverInfoProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> response) {
                if (!NullPointUtils.isEmpty(response.getResult())) {
                    getGlobalConfig().setDriverInfo(response.getResult());
                    getSharePreference().put(R.string.ry_sp_user_work_status, response.getResult().getWorkStatus());

                    getSharePreference().put(R.string.ry_sp_current_car_pool_no, response.getResult().getCarPoolNo());
                    EventBus.getDefault().post(new LocationAndUploadGPSEvent());
                }
            }
        });
    }

    private void updateNavStatus() {
        // For the current order, statuses 2, 4 and 5 set mode 0 and every other status sets 1. A
        // non-current order keeps its existing navMode, which the view still receives.
        if (isCurrentOrder) {
            switch (order.getOrderStatus()) {
                case 2:
                case 4:
                case 5:
                    navMode = 0;
                    break;
                default:
                    navMode = 1;
                    break;
            }
        }

        getView().setVoiceMode(navMode);
    }

    @Override
    public void calculateRoute() {
        // Each of these checks shows a centred toast and returns before any route work, checking
        // the destination first and then the position.
        if (NullPointUtils.isEmpty(destination)) {
            ToastUtils.toastInCenter("导航地址错误");
            return;
        }

        if (NullPointUtils.isEmpty(currentLocation)) {
            ToastUtils.toastInCenter("定位失败，无法进行导航");
            return;
        }

        // Clearing first leaves the destination as the only route point, so points from earlier
        // calls don't pile up.
        routePoints.clear();
        routePoints.add(new NaviLatLng(destination.getLatitude(), destination.getLongitude()));

        super.calculateRoute();
    }

    @Override
    public void onTouchMap(MotionEvent motionEvent) {
        // Recorded for the location handler, which compares it with a 10 second window.
        lastTouchTime = System.currentTimeMillis();
    }

    @Override
    public void finishRide() {
        // A 100 ms vibration confirms each press, including the press that only exits navigation.
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator != null) {
            vibrator.vibrate(100);
        }

        // After navigateToChosenAddress this press only exits navigation. It returns before any status change and
        // clears the flag, so the next press advances the status.
        if (exitNavPending) {
            stopNavigation();
            getView().showOrderSummary(order, isCurrentOrder);
            refreshRoute();
            exitNavPending = false;
            return;
        }

        // At status 4 the order is wrapped in a confirm dialog, and the status changes only when
        // the driver confirms. Every other status is sent at once.
        if (order.getOrderStatus() == 4) {
            ArrayList<OrderInfoResponse> orderInfoResponses = new ArrayList<>();

            orderInfoResponses.add(order);

            CarPoolConfirmDialog carPoolConfirmDialog = new CarPoolConfirmDialog(getContext(), orderInfoResponses);
            carPoolConfirmDialog.setOnConfirmListener(() -> {
                updateOrderStatus();
            });
            carPoolConfirmDialog.show();
        } else {
            updateOrderStatus();
        }
    }

    @Override
    public void onRecordingConfirm() {
        if (recordPermissionDialog != null) {
            recordPermissionDialog.dismiss();
        }

        // Posts the order number, while onResume posts the car pool number.
        EventBus.getDefault().post(new RecordingEvent(order.getOrderNo()));
    }

    @Override
    public void navigateToChosenAddress() {
        // A destination with an address is required. The flag makes the next finishRide leave
        // navigation, and the button text is changed through showDriverName before the route is
        // calculated.
        if (!(destination == null || NullPointUtils.isEmpty(destination.getAddress()))) {
            exitNavPending = true;
            getView().showDriverName("退出导航");
            calculateRoute();
        } else {
            ToastUtils.toast("请选择导航地址");
        }
    }

    @Override
    public void onRecordPermissionDenied() {
        // Set before the dialog closes, so onResume will not reopen it.
        recordPermissionRefused = true;
        if (recordPermissionDialog != null) {
            recordPermissionDialog.dismiss();
        }

        // The flag is cleared only when the user taps through to settings. Until then onResume
        // keeps the dialog hidden.
        DialogUtils.showSingleButtonAlert("您当前未开启录音权限，请先前往“设置-应用-权限”找到应用开启录音权限。", null, getContext(), "马上开启", (object, position) -> {
            recordPermissionRefused = false;
            DensityUtils.openAppSettings(getContext());
        });
    }

    @Override
    public void onViewCreated(Bundle bundle, View view) {
        super.onViewCreated(bundle, view);

        // Assumes the hosting context is an Activity, both here and in the permission request
        // below.
        Intent intent = ((Activity) getContext()).getIntent();

        if (!NullPointUtils.isEmpty(intent)) {
            CarPoolNoListResponse totalOrderInfo = (CarPoolNoListResponse) intent.getSerializableExtra("KEY_TOTAL_ORDER_INFO");

            if (!NullPointUtils.isEmpty(totalOrderInfo)) {
                ArrayList<OrderInfoResponse> orderInfoList = totalOrderInfo.getOrderList();

                if (!NullPointUtils.isEmpty(orderInfoList)) {
                    // 1-based position of the first order whose status is not 11
                    int position = 1;
                    // Example: statuses [11, 3, 2] stop at index 1, giving position 2 with the
                    // status 3 order. If every status is 11, order stays null and position stays
                    // 1.
                    for (int i = 0; i < orderInfoList.size(); i++) {
                        if (orderInfoList.get(i).getOrderStatus() != 11) {
                            position = i + 1;
                            order = orderInfoList.get(i);
                            break;
                        }
                    }

                    isCurrentOrder = position == 1;
                    isLastOrder = position == orderInfoList.size();
                }
            }
        }

        // Returning here happens before polling or the permission dialog are set up, so a screen
        // without an order starts nothing.
        if (NullPointUtils.isEmpty(order)) {
            ToastUtils.toastInCenter("行程数据有误");
            finishPage();
            return;
        }

        EventBus.getDefault().post(new LocationAndUploadGPSEvent());
        getView().showOrderSummary(order, isCurrentOrder);
        // Seeds the position from the last cached location, so the route can be drawn before the
        // first location event arrives.
        this.currentLocation = LocationHelper.INSTANCE.getLocationInfo();
        if (!NullPointUtils.isEmpty(currentLocation)) {
            this.currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        }
        ArrayList<PositionInfo> locations = new ArrayList<>();
        locations.add(currentLocation);
        this.getView().showPositions(locations);
        // Sets navMode from the status before any map callback reads it.
        updateNavStatus();

        recordPermissionDialog = new RecordPermissionDialog(getContext());
        recordPermissionDialog.setOnRequestPermissionListener(new RecordPermissionDialog.OnRequestPermissionListener() {
            @Override
            public void onRequestPermission() {
                // Requests RECORD_AUDIO with request code 888.
                PermissionGen.with((Activity) getContext()).addRequestCode(888)
                        .permissions(Manifest.permission.RECORD_AUDIO).request();
            }
        });

        // Starts polling at once. The first message either fetches the trajectory or schedules the
        // next check.
        handler.sendEmptyMessage(1);

        // At status 2 the driver may have to bind the order's car. Work status "0" or "1" alerts
        // only when a different plate is bound, and any other work status always alerts, with text
        // depending on whether a plate is bound. Without cached driver info no dialog appears.
        if (order.getOrderStatus() == 2) {
            GetDriverInfoResponse getDriverInfoResponse = getGlobalConfig().getDriverInfo();

            String alertTitle = "";
            if (!NullPointUtils.isEmpty(getDriverInfoResponse)) {
                String workStatus = getDriverInfoResponse.getWorkStatus();
                switch (workStatus) {
                    case "0":
                    case "1":
                        if (!NullPointUtils.isEmpty(getDriverInfoResponse.getCarResponse()) && !NullPointUtils.isEmpty(getDriverInfoResponse.getCarResponse().getFullPlateNo())
                                && !getDriverInfoResponse.getCarResponse().getFullPlateNo().equals(order.getPlateNo())) {
                            alertTitle = "点击确定后，系统自动解绑原车且绑定现有车";
                        } else {
                            alertTitle = "";
                        }
                        break;
                    default:
                        if (NullPointUtils.isEmpty(getDriverInfoResponse.getCarResponse())
                                || NullPointUtils.isEmpty(getDriverInfoResponse.getCarResponse().getFullPlateNo())) {
                            alertTitle = "点击确定后，系统自动绑车且自动上班";
                        } else {
                            alertTitle = "点击确定后，系统自动解绑原车且绑定现有车且自动上班";
                        }
                        break;
                }
            }

            // An empty title means no binding is needed, so no dialog is shown.
            if (!NullPointUtils.isEmpty(alertTitle)) {
                CarConfirmDialog dialog = new CarConfirmDialog(getContext());
                dialog.setConfirmListener(new CarConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        UpdateCharterDriverVehicleRefRequest updateCharterDriverVehicleRefRequest = new UpdateCharterDriverVehicleRefRequest();
                        // Binds the car by the order's plate number.
                        updateCharterDriverVehicleRefRequest.setFullPlateNo(order.getPlateNo());
                        UpdateCharterDriverVehicleRefProtocol protocol = new UpdateCharterDriverVehicleRefProtocol();
                        // On error this calls finishPage. On success it refreshes driver info and
                        // then dismisses the dialog.
                        protocol.request(updateCharterDriverVehicleRefRequest, new LoadingProtocolCallback<BaseJsonResponse>() {
                            @Override
                            public void onError(ErrorMsg errorMsg) {
                                super.onError(errorMsg);
                                finishPage();
                            }

                            @Override
                            public void onSuccess(BaseJsonResponse baseJsonResponse) {
                                refreshDriverInfo();
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the binding closes the screen, so the trip can't continue
                        // without it.
                        finishPage();
                    }
                });
                dialog.showConfirm(order.getPlateNo(), alertTitle);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before removing messages, so a trajectory reply already in flight
        // neither updates the view nor queues a new poll.
        stopNavigation();
        pollingStopped = true;
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // While navigating, the view stays in navigation mode. Otherwise the route or camera is
        // refreshed.
        if (navMode == 1) {
            this.getView().setViewMode(1);
        } else {
            refreshRoute();
        }

        // Without microphone permission the dialog opens unless it is already showing or was
        // refused. With permission, each resume posts a RecordingEvent keyed by the car pool
        // number.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (!NullPointUtils.isEmpty(recordPermissionDialog) && !recordPermissionDialog.isShowing() && !recordPermissionRefused) {
                recordPermissionDialog.showDialog();
            }
        } else if (!NullPointUtils.isEmpty(order)) {
            EventBus.getDefault().post(new RecordingEvent(order.getCarPoolNo()));
        }
    }

    @Override
    public void openSecurityCenter() {
        Intent intent = SecurityCenterPresenter.createIntent(getContext());
        getContext().startActivity(intent);
    }

    @Override
    public void onArriveDestination() {
        stopNavigation();
        refreshRoute();
        // Arriving at status 3 also clears the map markers.
        if (order.getOrderStatus() == 3) {
            getView().clearMarkers();
        }
    }

    @Override
    public void onMapLoaded() {
        // Only a stopped state rebuilds the route when the map finishes loading. Mode 1 is handled
        // in onNaviViewLoaded.
        if (navMode == 0) {
            resumeNavigation();
            refreshRoute();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocationResultEvent locationResultEvent) {
        // Each fix replaces the stored position. At status 4 or 5, or for a non-current order, the
        // previous fix and the new one are drawn together, or just the new one when no previous
        // fix exists.
        if (!NullPointUtils.isEmpty(locationResultEvent.getLocationMsg())) {
            boolean isAMove = lastTouchTime + 10 * 1000 < System.currentTimeMillis();
            PositionInfo oldLocationInfo = null;

            if (!NullPointUtils.isEmpty(currentLocation)) {
                oldLocationInfo = currentLocation;
            }

            currentLocation = locationResultEvent.getLocationMsg();
            this.currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

            if (order.getOrderStatus() == 4 || order.getOrderStatus() == 5 || !isCurrentOrder) {
                ArrayList<PositionInfo> positions = new ArrayList<>();

                if (!NullPointUtils.isEmpty(oldLocationInfo)) {
                    positions.add(oldLocationInfo);
                }

                positions.add(currentLocation);
                this.getView().showPositions(positions);
            }
        }

        // This runs even when the event has no location, reusing the previous one. The fallback
        // order is address name, then address, then the placeholder text, which is also shown
        // while no location is known yet.
        if (NullPointUtils.isEmpty(currentLocation)) {
            this.getView().showAddress("正在定位中...");
        } else if (!NullPointUtils.isEmpty(currentLocation.getAddressName())) {
            this.getView().showAddress(currentLocation.getAddressName());
        } else if (!NullPointUtils.isEmpty(currentLocation.getAddress())) {
            this.getView().showAddress(currentLocation.getAddress());
        } else {
            this.getView().showAddress("正在定位中...");
        }
    }

    @Override
    public void onNaviViewLoaded() {
        // In mode 1 navigation resumes once the navigation view is ready.
        super.onNaviViewLoaded();

        if (navMode == 1) {
            resumeNavigation();
        }
    }

    @Override
    public void chooseNavAddress() {
        // A chosen address comes back through the ChooseAddressEvent handler below.
        Intent changeItineraryIntent = ChooseAddressPresenter.createIntent(getContext());
        getContext().startActivity(changeItineraryIntent);
    }

    @Override
    public void startNavigation() {
        // For the current order, statuses 2 and 4 never start navigation. They stop it instead.
        if (isCurrentOrder && (order.getOrderStatus() == 2 || order.getOrderStatus() == 4)) {
            stopNavigation();
            return;
        }

        navMode = 1;
        getView().setVoiceMode(navMode);
        getView().setViewMode(1);

        // The debug preference counts only when AppRegistry is ready. Then startNavi gets 2, and
        // otherwise 1.
        boolean enableNaviEmulator = getSharePreference().get(R.string.ry_debug_sp_simulated_nav, Boolean.FALSE);
        if (AppRegistry.isReady() && enableNaviEmulator) {
            naviInstance.startNavi(2);
        } else {
            naviInstance.startNavi(1);
        }
    }

    @Override
    public void resetMapView() {
        // Same choice as onResume: keep navigation mode, or redraw the route or camera.
        if (navMode == 1) {
            getView().setViewMode(1);
        } else {
            refreshRoute();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PushEvent message) {
        if (!NullPointUtils.isEmpty(message)) {
            // The push content is parsed as JSON, and notices for any other car pool are ignored.
            GrabsOrderInfo grabsOrderInfo = new Gson().fromJson(message.getPushContent(), GrabsOrderInfo.class);
            if (!order.getCarPoolNo().equals(grabsOrderInfo.getCarPoolNo())) {
                return;
            }

            // Only cancelOrder and changeOrder raise the alert that leaves this screen. Other push
            // types do nothing here.
            switch (message.getPushType()) {
                case "cancelOrder":
                case "changeOrder":
                    showPushAlert(message);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseAddressEvent chooseAddressEvent) {
        if (!NullPointUtils.isEmpty(chooseAddressEvent.getPositionInfo())) {
            // The chosen address becomes the destination. For the current order below status 5,
            // the next resumeNavigation resets it to the pickup point through updateStartAddress.
            destination = chooseAddressEvent.getPositionInfo();
            getView().showTitle(destination.getAddressName());
        }
    }

    /**
     * Static so it holds its presenter explicitly. Its base is an inner class of LoadingPresenter,
     * so it needs an enclosing instance.
     */
    static class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {
        final CharterTravelingPresenter presenter;

        OrderStatusCallback(CharterTravelingPresenter presenter) {
            // The qualified super call supplies the presenter as the enclosing instance of the
            // inner base class.
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            super.onError(errorMsg);

            // Only these three codes show an alert that calls finishPage and opens the home screen.
            // Other codes get only the base error handling.
            if (errorMsg.getErrCode() == 2610 || errorMsg.getErrCode() == 2661 || errorMsg.getErrCode() == 2609) {
                DialogUtils.showConfirmAlert(null, errorMsg.getErrMsg(), presenter.getContext(), new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, int position) {
                        presenter.finishPage();
                        presenter.getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(presenter.getContext()));
                    }
                });
            }
        }

        @Override
        public void onSuccess(BaseJsonResponse<OrderStatusResponse> baseJsonResponse) {
            if (!NullPointUtils.isEmpty(baseJsonResponse.getResult())) {
                // The first order in the result replaces the local order, so later calls and
                // status checks use the server's status.
                presenter.order = baseJsonResponse.getResult().getOrderList().get(0);

                switch (presenter.order.getOrderStatus()) {
                    case 3:
                        presenter.refreshDriverInfo();
                        AudioPlayer.INSTANCE.play("voice_set_off", null);

                        if (presenter.isCurrentOrder) {
                            // At status 3, a current order routes toward the pickup point set by
                            // updateStartAddress.
                            presenter.resumeNavigation();
                        }

                        break;
                    case 4:
                        AudioPlayer.INSTANCE.play("voice_arrive_get_on", null);

                        if (presenter.isCurrentOrder) {
                            // At status 4, navigation stops and then resumes, so the route is
                            // recomputed for the new status.
                            presenter.stopNavigation();
                            presenter.resumeNavigation();
                        }

                        break;
                    case 5:
                        AudioPlayer.INSTANCE.play("voice_passengers_get_on", null);
                        // At status 5 the pre-travel screen opens, but this screen stays and the
                        // summary below still refreshes.
                        presenter.getContext().startActivity(PreTravelConfirmPresenter.newIntent(presenter.getContext(), presenter.order, false));
                        break;
                    // Status 7 opens the details screen, passing isLastOrder, and returns before
                    // showOrderSummary because finishPage has already run.
                    case 7:
                        AudioPlayer.INSTANCE.play("voice_today_service_finish", null);
                        presenter.getContext().startActivity(CharterOrderDetailsPresenter.createIntent(presenter.getContext(), presenter.order, true, presenter.isLastOrder));
                        presenter.finishPage();
                        return;
                }
                // Any status without its own case, such as 6, only refreshes the summary.
                presenter.getView().showOrderSummary(presenter.order, presenter.isCurrentOrder);
            }
        }
    }
}
