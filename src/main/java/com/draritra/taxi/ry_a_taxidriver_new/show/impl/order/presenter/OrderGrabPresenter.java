/*
 * Drives the screen where a driver reviews a carpool's pickup and drop-off points, grabs (locks)
 * the carpool, checks passenger tickets and starts the trip. The carpool arrives serialized in the
 * launching Intent and is read in onViewCreated, which sets currentOrder to its first order.
 * showAddresses then builds the ordered, merged address list for the view and picks the start
 * button text. grabOrder either locks the carpool through OrderLockProtocol or, when the order
 * status is 2, starts the trip; most network replies return through the inner callback classes,
 * which refresh the data, show dialogs or leave the page. Push and scan events arrive over
 * EventBus, and dismissDialogs is the shared exit that closes open dialogs and finishes the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LookDoingOrderEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.request.CarListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DriverPsgContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderLockRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderStatusRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.TicketCheckRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DriverPsgContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.TicketDetailInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car.CarListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DriverPsgContactProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderLockProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderStatusProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.TicketCheckProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay.DistanceUtils;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ContactPhoneDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.OrderHintDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.GrabOrderActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.bean.AddressInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CarPoolAddressView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderWaitView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.ScanResultEvent;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：拼车顺序和地址。用于显示上车点和下车点、锁定当前订单
 */
public class OrderGrabPresenter extends PermissionPresenter<CarPoolAddressView> implements OrderWaitView {

    ///////////////////////////////////////数据///////////////////////////////////////
    OrderInfoResponse currentOrder; //当前行程订单
    /**
     * The whole carpool as last received: first from the launching Intent, later replaced by
     * CarPoolNoListCallback. currentOrder is the first element of its order list, and several
     * methods iterate that list, so the list must not be empty.
     */
    CarPoolNoListResponse carPoolOrders; //拼车订单列表
    /**
     * Created once in onViewCreated. OrderLockCallback reports the lock outcome through it, and
     * its listener either leaves the page or opens the ongoing order.
     */
    OrderHintDialog orderDialog; //派单提示框
    /**
     * Created anew each time the car list is fetched; picking an entry locks the order with that
     * car.
     */
    private OptionPicker carPickerDialog; //选择执单车辆
    /**
     * Reused for every address-change push; a dialog that is already showing is dismissed before
     * the new message is shown.
     */
    private CommonDialog alertDialog; //地址变更提示框
    /**
     * Rebuilt by showAddresses with pickup points first, then drop-off points, each run of equal
     * adjacent addresses merged; it is also handed to the route screen.
     */
    private ArrayList<AddressInfo> addressInfos = new ArrayList<>(); //需要显示的上下车点
    /**
     * Replaced with the server result in fetchCarListAndPick; the picker's positions index into
     * this list.
     */
    private ArrayList<CarListResponse> carList = new ArrayList<>(); //可以接单的车辆
    /**
     * Recomputed in showAddresses only for order source "55"; grabOrder reads it to choose between
     * opening the ticket scanner and starting the task.
     */
    private boolean hasUncheckedTicket = false; //是否存在未核销的车票

    ///////////////////////////////////////初始化///////////////////////////////////////
    public OrderGrabPresenter(@NonNull HostContext hostContext, BaseDialogView baseView) {
        // No data is loaded here; the carpool is read later in onViewCreated.
        super(hostContext, baseView);
    }

    ///////////////////////////////////////业务逻辑///////////////////////////////////////
    /**
     * 更新订单的行程状态
     */
    private void updateOrderStatus() {
        // Builds a comma-separated list of every order number in the carpool, so orders O1 and O2
        // give "O1,O2". Each number is appended with a trailing comma, and the last comma is
        // removed afterwards.
        OrderStatusRequest request = new OrderStatusRequest();
        StringBuilder orderNos = new StringBuilder();
        for (OrderInfoResponse order : carPoolOrders.getOrderList()) {
            orderNos.append(order.getOrderNo());
            orderNos.append(",");
        }
        orderNos.deleteCharAt(orderNos.length() - 1);
        request.setTripOrderNo(orderNos.toString());
        // Sends modify status 3 with the current order's type, plate and carpool number. The reply
        // goes to OrderStatusCallback, which refreshes the carpool on success.
        request.setModifyStatus(3);
        request.setOrderType(currentOrder.getOrderType());
        request.setPlateNo(currentOrder.getPlateNo());
        request.setTripCarpoolNo(currentOrder.getCarPoolNo());
        // Company and vehicle model are added only when the global driver info, and for the model
        // also its car entry, are present.
        GetDriverInfoResponse info = getGlobalConfig().getDriverInfo();
        if (!NullPointUtils.isEmpty(info)) {
            request.setCompanyId(info.getLeasesCompanyId());
            if (!NullPointUtils.isEmpty(info.getCarResponse())) {
                request.setVehicleModel(info.getCarResponse().getVehicleModel());
            }
        }
        new OrderStatusProtocol().request(request, new OrderStatusCallback(this));
    }

