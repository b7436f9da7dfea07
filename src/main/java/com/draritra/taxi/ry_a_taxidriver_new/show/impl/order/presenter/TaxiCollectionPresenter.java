/*
 * Drives the fare-collection screen of a taxi order. The launching intent supplies the order and
 * carpool numbers. Each resume reloads the order, and TaxiCollectionInfoCallback stores it in
 * orderInfo, which every later step reads. Entering a fare runs showPayInfo's local checks, then a
 * server price check handled by OrderPriceConfirmCallback, then a confirmation dialog. Last comes
 * the expense submission, whose ConfirmExpensesCallback either opens pending payment or returns
 * home. Push events for the same carpool order can cancel, reschedule, complete or mark the order
 * paid, and hideKeyboard reports the order complete; most of these paths end in navigateHome.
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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.GetGrabOrderHallCountEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.ConfirmExpensesNewRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderPriceConfirmRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderStatusRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.ConfirmExpensesNewProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderPriceConfirmProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderStatusProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingCancelEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TaxiCollectionActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderDetailView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderPayInputView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ConfirmExpensesNewResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

public class TaxiCollectionPresenter extends PermissionPresenter<OrderDetailView> implements OrderPayInputView {

    /**
     * Intent extra keys shared by newIntent and onViewCreated.
     */
    private static final String KEY_ORDER_NO = "KEY_ORDER_NO";
    private static final String KEY_CARPOOL_NO = "KEY_CARPOOL_NO";

    /**
     * Set only from the launching intent and used only to key requestOrderInfo; later steps use
     * orderInfo's own numbers instead.
     */
    private String orderNo;
    private String carPoolNo;
    /**
     * Package-visible so the callbacks in this package can replace it. It is null until the first
     * order-info response arrives, and the fare, push and completion paths need it set.
     */
    OrderInfoResponse orderInfo;
    
    public TaxiCollectionPresenter(@NonNull HostContext hostContext, BaseDialogView dialogView) {
        super(hostContext, dialogView);
    }

    /**
     * The taximeter amount is sent only when non-empty, and showPayInfo already rejects empty
     * input. The road fee is not part of this request; it travels in the callback instead.
     */
    private void requestPriceConfirm(final String amount, final String roadFee) {
        OrderPriceConfirmRequest request = new OrderPriceConfirmRequest();
        if (!NullPointUtils.isEmpty(amount)) {
            request.setTaximeterAmount(Double.parseDouble(amount));
        }
        request.setTripOrderNo(orderInfo.getOrderNo());

        new OrderPriceConfirmProtocol().request(request, new OrderPriceConfirmCallback(this, amount, roadFee));
    }

    /**
     * Called from the confirmation dialog in OrderPriceConfirmCallback. amount must parse as a
     * number because it is parsed unconditionally, while roadFee and the order's cost amount are
     * sent only when present. The order is submitted as waiting for payment with offline pay mode,
     * and ConfirmExpensesCallback decides where the driver goes next.
     */
    final void requestConfirmExpenses(String amount, String roadFee) {
        ConfirmExpensesNewRequest request = new ConfirmExpensesNewRequest();
        request.setTripCarpoolNo(orderInfo.getCarPoolNo());
        request.setTripOrderNo(orderInfo.getOrderNo());
        request.setPlateNo(orderInfo.getPlateNo());
        request.setTaximeterAmount(Double.parseDouble(amount));
        if (!NullPointUtils.isEmpty(roadFee)) {
            request.setRoadFee(Double.parseDouble(roadFee));
        }
        if (!NullPointUtils.isEmpty(orderInfo.getCostResponse()) && !NullPointUtils.isEmpty(orderInfo.getCostResponse().getOrderAmount())) {
            request.setOrderAmount(Double.parseDouble(orderInfo.getCostResponse().getOrderAmount()));
        }
        request.setOrderStatus("WAIT_PAY");
        request.setPayModel("OFFLINE");
        new ConfirmExpensesNewProtocol().request(request, new ConfirmExpensesCallback(this));
    }
    
    /**
     * 获取司机信息
     */
    private void requestDriverInfo() {
        GetDriverInfoRequest request = new GetDriverInfoRequest();
        new GetDriverInfoProtocol().request(request, new ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            @Override
            public boolean isSilent() {
                return true;
            }

            @Override
            public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> getDriverInfoResponseBaseJsonResponse) {

            }
        });
    }
    
    /**
     * 进入界面的新建Intent
     *
     * @param context  the context
     * @param orderNo  订单号
     * @param carPoolNo 拼车单号
     * @return 新建的intent
     */
    public static Intent newIntent(Context context, String orderNo, String carPoolNo) {
        Intent intent = new Intent(context, TaxiCollectionActivity.class);
        intent.putExtra(KEY_ORDER_NO, orderNo);
        intent.putExtra(KEY_CARPOOL_NO, carPoolNo);
        return intent;
    }
    
    /**
     * Keyed by the intent's numbers rather than orderInfo, so it works before any order is loaded;
     * the response replaces orderInfo through TaxiCollectionInfoCallback.
     */
    private void requestOrderInfo() {
        OrderInfoRequest request = new OrderInfoRequest();
        request.setOrderNo(orderNo);
        request.setCarPoolNo(carPoolNo);
        new OrderInfoProtocol().request(request, new TaxiCollectionInfoCallback(this));
    }

    /**
     * The page stays open until the driver presses the alert's confirm button, which then leaves
     * through navigateHome.
     */
    private void showAlertAndExit(String alert) {
        DialogUtils.showConfirmAlert(null, alert, getContext(), (dialogInterface, i) -> navigateHome());
    }

    /**
     * Posts a RecordingEvent with null, opens the home screen with the at-work intent, then
     * finishes this page. The callbacks in this package also call it on cancel, error and
     * completion paths.
     */
    final void navigateHome() {
        EventBus.getDefault().post(new RecordingEvent(null));
        getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(getContext()));
        finishPage();
    }

    @Override
    public void onViewCreated(Bundle savedState, View view) {
        super.onViewCreated(savedState, view);
        Intent intent = ((Activity)getContext()).getIntent();
        // Without an intent, orderNo and carPoolNo stay null and the order request in onResume is
        // sent with null keys.
        if (!NullPointUtils.isEmpty(intent)) {
            orderNo = intent.getStringExtra(KEY_ORDER_NO);
            carPoolNo = intent.getStringExtra(KEY_CARPOOL_NO);
        }
        // Paired with the true event in onStop; change both together.
        EventBus.getDefault().post(new GetGrabOrderHallCountEvent(false));
        // 监听测试中取消订单
        EventBus.getDefault().post(new ListenTestingCancelEvent());

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new GetGrabOrderHallCountEvent(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order info is requested again on every resume. The push handler and showPayInfo read the
        // orderInfo stored by that response.
        requestOrderInfo();
    }

    /**
     * Delivered on the main thread. The push content is a JSON string parsed into GrabsOrderInfo.
     * Pushes for any other carpool number are ignored, and the comparison needs orderInfo to be
     * loaded first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PushEvent event) {
        if (!NullPointUtils.isEmpty(event)) {
            GrabsOrderInfo info = new Gson().fromJson(event.getPushContent(), GrabsOrderInfo.class);
            // 判断订单是否与当前订单一致（只有一致才处理）
            if (!orderInfo.getCarPoolNo().equals(info.getCarPoolNo())) {
                return;
            }
            // 处理不同推送类型
            switch (event.getPushType()) {
                case "cancelOrder":
                    // Both cancel and change pushes refresh the driver info before leaving the
                    // screen.
                    requestDriverInfo();
                    // Customer and dispatcher cancels each play their own voice prompt and wait
                    // for the driver to confirm the alert. Any other cancel party only toasts the
                    // alert text and leaves at once.
                    switch (info.getCancelParty()) {
                        case "CUSTOMER_CANCEL":
                            AudioPlayer.INSTANCE.play("voice_order_cancel_by_passenger", null);
                            showAlertAndExit(event.getAlert());
                            break;
                        case "DISPATCH_CANCEL":
                            AudioPlayer.INSTANCE.play("voice_order_cancel_by_dispatcher", null);
                            showAlertAndExit(event.getAlert());
                            break;
                        default:
                            ToastUtils.toast(event.getAlert());
                            navigateHome();
                            break;
                    }
                    break;
                case "changeOrder":
                    requestDriverInfo();
                    AudioPlayer.INSTANCE.play("voice_order_rescheduling", null);
                    showAlertAndExit(event.getAlert());
                    break;
                // Payment success only dismisses the dialog and keeps the page open.
                case "paySuccess":
                    getView().dismissDialog();
                    break;
                case "orderComplete":
                    AudioPlayer.INSTANCE.play("voice_order_completed", null);
                    showAlertAndExit(event.getAlert());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called through OrderPayInputView. It reports the order as complete, sending the order's
     * carpool, order and plate numbers with order type "3".
     */
    @Override
    public void hideKeyboard() {
        OrderStatusRequest request = new OrderStatusRequest();
        request.setTripCarpoolNo(orderInfo.getCarPoolNo());
        request.setTripOrderNo(orderInfo.getOrderNo());
        request.setPlateNo(orderInfo.getPlateNo());
        request.setOrderStatus("ORDER_COMPLETE");
        request.setOrderType("3");

        // Driver info comes from the global config cache, not from a new request; when it is
        // missing, company and vehicle model are left unset.
        GetDriverInfoResponse responseResult = getGlobalConfig().getDriverInfo();
        if (!NullPointUtils.isEmpty(responseResult)) {
            request.setCompanyId(responseResult.getLeasesCompanyId());
            if (!NullPointUtils.isEmpty(responseResult.getCarResponse())) {
                request.setVehicleModel(responseResult.getCarResponse().getVehicleModel());
            }
        }

        new OrderStatusProtocol().request(request, new ProtocolCallback<BaseJsonResponse<OrderStatusResponse>>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // Loading is turned on when the request starts and turned off on error or, after
                // the delay, on success.
                getView().setLoading(true);
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                super.onError(errorMsg);
                getView().hideLoading();
                // Only these four server error codes end the screen, through an alert whose
                // confirm runs navigateHome. Other errors leave the driver on the page after
                // super.onError.
                if (errorMsg.getErrCode() == 2610 ||
                        errorMsg.getErrCode() == 2661 ||
                        errorMsg.getErrCode() == 2605 ||
                        errorMsg.getErrCode() == 2601) {
                    DialogUtils.showConfirmAlert(null, errorMsg.getErrMsg(), getContext(),
                            (dialog, which) -> navigateHome());
                }
            }

            @Override
            public void onSuccess(BaseJsonResponse<OrderStatusResponse> orderStatusResponse) {
                AudioPlayer.INSTANCE.play("voice_order_completed", null);
                EventBus.getDefault().post(new RecordingEvent(null));
                // The two-second wait runs on a new thread so the main thread is not blocked.
                // Hiding the loading and navigating are posted back to the UI thread, which needs
                // the context to be an Activity. If the wait is interrupted, only the loading is
                // hidden and the page stays.
                new Thread(() -> {
                    try {
                        Thread.currentThread().sleep(2000);
                        ((Activity) getContext()).runOnUiThread(() -> {
                            getView().hideLoading();
                            navigateHome();
                        });
                    } catch (InterruptedException e) {
                        ((Activity) getContext()).runOnUiThread(() -> getView().hideLoading());
                        e.printStackTrace();
                    }
                }).start();
            }
        });

    }

    /**
     * Validates the typed taximeter amount before the price check. Rule mode 2 skips every check.
     * Otherwise, plates containing 粤Y or 粤E need at least 10, and other plates need at least 10.8.
     * A non-numeric amount makes parseDouble throw NumberFormatException.
     */
    @Override
    public void showPayInfo(String amount, String roadFee) {
        if (NullPointUtils.isEmpty(amount)) {
            ToastUtils.toast("请输入金额");
            return;
        } else {
            if (orderInfo.getRuleMode() != 2) {
                if (orderInfo.getPlateNo().contains("粤Y") || orderInfo.getPlateNo().contains("粤E")) {
                    if (Double.parseDouble(amount) < 10) {
                        ToastUtils.toast("计价器金额不能小于10元");
                        return;
                    }
                } else {
                    if (Double.parseDouble(amount) < 10.8) {
                        ToastUtils.toast("计价器金额不能小于10.8元");
                        return;
                    } else {
                        if (amount.contains(".")) {
                            String[] s = amount.split("\\.");
                            // split drops trailing empty strings, so "12." gives one part and
                            // becomes "12"; "12.0" and "12.00" also become "12". "12.5" and
                            // "12.000" are kept as typed, because only "0" and "00" are matched.
                            if (s.length == 1 || s[1].equals("0") || s[1].equals("00")) {
                                amount = s[0];
                            }
                        }
                    }
                }
            }
        }
        // The possibly trimmed amount is the value that reaches the dialog and the expense
        // request.
        requestPriceConfirm(amount, roadFee);
    }

    /**
     * Handles the expense submission. It is bound to the presenter through the qualified super
     * call and replaces the shared orderInfo.
     */
    static class ConfirmExpensesCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ConfirmExpensesNewResponse>> {
    	final TaxiCollectionPresenter presenter;

    	ConfirmExpensesCallback(TaxiCollectionPresenter presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            super.onError(errorMsg);
            // Uses the same four error codes as hideKeyboard's completion request to send the
            // driver home after an alert.
            if (errorMsg.getErrCode() == 2610 ||
                    errorMsg.getErrCode() == 2661 ||
                    errorMsg.getErrCode() == 2605 ||
                    errorMsg.getErrCode() == 2601) {
                DialogUtils.showConfirmAlert(null, errorMsg.getErrMsg(), presenter.getContext(),
                        (dialog, which) -> presenter.navigateHome());
            }
        }

        @Override
        public void onSuccess(BaseJsonResponse<ConfirmExpensesNewResponse> response) {
            if (!NullPointUtils.isEmpty(response.getResult()) && !NullPointUtils.isEmpty(response.getResult().getOrderList())) {
                // Only the first order in the list is kept; an empty result or an empty list
                // leaves orderInfo and the screen unchanged.
                presenter.orderInfo = response.getResult().getOrderList().get(0);
                // Order status 10 with pay model 9 and payment status "0" opens the
                // pending-payment screen without finishing this page. Any other combination goes
                // home and finishes it.
                if (presenter.orderInfo.getOrderStatus() == 10 && presenter.orderInfo.getPayModel() == 9 &&
                        presenter.orderInfo.getPaymentStatus().equals("0")) {
                    presenter.getContext().startActivity(PendingPaymentPresenter.Companion.createIntent(presenter.getContext(), presenter.orderInfo));
                } else {
                    presenter.navigateHome();
                }
            }
        }
    }
}
