/*
 * Runs the driver's screen for one trip order. It reads the order from the launching Intent,
 * follows the driver's location, and switches between map mode (navMode 0) and turn-by-turn
 * navigation (navMode 1) according to the order status. Server calls go through protocol objects
 * with callbacks, and the separate callback classes write back into the package-private fields
 * orderInfo, cancelDialog, contactBusy, estimatedTrackPoints, routeDistance and handler. EventBus
 * pushes trigger status updates, order-change checks, chat prompts or leaving the trip, and
 * handler message 1 repeats a passenger-location poll every 5 seconds until the status reaches 5.
 * onViewCreated has to set orderInfo first, because most methods read it without a null check.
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
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.GetPassengerLocationResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OffAddressList;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetEmergencyContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LogReporter;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay.DistanceUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RecordPermissionDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ChatReplyDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeChargingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingCancelEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingErrorEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.presenter.AMapNavPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.PassengerRouteActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TaxiTravelingActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.NaviRouteView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.RouteOverlayView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ConfirmPassengerEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.FinishForceActivityEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import app.mvp.view.HostContext;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 乘客行程
 */
public class OrderTripPresenter extends AMapNavPresenter<RouteOverlayView> implements NaviRouteView {

    /**
     * 订单信息
     */
    OrderInfoResponse orderInfo;
    /**
     * 当前定位坐标
     */
    private LatLng currentLatLng;
    /**
     * 当前定位信息
     */
    private PositionInfo currentPosition;
    /**
     * 目的地
     */
    private PositionInfo destPosition;
    /**
     * 选择的地址
     */
    private PositionInfo chosenPosition;
    /**
     * 定位上传
     */
    private DriverLocationUploadRequest locationUploadRequest = new DriverLocationUploadRequest();
    /**
     * 行驶轨迹上传
     */
    private DrivingRouteUploadRequest routeUploadRequest = new DrivingRouteUploadRequest();
    /**
     * 充电设备
     */
    private ArrayList<String> chargingList = new ArrayList<>();
    /**
     * Set only after navigateToChosenAddress opens the AMap route page. From then on, confirming an order-change
     * tip also calls finishPage.
     */
    private boolean navToDestination = false;

    /**
     * Created on first use by showCancelDialog and reused after that. CancelOrderCallback
     * dismisses it once the cancel request gets a response.
     */
    CommonDialog cancelDialog;
    /**
     * 录音弹窗
     */
    private RecordPermissionDialog recordDialog;
    /**
     * 聊天弹窗
     */
    private ChatReplyDialog chatDialog;
    /**
     * 提示弹窗
     */
    private CommonDialog tipDialog;

    public OrderTripPresenter(@NonNull HostContext hostContext, BaseDialogView baseDialogView) {
        super(hostContext, baseDialogView);
    }