    /**
     * 关闭已经显示的对话框并结束页面
     */
    final void dismissDialogs() {
        // Each dialog is closed only if it exists and is showing. finishPage runs unconditionally,
        // so any call to this method leaves the screen.
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        finishPage();
    }

    /**
     * 格式化距离
     */
    private String formatDistance(int distance) {
        // Takes metres. Below 1000 the value is shown as whole metres. Below 10 km it is truncated
        // to 10 m before dividing by 1000.0, so 1234 gives "1.23km" and 1000 gives "1.0km". Below
        // 100 km it is truncated to 100 m, so 12345 gives "12.3km". From 100000 up, integer
        // division gives whole kilometres, so 123456 gives "123km".
        if (distance == 0) {
            return "0m";
        } else if (distance < 100) {
            return distance + "m";
        } else if (100 <= distance && distance < 1000) {
            return distance + "m";
        } else if (1000 <= distance && distance < 10000) {
            return (distance / 10 * 10) / 1000.0 + "km";
        } else if (10000 <= distance && distance < 100000) {
            return (distance / 100 * 100) / 1000.0 + "km";
        } else {
            return (distance / 1000) + "km";
        }
    }

    /**
     * 获取可接单车辆列表并弹窗选择
     */
    private void fetchCarListAndPick(GetDriverInfoResponse driverInfo) {
        // Asks for the cars in the driver's city and leasing company. A null result does nothing,
        // an empty list shows a toast, and otherwise a picker of full plate numbers is shown.
        CarListRequest request = new CarListRequest();
        request.setCity(driverInfo.getCity());
        request.setLeasesCompanyId(driverInfo.getLeasesCompanyId());
        new CarListProtocol().request(request, new ProtocolCallback<BaseJsonResponse<ArrayList<CarListResponse>>>() {
            @Override
            public void onSuccess(BaseJsonResponse<ArrayList<CarListResponse>> response) {
                if (response.getResult() != null) {
                    carList = response.getResult();
                    if (NullPointUtils.isEmpty(carList)) {
                        ToastUtils.toast("没有可接单车辆");
                        return;
                    }
                    // The chosen position maps back into carList. Only plate and model are copied
                    // into a new car entry, which is set on the passed driver info before
                    // lockOrder uses it.
                    carPickerDialog = PickerHelper.createOptionsPicker(getContext(), "请选择执单车辆", position -> {
                        CarListResponse info = new CarListResponse();
                        info.setFullPlateNo(carList.get(position).getFullPlateNo());
                        info.setVehicleModel(carList.get(position).getVehicleModel());
                        driverInfo.setCarResponse(info);
                        lockOrder(driverInfo);
                    });
                    // Picker labels are built in the same order as carList, so picker positions
                    // line up with list indices.
                    ArrayList<String> pickCars = new ArrayList<>();
                    for (CarListResponse car : carList) {
                        pickCars.add(car.getFullPlateNo());
                    }
                    carPickerDialog.setPicker(pickCars);
                    carPickerDialog.show();
                }
            }
        });
    }

    /**
     * 刷新拼车订单信息
     */
    final void refreshCarPoolOrders() {
        // Reloads the carpool by its number with taking type 1 and the current order type.
        // CarPoolNoListCallback then either moves to the trip screen or redraws the addresses.
        CarPoolNoListRequest request = new CarPoolNoListRequest();
        request.setCarPoolNo(currentOrder.getCarPoolNo());
        request.setTakingType(1);
        request.setOrderType(currentOrder.getOrderType());
        new CarPoolNoListProtocol().request(request, new CarPoolNoListCallback(this));
    }