    /**
     * isYiWu chooses the confirm label and its color: true shows the responsible-cancel label in
     * ry_color_red, false shows the no-fault label in the other alert color. The confirm button
     * sends the cancel request, and the other button dials the fixed service number.
     */
    private void showCancelDialog(String tip, Boolean isYiWu) {
        if (cancelDialog == null) {
            cancelDialog = new CommonDialog(getContext());
        }
        cancelDialog.showWithButtons("提示", tip, "联系客服",
                isYiWu ? "有责取消" : "无责取消", true,
                new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onConfirm() {
                        cancelOrder();
                    }

                    @Override
                    public void onCancel() {
                        DensityUtils.dialPhone(getContext(), "90000");
                    }
                }, true);
        // The color is set on every call, so it follows the current isYiWu even though the dialog
        // is reused.
        cancelDialog.getConfirmText().setTextColor(getContext().getResources().getColor(isYiWu ? R.color.ry_color_red : R.color.textColor_alert_button_others));
    }

    /**
     * Codes 0, 1 and 2 are the same codes queryOrderChange uses, and they pick the title for a
     * pickup change, a destination change or an added waypoint. Any other code leaves the title
     * empty. A tip that is still open is dismissed first, so the new one replaces it.
     */
    private void showOrderChangeDialog(final int code, String tip) {
        if (tipDialog == null) {
            tipDialog = new CommonDialog(getContext());
        }
        if (tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        String newTip = "";
        switch (code) {
            case 0:
                newTip = "上车点变更";
                break;
            case 1:
                newTip = "目的地变更";
                break;
            case 2:
                newTip = "增加途经点";
                break;
            default:
                break;
        }
        tipDialog.showWithButtons(newTip, tip, null, "我知道了", false, new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
                // Only true once the driver has opened the AMap route page through navigateToChosenAddress.
                if (navToDestination) {
                    finishPage();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 显示聊天消息
     */
    private void showChatMessage(String msg) {
        // The dialog is built once, and its reply callback reads orderInfo when clicked, so the
        // chat screen opens for the order current at that moment. Later messages reuse the same
        // dialog.
        if (NullPointUtils.isEmpty(chatDialog)) {
            chatDialog = new ChatReplyDialog(getContext());
            chatDialog.setReplyCallback(() -> {
                chatDialog.dismiss();
                getContext().startActivity(OrderChatPresenter.ChatLauncher.createIntent(getContext(), orderInfo));
            });
        }
        chatDialog.setDialogPopShowTimer(msg);
    }

    /**
     * 跳转到导航详情页
     */
    final void openRouteDetail() {
        // estimatedTrackPoints and routeDistance are filled by EstimatedTrackCallback. Until a track
        // request succeeds they are empty and 0.
        PassengerRouteActivity.Companion.start(getContext(), estimatedTrackPoints, routeDistance);
    }

    /**
     * 显示调度信息
     */
    private void showDispatchCancelled(String msg) {
        // The route page is closed before the alert appears, and clicking the alert leaves the
        // trip.
        AmapNaviPage.getInstance().exitRouteActivity();
        DialogUtils.showConfirmAlert(null, msg, getContext(), (dialog, which) -> {
            exitToTrip();
        });
    }

    private void stopNavigation() {
        // navMode is reset and sent to the view before the navigator stops, so later navMode
        // checks such as in onMapLoaded or resetMapView treat the screen as map mode.
        navMode = 0;
        getView().setVoiceMode(navMode);
        naviInstance.stopNavi();
    }

    /**
     * Posting a RecordingEvent with null comes first, then the home screen starts, then this page
     * finishes. Status 11, the cancel and reassignment pushes, and the error-code alert all leave
     * through here.
     */
    final void exitToTrip() {
        AmapNaviPage.getInstance().exitRouteActivity();
        EventBus.getDefault().post(new RecordingEvent(null));
        getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(getContext()));
        finishPage();
    }

    /**
     * The order of steps matters: updateNavMode and updateStartPosition recompute navMode and
     * destPosition from the current orderInfo before the checks below. With status 5 the estimated
     * track is fetched first, and its callback calls calculateRoute. Other statuses calculate
     * right away.
     */
    final void refreshNavigation() {
        //修改导航模式
        updateNavMode();
        //更新目标位置
        updateStartPosition();
        if (NullPointUtils.isEmpty(currentLatLng, destPosition)) {
            stopNavigation();
            // Even without a destination, the camera still moves to the driver when a location is
            // known.
            if (!NullPointUtils.isEmpty(currentLatLng)) {
                getView().moveCamera(currentLatLng);
            }
        } else if (orderInfo.getOrderStatus() == 5) {
            //已上车后去目的地路线显示
            loadEstimatedTrack();
        } else {
            //计算路线
            calculateRoute();
        }
    }

    /**
     * 获取当前司机信息
     */
    final void loadDriverInfo() {
        GetDriverInfoRequest request = new GetDriverInfoRequest();
        GetDriverInfoProtocol protocol = new GetDriverInfoProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> beanResponse) {
                // An empty result changes nothing. Otherwise the driver info is cached globally,
                // the work status and carPoolNo are saved to preferences, and a GPS
                // location-and-upload is requested.
                if (!NullPointUtils.isEmpty(beanResponse.getResult())) {
                    getGlobalConfig().setDriverInfo(beanResponse.getResult());
                    getSharePreference().put(R.string.ry_sp_user_work_status, beanResponse.getResult().getWorkStatus());
                    getSharePreference().put(R.string.ry_sp_current_car_pool_no, beanResponse.getResult().getCarPoolNo());
                    EventBus.getDefault().post(new LocationAndUploadGPSEvent());
                }
            }
        });
    }

    /**
     * 修改导航模式
     */
    private void updateNavMode() {
        // Statuses 2 and 4 use map mode 0. Status 5 uses 0 only when there is no drop-off address.
        // Every other status uses navigation mode 1, including 3 and status 5 with an address.
        // Example: status 5 with one off address gives navMode 1.
        if (orderInfo.getOrderStatus() == 2 || orderInfo.getOrderStatus() == 4) {
            navMode = 0;
        } else if (orderInfo.getOrderStatus() == 5 && NullPointUtils.isEmpty(orderInfo.getOffAddressList())) {
            navMode = 0;
        } else {
            navMode = 1;
        }
        getView().setVoiceMode(navMode);
    }

    /**
     * Keeps the pickup estimate to one upload per presenter. updateRouteRemaining fires repeatedly, and
     * this flag is never reset.
     */
    private boolean routeRequested = false;

    /**
     * 上传接单到上车点预估时间
     */
    private void uploadPickupEstimate(int distance, int duration) {
        // The flag is set before the request goes out, so a failed upload is not tried again.
        routeRequested = true;
        UpdateOrderNavRequest request = new UpdateOrderNavRequest();
        request.setTripOrderNo(orderInfo.getOrderNo());
        // distance and duration come straight from updateRouteRemaining, which passes the
        // navigator's remaining distance and time.
        request.setPickupPsgDistance(distance);
        request.setPickupPsgDuration(duration);
        UpdateOrderNavProtocol protocol = new UpdateOrderNavProtocol();
        //不关心返回数据，无提示场景
        protocol.request(request, new ProtocolCallback<BaseJsonResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse beanResponse) {
            }
        });
    }

    /**
     * Sends the shared locationUploadRequest with whatever onLocationChange and updateRouteRemaining last
     * wrote into it.
     */
    private void uploadDriverLocation() {
        // Only the order number is set here. The position and remaining-route fields keep whatever
        // was last written, or their defaults if onLocationChange has not run yet.
        locationUploadRequest.setTripOrderNo(orderInfo.getOrderNo());
        DriverLocationUploadProtocol driverLocationUploadProtocol = new DriverLocationUploadProtocol();
        driverLocationUploadProtocol.request(locationUploadRequest, new ProtocolCallback<BaseJsonResponse<ArrayList<GetEmergencyContactResponse>>>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse beanResponse) {
            }
        });
    }

    /**
     * estimatedTrackPoints and naviPoints hold the same points in parallel and are cleared together by
     * loadEstimatedTrack. routeDistance is the track distance from the server.
     */
    ArrayList<LatLng> estimatedTrackPoints = new ArrayList<>();
    /**
     * The NaviLatLng twin of estimatedTrackPoints. calculateRoute places these points ahead of the
     * destination in routePoints.
     */
    private ArrayList<NaviLatLng> naviPoints = new ArrayList<>();
    int routeDistance = 0;

    /**
     * Expects "longitude,latitude" with longitude first: "116.30,39.98" adds LatLng(39.98, 116.30)
     * and the matching NaviLatLng. Fields after the second are ignored. Null or empty input, fewer
     * than two fields, or a field that is not a number drops the point silently. Both adds follow
     * both parses, so the two lists stay the same length.
     */
    final void parseRoutePoint(String point) {
        if (point == null || point.isEmpty()) {
            return;
        }
        // A limit of -1 keeps trailing empty fields, so "116.30," yields two fields and is then
        // dropped by the NumberFormatException instead of by the length check.
        String[] coords = point.split(",", -1);
        if (coords.length >= 2) {
            try {
                double lat = Double.parseDouble(coords[1].trim());
                double lng = Double.parseDouble(coords[0].trim());
                estimatedTrackPoints.add(new LatLng(lat, lng));
                naviPoints.add(new NaviLatLng(lat, lng));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * Builds the request from item.clone() results and flags as passed only the first waypoint
     * whose pass is 0. Example: pass values [1, 0, 0] are sent as [1, 1, 0]. orderInfo gets the
     * new list only after the server accepts it. infoOnly hides the loading indicator and skips
     * refreshNavigation.
     */
    private void updateWayPoints(boolean infoOnly) {
        UpdateWayPointRequest request = new UpdateWayPointRequest();
        request.setTripOrderNo(orderInfo.getOrderNo());
        ArrayList<OrderInfoResponse.OrderWayPointList> list = new ArrayList<>();
        boolean found = false;
        for (OrderInfoResponse.OrderWayPointList item : orderInfo.getOrderWayPointList()) {
            OrderInfoResponse.OrderWayPointList clone = item.clone();
            if (!found && clone.getPass() == 0) {
                found = true;
                clone.setPass(1);
            }
            list.add(clone);
        }
        request.setOrderWayPointList(list);
        UpdateWayPointProtocol protocol = new UpdateWayPointProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return !infoOnly;
            }

            @Override
            public void onSuccess(BaseJsonResponse beanResponse) {
                // The accepted list replaces the order's waypoints, so calculateRoute and
                // finishRide then skip the waypoint just marked.
                orderInfo.setOrderWayPointList(list);
                ArrayList<OrderInfoResponse> orderInfoList = new ArrayList<>();
                orderInfoList.add(orderInfo);
                getView().showOrderList(orderInfoList);
                getView().showOrder(orderInfo);
                if (!infoOnly) {
                    refreshNavigation();
                }
            }
        });
    }

    /**
     * Reached only from the confirm button of the cancel dialog. The reply goes to
     * CancelOrderCallback, which exits on success or shows the error.
     */
    private void cancelOrder() {
        //***************** 提交取消请求 **************
        OrderCancelRequest request = new OrderCancelRequest();
        request.setTripCarpoolNo(orderInfo.getCarPoolNo());
        request.setTripOrderNo(orderInfo.getOrderNo());
        OrderCancelProtocol protocol = new OrderCancelProtocol();
        protocol.request(request, new CancelOrderCallback(this));
    }

    /**
     * The step to report follows the current local status: 2 sends modifyStatus 1, and 3, 4 and 5
     * send the same number. Any other status sets no modifyStatus. The push handlers set
     * orderInfo's status before calling here, so the push chooses the step. Company id and vehicle
     * model are added only when driver info has been cached.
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
            default:
                break;
        }
        request.setOrderType("3");
        GetDriverInfoResponse driverInfoResponse = getGlobalConfig().getDriverInfo();
        if(!NullPointUtils.isEmpty(driverInfoResponse)) {
            request.setCompanyId(driverInfoResponse.getLeasesCompanyId());
            if (!NullPointUtils.isEmpty(driverInfoResponse.getCarResponse())) {
                request.setVehicleModel(driverInfoResponse.getCarResponse().getVehicleModel());
            }
        }
        OrderStatusProtocol protocol = new OrderStatusProtocol();
        protocol.request(request, new OrderStatusCallback(this));
    }

    /**
     * Code 0 compares the pickup coordinates. Any other code compares only the first drop-off
     * address. A drop-off that appears where there was none counts as a change, but one that
     * disappears does not. Coordinates are compared with ==, so any difference at all counts.
     */
    private boolean isOrderChanged(final int code, OrderInfoResponse localData, OrderInfoResponse serverData) {
        if (code == 0) {
            return !(localData.getStartLat() == serverData.getStartLat() &&
                    localData.getStartLng() == serverData.getStartLng());
        } else {
            if (NullPointUtils.isEmpty(localData.getOffAddressList()) &&
                    !NullPointUtils.isEmpty(serverData.getOffAddressList())) {
                return true;
            } else if (!NullPointUtils.isEmpty(localData.getOffAddressList()) &&
                    !NullPointUtils.isEmpty(serverData.getOffAddressList())) {
                OffAddressList localOffItem = localData.getOffAddressList().get(0);
                OffAddressList serverOffItem = serverData.getOffAddressList().get(0);
                return !(localOffItem.getAddrLat() == serverOffItem.getAddrLat() &&
                        localOffItem.getAddrLng() == serverOffItem.getAddrLng());
            } else
                return false;
        }
    }

    /**
     * Applies only to status above 2. Without RECORD_AUDIO it shows recordDialog if it exists and
     * is not already showing, so before onViewCreated builds it nothing appears. With the
     * permission it posts a RecordingEvent carrying the carPoolNo.
     */
    final void checkRecordingPermission() {
        if (orderInfo.getOrderStatus() > 2) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (!NullPointUtils.isEmpty(recordDialog) && !recordDialog.isShowing()) {
                    recordDialog.showDialog();
                }
            } else {
                EventBus.getDefault().post(new RecordingEvent(orderInfo.getCarPoolNo()));
            }
        }
    }

    /**
     * Two empty lists count as unchanged. One list empty, different sizes, or any index whose
     * coordinates differ counts as changed. Order matters, so the same points in another order
     * count as changed. pass flags are not compared, so marking a waypoint as passed alone is not
     * a change.
     */
    private boolean isWayPointsChanged(OrderInfoResponse localData, OrderInfoResponse serverData) {
        ArrayList<OrderInfoResponse.OrderWayPointList> localList = localData.getOrderWayPointList();
        ArrayList<OrderInfoResponse.OrderWayPointList> serverList = serverData.getOrderWayPointList();
        boolean isLocalEmpty = NullPointUtils.isEmpty(localList);
        boolean isServerEmpty = NullPointUtils.isEmpty(serverList);
        if (!isLocalEmpty || !isServerEmpty) {
            if (isLocalEmpty != isServerEmpty) {
                return true;
            }
            if (localList.size() != serverList.size()) {
                return true;
            }
            for (int i = 0; i < localList.size(); i++) {
                OrderInfoResponse.OrderWayPointList localPoint = localList.get(i);
                OrderInfoResponse.OrderWayPointList serverPoint = serverList.get(i);
                if (localPoint.getLatitude() != serverPoint.getLatitude() || localPoint.getLongitude() != serverPoint.getLongitude()) {
                    return true;
                }
            }
        }
        return false;
    }

    // 请求充电设备数量
    private void loadChargingCount() {
        // A result with count above 0 shows the charging entry. A null result or a count of 0
        // hides it.
        GetCountOfChargingRequest request = new GetCountOfChargingRequest();
        GetCountOfChargingProtocol countOfChargingProtocol = new GetCountOfChargingProtocol();
        countOfChargingProtocol.request(request, new ProtocolCallback<BaseJsonResponse<GetCountOfChargingResponse>>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse<GetCountOfChargingResponse> beanResponse) {
                // With no list in the result, chargingList keeps its previous contents. Only a
                // failure clears it. openCharging reads this list.
                GetCountOfChargingResponse result = beanResponse.getResult();
                if (result != null && !NullPointUtils.isEmpty(result.getChargingList())) {
                    chargingList = result.getChargingList();
                }
                getView().setTrafficVisible(result != null && result.getCount() > 0);
            }

            @Override
            public void onFailure(ErrorMsg errorMsg) {
                super.onFailure(errorMsg);
                chargingList.clear();
                getView().setTrafficVisible(false);
            }
        });
    }

    /**
     * The unread count from the server is handed to the view through setZoom.
     */
    final void loadChatUnread() {
        ChatNotViewCountRequest request = new ChatNotViewCountRequest();
        request.setTripOrderNo(orderInfo.getOrderNo());
        ChatNotViewCountProtocol protocol = new ChatNotViewCountProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<Integer>>() {

            @Override
            public void onSuccess(BaseJsonResponse<Integer> beanResponse) {
                getView().setZoom(beanResponse.getResult());
            }
        });
    }

    /**
     * Requests driver info without a loading indicator, and the empty onSuccess leaves the result
     * unused.
     */
    private void loadDriverStatus() {
        GetDriverInfoRequest request = new GetDriverInfoRequest();
        GetDriverInfoProtocol protocol = new GetDriverInfoProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> beanResponse) {

            }
        });
    }

    //启动Activity方法
    public static Intent createTripIntent(Context context, CarPoolNoListResponse carPoolNoListResponse) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing TaxiTravelingActivity in the task through
        // onNewIntent. The extra key must match the one read in onViewCreated.
        Intent intent = new Intent(context, TaxiTravelingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_TOTAL_ORDER_INFO", carPoolNoListResponse);
        return intent;
    }

    /**
     * Fetches the current order and compares it with the local copy: code 2 compares waypoints,
     * and 0 or 1 go through isOrderChanged. Only a real change replaces orderInfo through
     * updateOrderAndPlay and shows the tip, so a push that changes nothing stays silent. An empty
     * result is ignored.
     */
    private void queryOrderChange(final int code, String tip) {
        OrderInfoRequest request = new OrderInfoRequest();
        request.setOrderNo(orderInfo.getOrderNo());
        request.setCarPoolNo(orderInfo.getCarPoolNo());
        OrderInfoProtocol protocol = new OrderInfoProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<OrderInfoResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<OrderInfoResponse> beanResponse) {
                if (!NullPointUtils.isEmpty(beanResponse.getResult())) {
                    if (code == 2 ? isWayPointsChanged(orderInfo, beanResponse.getResult()) : isOrderChanged(code, orderInfo, beanResponse.getResult())) {
                        // The voice is chosen by code: 0 for start address, 1 for end address, and
                        // any other code for waypoint update.
                        String voice = code == 0 ? "voice_change_start_address" : code == 1 ? "voice_change_end_address" : "voice_update_waypoint";
                        updateOrderAndPlay(beanResponse.getResult(), voice);
                        showOrderChangeDialog(code, tip);
                    }
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        });
    }

    /**
     * Orders whose orderSource parses to 34 or more, or does not parse as an integer, are not
     * polled, and since nothing is rescheduled the loop ends. Example: "12" polls, "34" or "abc"
     * returns.
     */
    private void pollPassengerLocation() {
        try {
            if (Integer.parseInt(orderInfo.getOrderSource()) >= 34) {
                return;
            }
        } catch (NumberFormatException e) {
            return;
        }
        GetPassengerLocationRequest request = new GetPassengerLocationRequest();
        request.setTripOrderNo(orderInfo.getOrderNo());
        GetPassengerLocationProtocol protocol = new GetPassengerLocationProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<GetPassengerLocationResponse>>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse<GetPassengerLocationResponse> beanResponse) {
                // The status is checked when the reply arrives, so if status 5 is reached during
                // the request the loop ends.
                if (orderInfo.getOrderStatus() >= 5) {
                    return;
                }
                // A line is drawn only when the returned latitude is positive. It runs from the
                // passenger's last position to destPosition.
                if (beanResponse.getResult().getLastAddressLatitude() > 0) {
                    getView().drawRouteLine(new LatLng(beanResponse.getResult().getLastAddressLatitude(), beanResponse.getResult().getLastAddressLongitude()),
                            new LatLng(destPosition.getLatitude(), destPosition.getLongitude()));
                }
                // The next poll is queued 5000 ms after each reply, success or failure, so the
                // interval is measured from the reply, not from the request. onPause removes it.
                handler.sendEmptyMessageDelayed(1, 5000L);
            }

            @Override
            public void onFailure(ErrorMsg errorMsg) {
                super.onFailure(errorMsg);
                if (orderInfo.getOrderStatus() >= 5) {
                    return;
                }
                handler.sendEmptyMessageDelayed(1, 5000L);
            }
        });
    }

    /**
     * The lists and distance are cleared before the request, so after a failure they stay empty
     * and calculateRoute routes straight to the destination.
     */
    private void loadEstimatedTrack() {
        estimatedTrackPoints.clear();
        naviPoints.clear();
        routeDistance = 0;
        TaxiEstimatedTrackRequest request = new TaxiEstimatedTrackRequest();
        request.setTripOrderNo(orderInfo.getOrderNo());
        TaxiEstimatedTrackProtocol protocol = new TaxiEstimatedTrackProtocol();
        protocol.request(request, new EstimatedTrackCallback(this));
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the presenter. Only what ==
     * 1 runs a poll. Every message returns true, so other what values are consumed without action.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                pollPassengerLocation();
            }
            return true;
        }
    });

    /**
     * The parameter holds the order just fetched from the server. It becomes orderInfo at once. If
     * navigating, speech and guidance stop, and 500 ms later the change voice plays. Only when
     * that voice finishes does the order card update, speech resume if sound is on, and
     * refreshNavigation run.
     */
    private void updateOrderAndPlay(OrderInfoResponse localData, String voice) {
        AmapNaviPage.getInstance().exitRouteActivity();
        orderInfo = localData;
        ArrayList<OrderInfoResponse> orderInfoList = new ArrayList<>();
        orderInfoList.add(orderInfo);
        getView().showOrderList(orderInfoList);
        if (navMode == 1) {
            if (soundOn) {
                naviInstance.stopSpeak();
            }
            naviInstance.stopNavi();
        }
        new Handler().postDelayed(() -> {
            AudioPlayer.INSTANCE.play(voice, () -> {
                getView().showOrder(orderInfo);
                if (navMode == 1 && soundOn) {
                    naviInstance.startSpeak();
                }
                refreshNavigation();
            });
        }, 500);
    }

    /**
     * 刷新地图上显示的线路
     */
    final void refreshMapMarkers() {
        // The last drawPath argument is true only for status 4. Without a destination but with a
        // location, only the camera moves.
        if (!NullPointUtils.isEmpty(currentLatLng, destPosition)) {
            getView().drawPath(currentLatLng, new LatLng(destPosition.getLatitude(), destPosition.getLongitude()),
                    orderInfo.getOrderStatus() == 4);
        } else if (!NullPointUtils.isEmpty(currentLatLng)) {
            getView().moveCamera(currentLatLng);
        }
    }

    /**
     * destPosition is cleared first, so a status outside 2 to 5, or status 5 without a drop-off,
     * leaves it null and refreshNavigation then stops navigation. Statuses 2 to 4 target the
     * pickup coordinates, and 5 targets the first drop-off. The title changes only when a
     * destination exists.
     */
    private void updateStartPosition() {
        destPosition = null;
        if (NullPointUtils.isEmpty(orderInfo)) {
            return;
        }
        switch (orderInfo.getOrderStatus()) {
            case 4:
            case 3:
            case 2: {
                destPosition = new PositionInfo();
                destPosition.setAddress(orderInfo.getOnAddress());
                destPosition.setLatitude(orderInfo.getStartLat());
                destPosition.setLongitude(orderInfo.getStartLng());
                break;
            }
            case 5: {
                if (!NullPointUtils.isEmpty(orderInfo.getOffAddressList())) {
                    OffAddressList item = orderInfo.getOffAddressList().get(0);
                    destPosition = new PositionInfo();
                    destPosition.setAddress(item.getAddress());
                    destPosition.setLatitude(item.getAddrLat());
                    destPosition.setLongitude(item.getAddrLng());
                }
                break;
            }
            default:
                break;
        }
        if (!NullPointUtils.isEmpty(destPosition)) {
            getView().showTitle(destPosition.getAddress());
        }
    }

    /**
     * Without destPosition or a current position it toasts and returns without routing. From
     * status 5 on, waypoints with pass 0 become via points. routePoints holds the track points
     * followed by the destination: two track points give three route points, and an empty track
     * gives just the destination.
     */
    @Override
    public void calculateRoute() {
        if (NullPointUtils.isEmpty(destPosition)) {
            ToastUtils.toastInCenter("导航地址错误");
            return;
        }
        if (NullPointUtils.isEmpty(currentPosition)) {
            ToastUtils.toastInCenter("定位失败，无法进行导航");
            return;
        }
        // wayPoints and routePoints are cleared on every call, so earlier via points or track
        // points never carry over.
        wayPoints.clear();
        if (orderInfo.getOrderStatus() >= 5 && !NullPointUtils.isEmpty(orderInfo.getOrderWayPointList())) {
            for (OrderInfoResponse.OrderWayPointList item : orderInfo.getOrderWayPointList()) {
                if (item.getPass() == 0) {
                    wayPoints.add(new NaviLatLng(item.getLatitude(), item.getLongitude()));
                }
            }
        }
        routePoints.clear();
        routePoints.addAll(naviPoints);
        routePoints.add(new NaviLatLng(destPosition.getLatitude(), destPosition.getLongitude()));
        super.calculateRoute();
    }

    /**
     * An empty list does nothing. More than one device opens the scan page, and exactly one opens
     * that device's detail page.
     */
    @Override
    public void openCharging() {
        // 充电设备检测
        if (!chargingList.isEmpty()) {
            if (chargingList.size() > 1) {
                getContext().startActivity(ChargeScanPresenter.ChargeScanNavigator.createIntent(getContext(), "1"));
            } else {
                getContext().startActivity(ChargeChargingPresenter.ChargeDetailLauncher.createIntent(getContext(), chargingList.get(0)));
            }
        }
    }

    /**
     * After a 100 ms vibration the path depends on status. Status 4 opens passenger confirmation.
     * Status 2 more than 60 minutes before use time asks before advancing early. Status 5 with an
     * unpassed waypoint marks it passed, and asks first when the driver is more than 300 m away.
     * Anything else advances the status directly.
     */
    @Override
    public void finishRide() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100L);
        }
        if (orderInfo.getOrderStatus() == 4) {
            // 乘客上车
            boolean isToPayPassenger = orderInfo.getOffAddressList() == null || orderInfo.getOffAddressList().isEmpty();
            getContext().startActivity(ConfirmPassengerPresenter.ConfirmPassengerLauncher.createIntent(getContext(), orderInfo.getPassengerPhone(), isToPayPassenger));
        } else if (orderInfo.getOrderStatus() == 2 && DateUtils.minutesBetween(DateUtils.nowString(), orderInfo.getUseTime()) > 60) {
            CommonDialog computePriceDialog = new CommonDialog(getContext());
            // Hours come from integer division, so 150 minutes shows 2.
            computePriceDialog.showWithButtons(null, "距离订单用车时间还有" +
                    (DateUtils.minutesBetween(DateUtils.nowString(), orderInfo.getUseTime()) / 60) + "小时，确定要提前执单吗？", "返回", "提前执单", false,
                    new CommonDialog.CommonDialogListener() {
                        @Override
                        public void onConfirm() {
                            computePriceDialog.dismiss();
                            updateOrderStatus();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            if (orderInfo.getOrderStatus() == 5 && orderInfo.getOrderWayPointList() != null) {
                //*****有途经点检查距离***********
                OrderInfoResponse.OrderWayPointList unfinished = null;
                for (OrderInfoResponse.OrderWayPointList item : orderInfo.getOrderWayPointList()) {
                    if (item.getPass() == 0) {
                        unfinished = item;
                        break;
                    }
                }
                if (unfinished != null) {
                    PositionInfo currentPosition = LocationHelper.INSTANCE.getLocationInfo();
                    // Without a location fix the distance stays 0, so the waypoint is marked
                    // without asking.
                    int distance = 0;
                    if (!NullPointUtils.isEmpty(currentPosition)) {
                        distance = DistanceUtils.getDistance(
                                currentPosition.getLongitude(),
                                currentPosition.getLatitude(),
                                unfinished.getLongitude(),
                                unfinished.getLatitude());
                    }
                    if (distance > 300) {
                        CommonDialog computePriceDialog = new CommonDialog(getContext());
                        computePriceDialog.showWithButtons(null, "当前距离途经点【" +
                                        unfinished.getName() + "】较远，请确认是否已经到达？", "返回", "确认到达", false,
                                new CommonDialog.CommonDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        computePriceDialog.dismiss();
                                        updateWayPoints(false);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else {
                        updateWayPoints(false);
                    }
                    // Returning here keeps the status from advancing while a waypoint is unpassed.
                    // Status 5 only moves on once no waypoint has pass 0.
                    return;
                }
            }
            updateOrderStatus();
        }
    }

    /**
     * The pickup estimate is uploaded once, and only during status 3. The remaining distance and
     * time are always stored in the shared location request so the next uploadDriverLocation
     * carries them.
     */
    @Override
    public void updateRouteRemaining(int distance, int time) {
        if (orderInfo.getOrderStatus() == 3 && !routeRequested) {
            uploadPickupEstimate(distance, time);
        }
        locationUploadRequest.setRouteRemainDistance(distance);
        locationUploadRequest.setRouteRemainTime(time);
    }

    @Override
    public void onRecordingConfirm() {
        // recordDialog is created in onViewCreated, so this and dismissRecordDialog need it to have
        // run.
        recordDialog.dismiss();
        EventBus.getDefault().post(new RecordingEvent(orderInfo.getCarPoolNo()));
    }

    @Override
    public void navigateToChosenAddress() {
        // chosenPosition is set only by a ChooseAddressEvent, so this toasts until an address with
        // text has been picked.
        if (NullPointUtils.isEmpty(chosenPosition) || NullPointUtils.isEmpty(chosenPosition.getAddress())) {
            ToastUtils.toast("请选择导航地址");
            return;
        }
        Poi endPoi = new Poi(chosenPosition.getAddress(), new LatLng(chosenPosition.getLatitude(), chosenPosition.getLongitude()), "");
        // Only an end point is given, with null start and waypoints. Multiple-route mode and route
        // strategy 10 are set on the params before the page opens.
        final AmapNaviParams params = new AmapNaviParams(null, null, endPoi, AmapNaviType.DRIVER, AmapPageType.NAVI);
        params.setMultipleRouteNaviMode(true);
        params.setRouteStrategy(10);
        AmapNaviPage.getInstance().showRouteActivity(getContext(), params, null);
        // Set after the page opens, so dismissing an order-change tip later calls finishPage.
        navToDestination = true;
    }

    @Override
    public void openWeChatQRCode() {
        getContext().startActivity(WeChatQRCodeActivity.Companion.createIntent(getContext(), 4));
    }

    @Override
    public void dismissRecordDialog() {
        recordDialog.dismiss();
    }

    /**
     * DriverContactCallback sets this when the contact request starts and clears it when a
     * response arrives. Until then contactPassenger ignores calls.
     */
    boolean contactBusy = false;

    @Override
    public void contactPassenger() {
        if (contactBusy) {
            return;
        }
        DriverPsgContactRequest request = new DriverPsgContactRequest();
        request.setTripCarpoolNo(orderInfo.getCarPoolNo());
        request.setTripOrderNo(orderInfo.getOrderNo());
        DriverPsgContactProtocol protocol = new DriverPsgContactProtocol();
        protocol.request(request, new DriverContactCallback(this));
    }

    @Override
    public void showPassengerRoute() {
        openRouteDetail();
    }

    /**
     * Takes the first order of the Intent's carpool list. With no order it toasts and finishes
     * without further setup, and onResume's null check then returns early. It then starts
     * location, shows the current position (the list holds null when there is no fix yet), sets
     * navMode, builds recordDialog whose button requests RECORD_AUDIO with request code 888, and
     * checks the permission.
     */
    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            CarPoolNoListResponse bean = (CarPoolNoListResponse) intent.getSerializableExtra("KEY_TOTAL_ORDER_INFO");
            if (bean != null && !NullPointUtils.isEmpty(bean.getOrderList())) {
                orderInfo = bean.getOrderList().get(0);
            }
        }
        if (NullPointUtils.isEmpty(orderInfo)) {
            ToastUtils.toastInCenter("行程数据有误");
            finishPage();
            return;
        }
        getView().showOrder(orderInfo);
        ArrayList<OrderInfoResponse> orderInfoList = new ArrayList<>();
        orderInfoList.add(orderInfo);
        getView().showOrderList(orderInfoList);
        //获取当前定位信息
        LocationHelper.INSTANCE.startLocation();
        currentPosition = LocationHelper.INSTANCE.getLocationInfo();
        if (!NullPointUtils.isEmpty(currentPosition)) {
            currentLatLng = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());
        }
        ArrayList<PositionInfo> positions = new ArrayList<>();
        positions.add(currentPosition);
        getView().showPositions(positions);

        updateNavMode();
        //音频权限弹窗
        recordDialog = new RecordPermissionDialog(getContext());
        recordDialog.setOnRequestPermissionListener(() -> {
            PermissionGen.with((Activity) getContext())
                    .addRequestCode(888)
                    .permissions(Manifest.permission.RECORD_AUDIO)
                    .request();
        });
        // recordDialog has to exist before this check, or a missing permission would show nothing.
        checkRecordingPermission();

        // false is posted here and true in onDestroy, bracketing the time this trip page is open.
        EventBus.getDefault().post(new GetGrabOrderHallCountEvent(false));
        EventBus.getDefault().post(new ListenTestingCancelEvent());
    }

    @Override
    public void onDestroy() {
        // Navigation stops before the parent's onDestroy runs.
        stopNavigation();
        super.onDestroy();
        EventBus.getDefault().post(new GetGrabOrderHallCountEvent(true));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending poll. onResume restarts it for status 3 and 4.
        handler.removeMessages(1);
    }

    /**
     * Latitude and longitude come from the location request when both are positive. Otherwise they
     * fall back to currentPosition rounded by round6. When neither is available, the reused
     * request keeps its previous values.
     */
    @Override
    public void uploadDrivingRoute(List<NaviLatLng> latLngs, int routeRemainDistance, int routeRemainTime) {
        routeUploadRequest.setList(latLngs);
        routeUploadRequest.setTripOrderNo(orderInfo.getOrderNo());
        routeUploadRequest.setUploadTime(DateUtils.nowString());
        routeUploadRequest.setRouteRemainDistance(routeRemainDistance);
        routeUploadRequest.setRouteRemainTime(routeRemainTime);
        if (locationUploadRequest.getLatitude() > 0 && locationUploadRequest.getLongitude() > 0) {
            routeUploadRequest.setLatitude(locationUploadRequest.getLatitude());
            routeUploadRequest.setLongitude(locationUploadRequest.getLongitude());
        } else if (currentPosition != null) {
            routeUploadRequest.setLatitude(DensityUtils.round6(currentPosition.getLatitude()));
            routeUploadRequest.setLongitude(DensityUtils.round6(currentPosition.getLongitude()));
        }
        DrivingRouteUploadProtocol protocol = new DrivingRouteUploadProtocol();
        protocol.request(routeUploadRequest, new ProtocolCallback<BaseJsonResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse beanResponse) {
            }
        });
    }

    /**
     * Returns early when onViewCreated found no order. Otherwise it refreshes chat and charging,
     * picks the view by navMode, saves the carPoolNo, requests a GPS upload and restarts polling
     * for status 3 or 4.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NullPointUtils.isEmpty(orderInfo)) {
            return;
        }
        loadChatUnread();
        loadChargingCount();
        if (navMode == 1) {
            getView().setViewMode(1);
        } else {
            refreshMapMarkers();
        }
        AppRegistry.getPreferences().put(R.string.ry_sp_current_car_pool_no, orderInfo.getCarPoolNo());
        EventBus.getDefault().post(new LocationAndUploadGPSEvent());
        // The queued poll is removed before a new one is sent, so resuming does not queue a second
        // message.
        handler.removeMessages(1);
        int status = orderInfo.getOrderStatus();
        if (status == 3 || status == 4) {
            handler.sendEmptyMessage(1);
        }
        EventBus.getDefault().post(new FinishForceActivityEvent());
    }

    @Override
    public void openSecurityCenter() {
        getContext().startActivity(SecurityCenterPresenter.createIntent(getContext()));
    }

    @Override
    public void openChat() {
        getContext().startActivity(OrderChatPresenter.ChatLauncher.createIntent(getContext(), orderInfo));
    }

    @Override
    public void onArriveDestination() {
        // Arriving drops to map mode and redraws. For status 3 the markers are cleared as well.
        stopNavigation();
        refreshMapMarkers();
        if (orderInfo.getOrderStatus() == 3) {
            getView().clearMarkers();
        }
    }

    @Override
    public void onBack() {
        // The page finishes only for a SUBSCRIBE_ORDER below status 3. Other cases do nothing
        // here.
        if (orderInfo.getOrderStatus() < 3 && orderInfo.getRunType().equals("SUBSCRIBE_ORDER")) {
            finishPage();
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult amapCalcRouteResult) {
        // Logs the AMap error code and detail with the device id and order number.
        LogReporter.reportLog("高德导航路线规划失败", String.valueOf(amapCalcRouteResult.getErrorCode()),
                "errMsg:" + amapCalcRouteResult.getErrorDetail() +
                        ",deviceId:" + AMapNavi.getDeviceId(getContext()) + ",orderNo:" + orderInfo.getOrderNo());
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // Nothing is sent from here. The shared request is filled and later sent by
        // uploadDriverLocation. currentPosition fills both the lat/lng and latitude/longitude
        // pairs, and then the navigator's own coordinate overwrites latitude/longitude when both
        // are positive.
        locationUploadRequest.setMatchNaviPath(location.isMatchNaviPath());
        if (currentPosition != null) {
            locationUploadRequest.setLat(DensityUtils.round6(currentPosition.getLatitude()));
            locationUploadRequest.setLng(DensityUtils.round6(currentPosition.getLongitude()));
            locationUploadRequest.setLatitude(DensityUtils.round6(currentPosition.getLatitude()));
            locationUploadRequest.setLongitude(DensityUtils.round6(currentPosition.getLongitude()));
        }
        if (location.getCoord() != null && location.getCoord().getLatitude() > 0 && location.getCoord().getLongitude() > 0) {
            locationUploadRequest.setLatitude(DensityUtils.round6(location.getCoord().getLatitude()));
            locationUploadRequest.setLongitude(DensityUtils.round6(location.getCoord().getLongitude()));
        }
        locationUploadRequest.setAccuracy(location.getAccuracy());
        locationUploadRequest.setAltitude(location.getAltitude());
        locationUploadRequest.setBearing(location.getBearing());
        locationUploadRequest.setSpeed(location.getSpeed());
        locationUploadRequest.setUploadTime(DateUtils.formatDateTime(new Date(location.getTime())));
    }

    @Override
    public void onMapLoaded() {
        // Only map mode reacts here. Navigation mode refreshes in onNaviViewLoaded instead.
        if (navMode == 0) {
            refreshNavigation();
            refreshMapMarkers();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocationResultEvent messageEvent) {
        //更新司机位置
        if (navMode == 1) {
            // The upload uses the values stored before this event, because the new position is
            // stored only after the upload is sent.
            uploadDriverLocation();
        }
        if (!NullPointUtils.isEmpty(messageEvent.getLocationMsg())) {
            PositionInfo startPositionInfo = null;
            if (!NullPointUtils.isEmpty(currentPosition)) {
                startPositionInfo = currentPosition;
            }
            currentPosition = messageEvent.getLocationMsg();
            currentLatLng = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());
            // In statuses 4 and 5 with map mode, the previous and new positions are shown and the
            // camera follows the driver.
            if ((orderInfo.getOrderStatus() == 4 || orderInfo.getOrderStatus() == 5) && navMode == 0) {
                ArrayList<PositionInfo> positions = new ArrayList<>();
                if (!NullPointUtils.isEmpty(startPositionInfo)) {
                    positions.add(startPositionInfo);
                }
                positions.add(currentPosition);
                getView().showPositions(positions);
                getView().moveCamera(currentLatLng);
            }
        }

        // Prefers addressName, then address, then a placeholder. Without a fix the placeholder
        // is shown.
        if (currentPosition != null && !NullPointUtils.isEmpty(currentPosition.getAddressName())) {
            getView().showAddress(currentPosition.getAddressName());
        } else if (currentPosition != null && !NullPointUtils.isEmpty(currentPosition.getAddress())) {
            getView().showAddress(currentPosition.getAddress());
        } else {
            getView().showAddress("正在定位中...");
        }
    }

    @Override
    public void onNaviViewLoaded() {
        super.onNaviViewLoaded();
        if (navMode == 1){
            // Only navigation mode refreshes when the navigation view loads, which is the
            // counterpart of onMapLoaded.
            refreshNavigation();
        }
    }

    @Override
    public void showPickupInfo() {
        getView().showPickup(orderInfo);
    }

    @Override
    public void onCancelOrder() {
        // A SUBSCRIBE_ORDER offers contact instead of cancelling, and which == 0 dials the service
        // number. Otherwise the tip texts are read from DRIVER_CANCEL and
        // DRIVER_IRRESPONSIBLE_CANCEL. Status below 4 gives the responsible dialog. Status 4
        // chooses by time and distance. Status above 4 shows nothing.
        if (orderInfo.getRunType().equals("SUBSCRIBE_ORDER")) {
            DialogUtils.showTwoButtonAlert("您确定要申请改派？", "若您要申请改派，请您联系客服并说明原因", "我再想想", "申请改派",
                    getContext(), (dialog, which) -> {
                        if (which == 0) {
                            DensityUtils.dialPhone(getContext(), "90000");
                        }
                    });
            return;
        }
        String yiWu = "", wuZe = "";
        if (!NullPointUtils.isEmpty(orderInfo.getDriverCancelTipList())) {
            for (OrderInfoResponse.CancelTipList item : orderInfo.getDriverCancelTipList()) {
                if (item.getName().equals("DRIVER_CANCEL")) {
                    yiWu = item.getTips();
                } else if (item.getName().equals("DRIVER_IRRESPONSIBLE_CANCEL")) {
                    wuZe = item.getTips();
                }
            }
        }
        if (orderInfo.getOrderStatus() < 4) {
            showCancelDialog(yiWu, true);
        } else if (orderInfo.getOrderStatus() == 4) {
            // Without a location fix distance stays 0, which passes any distance limit.
            int distance = 0;
            PositionInfo currentPosition = LocationHelper.INSTANCE.getLocationInfo();
            if (!NullPointUtils.isEmpty(currentPosition)) {
                distance = DistanceUtils.getDistance(
                        currentPosition.getLongitude(),
                        currentPosition.getLatitude(),
                        orderInfo.getStartLng(),
                        orderInfo.getStartLat());
            }
            //0表示不需要判断距离
            boolean isTimeBeyond = !DateUtils.isBefore(DateUtils.nowString(), orderInfo.getIrresponsibleCancelTime());
            // Example: a limit of 500 with a distance of 320, once irresponsibleCancelTime is
            // reached, gives the no-fault dialog. A limit of 0 skips the distance check.
            boolean isDistanceBeyond = orderInfo.getIrresponsibleCancelDistance() == 0 || distance <= orderInfo.getIrresponsibleCancelDistance();
            if (isTimeBeyond && isDistanceBeyond) {
                showCancelDialog(wuZe, false);
            } else {
                showCancelDialog(yiWu, true);
            }
        }
    }

    @Override
    public void chooseNavAddress() {
        getContext().startActivity(ChooseAddressPresenter.createIntent(getContext()));
    }

    @Override
    public void startNavigation() {
        // Statuses 2 and 4 only stop navigation. Other statuses switch to view mode 1 and start
        // guidance: startNavi(2) when AppRegistry is ready and the debug preference is set,
        // startNavi(1) otherwise.
        if (orderInfo.getOrderStatus() == 2 || orderInfo.getOrderStatus() == 4) {
            stopNavigation();
        } else {
            getView().setViewMode(1);
            boolean isSimulatedNav = (boolean) getSharePreference().get(R.string.ry_debug_sp_simulated_nav, false);
            if (AppRegistry.isReady() && isSimulatedNav) {
                naviInstance.startNavi(2);
            } else {
                naviInstance.startNavi(1);
            }
        }
    }

    @Override
    public void resetMapView() {
        // Navigation mode returns to the navigation view, and map mode redraws the markers.
        if (navMode == 1) {
            getView().setViewMode(1);
        } else {
            refreshMapMarkers();
        }
    }

    @Subscribe(priority = 90, threadMode = ThreadMode.POSTING)
    public void onMessage(PushEvent messageEvent) {
        if (!NullPointUtils.isEmpty(messageEvent)) {
            GrabsOrderInfo grabsOrderInfo = new Gson().fromJson(messageEvent.getPushContent(), GrabsOrderInfo.class);
            if (!orderInfo.getCarPoolNo().equals(grabsOrderInfo.getCarPoolNo())) {
                return;
            }
            switch (messageEvent.getPushType()) {
                case "driverArrival"://司机到达起点
                    ToastUtils.toast(messageEvent.getAlert());
                    // The status is set ahead so updateOrderStatus maps it: these three pushes
                    // send modifyStatus 3, 4 and 5.
                    orderInfo.setOrderStatus(3);
                    updateOrderStatus();
                    break;
                case "passengerPickup"://乘客已上车
                    ToastUtils.toast(messageEvent.getAlert());
                    orderInfo.setOrderStatus(4);
                    updateOrderStatus();
                    break;
                case "serviceDone"://送达目的地
                    orderInfo.setOrderStatus(5);
                    updateOrderStatus();
                    break;
                case "orderComplete"://完成收费
                    AudioPlayer.INSTANCE.play("voice_order_completed", null);
                    showDispatchCancelled(messageEvent.getAlert());
                    break;
                case "orderChangeDeparture"://上车点变更
                    queryOrderChange(0, messageEvent.getAlert());
                    break;
                case "orderChangeDestination"://目的地变更
                    queryOrderChange(1, messageEvent.getAlert());
                    break;
                case "changeOrder"://改派
                    loadDriverStatus();
                    AudioPlayer.INSTANCE.play("voice_order_rescheduling", null);
                    showDispatchCancelled(messageEvent.getAlert());
                    break;
                case "cancelOrder"://取消
                    loadDriverStatus();
                    // Dispatch and customer cancels play a voice and show an alert. Any other
                    // cancel party toasts and exits at once.
                    switch (grabsOrderInfo.getCancelParty()) {
                        case "DISPATCH_CANCEL":
                            AudioPlayer.INSTANCE.play("voice_order_cancel_by_dispatcher", null);
                            showDispatchCancelled(messageEvent.getAlert());
                            break;
                        case "CUSTOMER_CANCEL":
                            AudioPlayer.INSTANCE.play("voice_order_cancel_by_passenger", null);
                            showDispatchCancelled(messageEvent.getAlert());
                            break;
                        default:
                            ToastUtils.toast(messageEvent.getAlert());
                            exitToTrip();
                            break;
                    }
                    break;
                case "driverPsgChat"://乘客消息
                    loadChatUnread();
                    // While the chat dialog is showing, only the unread count refreshes, and the
                    // return skips cancelEventDelivery below.
                    if (!NullPointUtils.isEmpty(chatDialog) && chatDialog.isShowing()) {
                        return;
                    }
                    AudioPlayer.INSTANCE.play("voice_push_passenger_message", null);
                    showChatMessage(grabsOrderInfo.getContent());
                    break;
                case "updateWayPoint":
                    queryOrderChange(2, messageEvent.getAlert());
                    break;
                default:
                    break;
            }
            EventBus.getDefault().cancelEventDelivery(messageEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ConfirmPassengerEvent messageEvent) {
        // The status is sent as it stands locally. From status 4 this reports modifyStatus 4.
        updateOrderStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseAddressEvent messageEvent) {
        if (!NullPointUtils.isEmpty(messageEvent.getPositionInfo())) {
            // Stored for navigateToChosenAddress. An event without a position leaves the earlier
            // choice in place.
            chosenPosition = messageEvent.getPositionInfo();
            getView().showNotice(chosenPosition.getAddressName());
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void onMessage(ListenTestingErrorEvent event) {
        // Priority 100 with POSTING lets this subscriber consume the event before lower-priority
        // subscribers see it.
        EventBus.getDefault().cancelEventDelivery(event);
    }
}