    ///////////////////////////////////////数据显示///////////////////////////////////////
    public static Intent createIntent(Context context, CarPoolNoListResponse orderInfo) {
        // The extra key must match the one read in onViewCreated; the carpool response travels as
        // a Serializable.
        Intent intent = new Intent(context, GrabOrderActivity.class);
        intent.putExtra("KEY_TOTAL_ORDER_INFO", orderInfo);
        return intent;
    }

    /**
     * 显示行程地址列表
     */
    final void showAddresses(CarPoolNoListResponse carPoolOrders) {
        // Pickup points follow the order of getOnAddressOrderList. For each order number there,
        // every order in the list with that number becomes an entry of type 0 with its start
        // coordinates.
        addressInfos.clear();
        ArrayList<AddressInfo> getOnAddress = new ArrayList<>();
        ArrayList<AddressInfo> getOffAddress = new ArrayList<>();
        //处理上车点
        if (!NullPointUtils.isEmpty(carPoolOrders.getOnAddressOrderList())) {
            for (String onAddress : carPoolOrders.getOnAddressOrderList()) {
                for (OrderInfoResponse orderInfo : carPoolOrders.getOrderList()) {
                    if (orderInfo.getOrderNo().equals(onAddress)) {
                        AddressInfo info = new AddressInfo();
                        info.setOrderType(orderInfo.getOrderType());
                        info.setType(0);
                        info.setPassengerNum(orderInfo.getPassengerCount());
                        info.setAddress(orderInfo.getOnAddress());
                        info.setLat(orderInfo.getStartLat());
                        info.setLng(orderInfo.getStartLng());
                        // The first pickup gets an empty description, and later ones get the
                        // mileage and duration from the previous pickup. The first entry overall
                        // is described again further down, from the driver's location.
                        if (getOnAddress.size() < 1) {
                            info.setDescription("");
                        } else {
                            info.setDescription("距上一上车点约" + formatDistance(orderInfo.getGoOnMileage()) + "，约需" + DateUtils.formatDuration(orderInfo.getGoOnDuration()));
                        }
                        getOnAddress.add(info);
                    }
                }
            }
            addressInfos.addAll(mergeSameAddresses(getOnAddress));
        }
        //处理下车点
        if (!NullPointUtils.isEmpty(carPoolOrders.getOffAddressOrderList())) {
            // Drop-off points follow getOffAddressOrderList and become entries of type 1. The
            // first element of an order's off-address list supplies the address and coordinates;
            // they stay unset when that list is empty.
            for (String offAddress : carPoolOrders.getOffAddressOrderList()) {
                for (OrderInfoResponse orderInfo : carPoolOrders.getOrderList()) {
                    if (orderInfo.getOrderNo().equals(offAddress)) {
                        AddressInfo info = new AddressInfo();
                        info.setOrderType(orderInfo.getOrderType());
                        info.setType(1);
                        info.setPassengerNum(orderInfo.getPassengerCount());
                        if (!NullPointUtils.isEmpty(orderInfo.getOffAddressList())) {
                            info.setAddress(orderInfo.getOffAddressList().get(0).getAddress());
                            info.setLat(orderInfo.getOffAddressList().get(0).getAddrLat());
                            info.setLng(orderInfo.getOffAddressList().get(0).getAddrLng());
                        }
                        // Orders of type "3" always show their estimated mileage and duration.
                        // Other types show the drive to the first drop-off, then each leg from the
                        // previous drop-off.
                        if (orderInfo.getOrderType().equals("3")) {
                            info.setDescription("行驶里程约" + formatDistance(orderInfo.getEstimatedMileage()) + "，约需" + DateUtils.formatDuration(orderInfo.getEstimatedDuration()));
                        } else {
                            if (getOffAddress.size() < 1) {
                                info.setDescription("行驶里程约" + formatDistance(orderInfo.getGoOffMileage()) + "，约需" + DateUtils.formatDuration(orderInfo.getGoOffDuration()));
                            } else {
                                info.setDescription("距上一下车点约" + formatDistance(orderInfo.getGoOffMileage()) + "，约需" + DateUtils.formatDuration(orderInfo.getGoOffDuration()));
                            }
                        }
                        getOffAddress.add(info);
                    }
                }
            }
            addressInfos.addAll(mergeSameAddresses(getOffAddress));
        }
        //处理最终下车点
        if (!NullPointUtils.isEmpty(addressInfos)) {
            addressInfos.get(addressInfos.size() - 1).setLastGetOffAddress(true);
        }
        //第一个点距离
        if (!NullPointUtils.isEmpty(addressInfos)) {
            // When a location is known, the first point's description is replaced by its distance
            // from the driver as computed by DistanceUtils, e.g. 850 gives "距您约850m".
            PositionInfo current = LocationHelper.INSTANCE.getLocationInfo();
            if (!NullPointUtils.isEmpty(current)) {
                int distance = DistanceUtils.getDistance(current.getLongitude(), current.getLatitude(), addressInfos.get(0).getLng(), addressInfos.get(0).getLat());
                addressInfos.get(0).setDescription(String.format("距您约%s", formatDistance(distance)));
            }
        }
        getView().showCarPoolAddress(this.carPoolOrders, addressInfos);
        // Ticket handling applies only to order source "55". The flag is reset, then set when the
        // check type is 1 and any ticket has check status 0. The message becomes "开始验票" while a
        // ticket is unchecked, or "开始任务" when the order status is 2; otherwise it is left
        // unchanged.
        if (currentOrder.getOrderSource().equals("55")) {
            hasUncheckedTicket = false;
            if (carPoolOrders.getCarpoolTicketCheckType() == 1 && !NullPointUtils.isEmpty(carPoolOrders.getCarPoolTicketDetailList())) {
                //有核销订单
                for (TicketDetailInfo ticket : carPoolOrders.getCarPoolTicketDetailList()) {
                    if (ticket.getCheckStatus() == 0) {
                        hasUncheckedTicket = true;
                    }
                }
            }
            if (hasUncheckedTicket) {
                getView().showMessage("开始验票");
            } else if (currentOrder.getOrderStatus() == 2) {
                getView().showMessage("开始任务");
            }
        }
    }

    /**
     * 合并相邻的相同地点信息
     */
    private ArrayList<AddressInfo> mergeSameAddresses(ArrayList<AddressInfo> getAddressOr) {
        // Each entry is compared only with the last kept entry. For A, A, B, the second A adds its
        // passengers to the first and raises its batch count by one, giving A, B; A, B, A stays
        // three entries. The kept entry is changed in place, and empty input returns an empty
        // list.
        ArrayList<AddressInfo> results = new ArrayList<>();
        if (!NullPointUtils.isEmpty(getAddressOr)) {
            results.add(getAddressOr.get(0));
            for (int i = 0; i < getAddressOr.size() - 1; i++) {
                AddressInfo info = results.get(results.size() - 1);
                if (info.getAddress().equals(getAddressOr.get(i + 1).getAddress())) {
                    info.setPassengerNum(info.getPassengerNum() + getAddressOr.get(i + 1).getPassengerNum());
                    info.setPassengerBatch(info.getPassengerBatch() + 1);
                } else {
                    results.add(getAddressOr.get(i + 1));
                }
            }
        }
        return results;
    }

    /**
     * 显示地址变更提示
     */
    private void showAddressChangeDialog(int type, String msg) {
        // Type 0 marks a pickup change and plays the start-address voice; any other value is
        // treated as a destination change.
        if (type == 0) {
            AudioPlayer.INSTANCE.play("voice_change_start_address", null);
        } else {
            AudioPlayer.INSTANCE.play("voice_change_end_address", null);
        }
        if (null == alertDialog) {
            alertDialog = new CommonDialog(getContext());
        }
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        String title = type == 0 ? "上车点变更" : "目的地变更";
        // No cancel button text is given. Confirming calls dismissDialogs, so acknowledging the
        // change also closes the page.
        alertDialog.showWithButtons(title, msg, null, "我知道了", false, new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                dismissDialogs();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 调用拼车核销接口
     */
    private void checkTicket(String ticketCode) {
        // Sends the scanned code with the carpool number. TicketCheckCallback shows the outcome
        // and refreshes the carpool on success.
        TicketCheckRequest request = new TicketCheckRequest();
        request.setCarpoolNo(currentOrder.getCarPoolNo());
        request.setTicketCheckQrCode(ticketCode);
        new TicketCheckProtocol().request(request, new TicketCheckCallback(this));
    }

    /**
     * 锁定当前订单
     */
    private void lockOrder(GetDriverInfoResponse driverInfo) {
        // Location, company, plate and model are each added only when available, so a lock request
        // can go out without them.
        OrderLockRequest orderLockRequest = new OrderLockRequest();
        PositionInfo currentLocation = LocationHelper.INSTANCE.getLocationInfo();
        if (!NullPointUtils.isEmpty(currentLocation)) {
            orderLockRequest.setLatitude(currentLocation.getLatitude());
            orderLockRequest.setLongitude(currentLocation.getLongitude());
        }
        if (!NullPointUtils.isEmpty(driverInfo)) {
            orderLockRequest.setCompanyId(driverInfo.getLeasesCompanyId());
            if (!NullPointUtils.isEmpty(driverInfo.getCarResponse())) {
                orderLockRequest.setPlateNo(driverInfo.getCarResponse().getFullPlateNo());
                orderLockRequest.setVehicleModel(driverInfo.getCarResponse().getVehicleModel());
            }
        }
        orderLockRequest.setTripCarpoolNo(currentOrder.getCarPoolNo());
        // Only the first number in getOrderNoNow is sent as the trip order number.
        if (!NullPointUtils.isEmpty(carPoolOrders.getOrderNoNow())) {
            orderLockRequest.setTripOrderNo(carPoolOrders.getOrderNoNow().get(0));
        }
        orderLockRequest.setOrderType(currentOrder.getOrderType());
        orderLockRequest.setRunType(currentOrder.getRunType());
        // OrderLockCallback turns off the loading indicator and reports the result through
        // orderDialog.
        new OrderLockProtocol().request(orderLockRequest, new OrderLockCallback(this));
    }

    ///////////////////////////////////////视图接口回调///////////////////////////////////////
    /**
     * 联系乘客
     */
    @Override
    public void contactPassenger() {
        // Order types "3" and "1" ask the server for contact numbers for the current order;
        // DriverPsgContactCallback decides how to show them.
        if (currentOrder.getOrderType().equals("3") ||
                currentOrder.getOrderType().equals("1")) {
            DriverPsgContactRequest request = new DriverPsgContactRequest();
            request.setTripCarpoolNo(currentOrder.getCarPoolNo());
            request.setTripOrderNo(currentOrder.getOrderNo());
            new DriverPsgContactProtocol().request(request, new DriverPsgContactCallback(this));
        } else {
            // Other types list every order's passenger with the phone in brackets and dial the
            // chosen entry directly. Names and phones are filled in the same order, so their
            // indices match.
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> phones = new ArrayList<>();
            for (OrderInfoResponse order : carPoolOrders.getOrderList()) {
                names.add(order.getPassengers() + "（" + order.getPassengerPhone() + "）");
                phones.add(order.getPassengerPhone());
            }
            DialogUtils.showDialSheet(getContext(), getString(R.string.ry_dialog_call_passenger_hint)
                    , names.toArray(new String[0])
                    , phones.toArray(new String[0]));
        }
    }

    /**
     * 根据订单状态开启行程
     */
    @Override
    public void grabOrder() {
        // Order status 2 starts the trip; any other status locks the carpool further down. This
        // branch returns, so no lock is ever sent after a start.
        if (currentOrder.getOrderStatus() == 2) {
            // For source "55", an unchecked ticket opens the scanner with argument 5, and its
            // result returns through onMessage(ScanResultEvent).
            if (currentOrder.getOrderSource().equals("55")) {
                if (hasUncheckedTicket) {
                    //核销二维码
                    getContext().startActivity(WeChatQRCodeActivity.Companion.createIntent(getContext(), 5));
                } else {
                    // Passenger counts are summed over every order. Fewer than 3, e.g. 1 + 1 = 2,
                    // asks for confirmation first; 3 or more starts at once. Either path plays the
                    // start voice and calls updateOrderStatus.
                    int passengerNum = 0;
                    for (OrderInfoResponse order : carPoolOrders.getOrderList()) {
                        passengerNum += order.getPassengerCount();
                    }
                    if (passengerNum < 3) {
                        CommonDialog confirmDialog = new CommonDialog(getContext());
                        confirmDialog.showWithButtons(null, "当前服务人数少于3人，是否开启任务", "再等等", "开启任务", false, new CommonDialog.CommonDialogListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                                AudioPlayer.INSTANCE.play("voice_start_task", null);
                                updateOrderStatus();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        AudioPlayer.INSTANCE.play("voice_start_task", null);
                        updateOrderStatus();
                    }
                }
            } else {
                // For type "3" with pay model 9, the voice depends on whether the payment status
                // is "1"; other orders keep the default start voice.
                String voice = "voice_start_task";
                if (currentOrder.getOrderType().equals("3")) {
                    if (currentOrder.getPayModel() == 9) {
                        if (currentOrder.getPaymentStatus().equals("1")) {
                            voice = "voice_start_task_by_online_been_paid";
                        } else {
                            voice = "voice_start_task_by_online_pay";
                        }
                    }
                    // The trip screen is the default. It is swapped for the travel screen when the
                    // navigation SDK setting is 0, or when the rule mode is 2 with a positive
                    // estimated road fee. Only this type "3" branch finishes the page after
                    // starting.
                    Intent intent = OrderTripPresenter.createTripIntent(getContext(), carPoolOrders);
                    if (getGlobalConfig().getAppConfig().getNavigationSdk() == 0 ||
                            (currentOrder.getRuleMode() == 2 && currentOrder.getEstimatedRoadFee().doubleValue() > 0.0)) {
                        intent = OrderTravelPresenter.createTravelIntent(getContext(), carPoolOrders);
                    }
                    getContext().startActivity(intent);
                    dismissDialogs();
                } else {
                    getContext().startActivity(TravelPresenter.createTravelIntent(getContext(), carPoolOrders));
                }
                AudioPlayer.INSTANCE.play(voice, null);
            }
            return;
        }
        // Locking needs driver info; without it, nothing happens.
        GetDriverInfoResponse driverInfo = getGlobalConfig().getDriverInfo();
        if (!NullPointUtils.isEmpty(driverInfo)) {
            // Real-time type "3" orders lock directly. Other type "3" orders lock with the
            // driver's bound plate, or first ask the driver to pick a car when none is bound. All
            // other types lock directly.
            if (currentOrder.getOrderType().equals("3")) {
                if (currentOrder.getRunType().equals("REAL_TIME_ORDER")) {
                    lockOrder(driverInfo);
                } else if (!NullPointUtils.isEmpty(driverInfo.getCarResponse()) && !NullPointUtils.isEmpty(driverInfo.getCarResponse().getFullPlateNo())) {
                    lockOrder(driverInfo);
                } else {
                    fetchCarListAndPick(driverInfo);
                }
            } else {
                //锁单
                lockOrder(driverInfo);
            }
        }
    }

    ///////////////////////////////////////视图生命周期///////////////////////////////////////
    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        // Reads the carpool passed by createIntent. The cast requires the host context to be an
        // Activity.
        super.onViewCreated(savedInstanceState, rootView);
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            carPoolOrders = (CarPoolNoListResponse) intent.getSerializableExtra("KEY_TOTAL_ORDER_INFO");
        }
        // Without the extra, no addresses are shown and currentOrder stays null, although later
        // handlers dereference it.
        if (!NullPointUtils.isEmpty(carPoolOrders)) {
            currentOrder = carPoolOrders.getOrderList().get(0);
            showAddresses(carPoolOrders);
        }
        // The hint dialog is built even when no carpool was passed. Cancelling it leaves the page.
        // Looking at the order opens the home screen for type "3" or posts LookDoingOrderEvent for
        // other types, then leaves.
        orderDialog = new OrderHintDialog(getContext());
        orderDialog.setListener(new OrderHintDialog.OrderHintListener() {
            @Override
            public void onCancel() {
                dismissDialogs();
            }

            @Override
            public void onLookOrder() {
                //查看派单
                if (currentOrder.getOrderType().equals("3")) {
                    getContext().startActivity(DriverHomePresenter.createIntent(getContext()));
                } else {
                    EventBus.getDefault().post(new LookDoingOrderEvent());
                }
                dismissDialogs();
            }
        });
    }

    /**
     * Opens the route screen with the current carpool and the merged address list built by
     * showAddresses.
     */
    @Override
    public void openTravelRoute() {
        //查看路线
        getContext().startActivity(TravelRoutePresenter.newIntent(getContext(), carPoolOrders, addressInfos));
    }

    /**
     * Opens the security centre; this presenter keeps no state for it.
     */
    @Override
        public void openSecurityCenter() {
            getContext().startActivity(SecurityCenterPresenter.createIntent(getContext()));
        }

    ///////////////////////////////////////消息///////////////////////////////////////
    /**
     * 推送消息处理
     *
     * @param pushEvent 消息
     */
    @Subscribe(priority = 80, threadMode = ThreadMode.POSTING)
    public void onMessage(PushEvent pushEvent) {
        // Runs at priority 80 on the posting thread. The push content is parsed as GrabsOrderInfo
        // only to compare carpool numbers, so pushes for other carpools are ignored; this requires
        // currentOrder to be set.
        if (!NullPointUtils.isEmpty(pushEvent)) {
            Gson gson = new Gson();
            GrabsOrderInfo message = gson.fromJson(pushEvent.getPushContent(), GrabsOrderInfo.class);
            if (!currentOrder.getCarPoolNo().equals(message.getCarPoolNo())) {
                return;
            }
            // Departure and destination changes show the change dialog. Changed or cancelled
            // orders fall through to dismissDialogs, which closes the page, and unknown push types
            // are ignored.
            switch (pushEvent.getPushType()) {
                case "orderChangeDeparture":
                    showAddressChangeDialog(0, pushEvent.getAlert());
                    break;
                case "orderChangeDestination":
                    showAddressChangeDialog(1, pushEvent.getAlert());
                    break;
                case "changeOrder":
                case "cancelOrder":
                    //订单取消或改派则关闭本页面
                    dismissDialogs();
            }
        }
    }

    /**
     * 扫码结果回调，用于核销车票
     *
     * @param event 扫码结果
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void onMessage(ScanResultEvent event) {
        // Priority 100 runs this before lower-priority subscribers, and cancelling stops delivery
        // to them. EventBus allows cancelling only inside POSTING handlers, which is why that
        // thread mode is used.
        EventBus.getDefault().cancelEventDelivery(event);
        checkTicket(event.getResult());
    }

    ///////////////////////////////////////接口回调///////////////////////////////////////
    class OrderStatusCallback extends LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {

        final OrderGrabPresenter presenter;

        OrderStatusCallback(OrderGrabPresenter presenter) {
            // LoadingProtocolCallback is an inner class of the presenter's superclass, so
            // presenter.super() supplies the enclosing instance it needs; each callback below does
            // the same.
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseJsonResponse<OrderStatusResponse> data) {
            // Only a non-empty result triggers a refresh, which may then move on to the trip
            // screen.
            if (!NullPointUtils.isEmpty(data.getResult())) {
                presenter.refreshCarPoolOrders();//刷新订单
            }
        }

        @Override
        public void onError(ErrorMsg msg) {
            super.onError(msg);
            // For error codes 2610 and 2661, a confirm alert follows the default error handling;
            // confirming finishes this page and opens the driver home screen. Other codes get only
            // the default handling.
            if (msg.getErrCode() == 2610 || msg.getErrCode() == 2661) {
                DialogUtils.showConfirmAlert(null, msg.getErrMsg(), presenter.getContext()
                        , (dialog, which) -> {
                            presenter.finishPage();
                            presenter.getContext().startActivity(DriverHomePresenter.createIntent(presenter.getContext()));
                        });
            }

        }
    }

    class OrderLockCallback extends LoadingProtocolCallback<BaseJsonResponse> {

        final OrderGrabPresenter presenter;

        OrderLockCallback(OrderGrabPresenter presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public boolean shouldShowLoading() {
            return false;
        }

        @Override
        public void onSuccess(BaseJsonResponse data) {
            // Success shows a positive lock result in the hint dialog created in onViewCreated.
            orderDialog.showLockResult(true);
        }

        @Override
        public void onError(ErrorMsg msg) {
            super.onError(msg);
            // Only code 2630 shows a failed lock result; other errors get the default handling
            // alone.
            if (msg.getErrCode() == 2630) {
                orderDialog.showLockResult(false);
            }
        }
    }

    class CarPoolNoListCallback extends LoadingProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>> {

        final OrderGrabPresenter presenter;

        CarPoolNoListCallback(OrderGrabPresenter presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseJsonResponse<CarPoolNoListResponse> data) {
            // The refreshed carpool replaces the presenter's data, and currentOrder becomes its
            // first order again.
            presenter.carPoolOrders = data.getResult();
            presenter.currentOrder = carPoolOrders.getOrderList().get(0);
            // A status above 2 opens the travel screen and leaves this page; otherwise the
            // addresses and start button are redrawn.
            if (presenter.currentOrder.getOrderStatus() > 2) {
                //直接进入行程
                presenter.getContext().startActivity(TravelPresenter.createTravelIntent(presenter.getContext(), carPoolOrders));
                dismissDialogs();
                return;
            }
            presenter.showAddresses(presenter.carPoolOrders);
        }

    }

    class DriverPsgContactCallback extends LoadingProtocolCallback<BaseJsonResponse<DriverPsgContactResponse>> {

        final OrderGrabPresenter presenter;

        DriverPsgContactCallback(OrderGrabPresenter presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseJsonResponse<DriverPsgContactResponse> data) {
            // A multiple-phone value of 1 shows the contacts in ContactPhoneDialog. Otherwise an
            // alert names getDriverMobile as the number to dial from, and which == 0 dials
            // getDriverPsgMobile.
            if (data.getResult().getMultiplePhone() == 1) {
                new ContactPhoneDialog(presenter.getContext()).showContact(data.getResult());
            } else {
                DialogUtils.showTwoButtonAlert("请使用" + data.getResult().getDriverMobile() + "进行拨号", null,
                        "返回", "前往拨号", presenter.getContext(), (dialog, which) -> {
                            if (which == 0) {
                                DensityUtils.dialPhone(presenter.getContext(), data.getResult().getDriverPsgMobile());
                            }
                        });
            }
        }
    }

    ///////////////////////////////////////拼车核销回调///////////////////////////////////////
    class TicketCheckCallback extends LoadingProtocolCallback<BaseJsonResponse> {

        final OrderGrabPresenter presenter;

        TicketCheckCallback(OrderGrabPresenter presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public boolean shouldShowLoading() {
            return false;
        }

        @Override
        public void onSuccess(BaseJsonResponse data) {
            // Success shows a confirmation and refreshes the carpool, so showAddresses recomputes
            // hasUncheckedTicket and the start button text.
            CommonDialog dialog = new CommonDialog(presenter.getContext());
            dialog.showWithButtons(null, "验票成功", null, "确认"
                    , false
                    , new CommonDialog.CommonDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            presenter.refreshCarPoolOrders();
        }

        @Override
        public void onError(ErrorMsg msg) {
            super.onError(msg);
            // Failure shows the server message with a retry choice handled by TicketRetryListener;
            // its onCancel does nothing here.
            CommonDialog dialog = new CommonDialog(presenter.getContext());
            dialog.showWithButtons("验票失败", msg.getErrMsg(), "稍后核销", "重新核销"
                    , false, new TicketRetryListener(this, dialog));
        }

        /**
         * Confirming a retry closes the dialog and reopens the scanner with argument 5. Its result
         * comes back through onMessage(ScanResultEvent) into checkTicket.
         */
        class TicketRetryListener implements CommonDialog.CommonDialogListener {
            final CommonDialog dialog;
            final TicketCheckCallback checkCallback;

            TicketRetryListener(TicketCheckCallback checkCallback, CommonDialog dialog) {
                this.checkCallback = checkCallback;
                this.dialog = dialog;
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                checkCallback.presenter.getContext().startActivity(
                        WeChatQRCodeActivity.Companion.createIntent(checkCallback.presenter.getContext(), 5));
            }

            @Override
            public void onCancel() {
            }
        }
    }

}
