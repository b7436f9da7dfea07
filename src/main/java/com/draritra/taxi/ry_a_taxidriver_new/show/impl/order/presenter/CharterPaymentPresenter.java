/*
 * Drives the charter-order payment page. It reads the order passed in the launching intent, loads
 * the latest pay order for that carpool, and lets the driver confirm expenses or finish the order
 * through server requests. LastPayOrderCallback, ConfirmExpensesCallback and OrderStatusCallback
 * write back into the package-visible fields orderInfo, lastPayOrder and awaitingPayment. So
 * orderInfo must be set before any order request is made, and lastPayOrder must be loaded before
 * expenses are confirmed. A paySuccess push event either closes the fee dialog opened by a
 * confirmation or refreshes the pay order.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CharterPayOrderRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.LastPayOrderInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderStatusRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.LastPayOrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetEmergencyContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetEmergencyContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CharterPayOrderProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.LastPayOrderInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderStatusProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetEmergencyContactProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.CharterPaymentActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderCancelReasonView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderPaymentView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import app.mvp.view.HostContext;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import org.greenrobot.eventbus.EventBus;

public class CharterPaymentPresenter extends PermissionPresenter<OrderPaymentView> implements OrderCancelReasonView  {
    /**
     * Set only from the launching intent in onViewCreated. The pay-order, finish and confirm
     * requests all read its carpool or order numbers.
     */
    OrderInfoResponse orderInfo;
    /**
     * Latest pay order, written by LastPayOrderCallback when a load returns a non-empty result and
     * read by ConfirmExpensesCallback for the total amount.
     */
    LastPayOrderInfoResponse lastPayOrder;
    /**
     * True from a confirmation that showed the total fee until the next paySuccess push. It
     * decides whether that push dismisses the dialog or reloads the pay order.
     */
    boolean awaitingPayment = false;

    public CharterPaymentPresenter(@NonNull HostContext hostContext, BaseDialogView dialogView) {
        super(hostContext, dialogView);
    }

    /**
     * Queries the driver's emergency contacts, adding the mobile number only when logged in. The
     * security-center entry is shown only when the response count is zero or less: a count of 0
     * shows it and a count of 2 hides it.
     */
    private void loadEmergencyContacts() {
        GetEmergencyContactRequest request = new GetEmergencyContactRequest();
        if(getUserInfo().isLoggedIn()) {
            request.setUserAccount(getUserInfo().getUserResponse().getMobile());
        }
        new GetEmergencyContactProtocol().request(request, new ProtocolCallback<BaseJsonResponse<ArrayList<GetEmergencyContactResponse>>>() {
            @Override
            public void onSuccess(BaseJsonResponse<ArrayList<GetEmergencyContactResponse>> response) {
                CharterPaymentPresenter.this.getView().setSecurityCenterVisible(response.getCount() <= 0);
            }
        });
    }

    /**
     * The order is stored under the same key that onViewCreated reads back with
     * getSerializableExtra.
     */
    public static Intent createIntent(Context context, OrderInfoResponse orderInfo) {
        Intent intent = new Intent(context, CharterPaymentActivity.class);
        intent.putExtra("KEY_ORDER_INFO", orderInfo);
        return intent;
    }

    /**
     * Requests the latest pay order for the order's carpool number, and LastPayOrderCallback
     * updates lastPayOrder and the view. It is called on create, on resume, on reload, after a
     * paySuccess push when no payment is awaited, and after confirm error 2608.
     */
    final void loadLastPayOrder() {
        LastPayOrderInfoRequest request = new LastPayOrderInfoRequest();
        request.setCarPoolNo(orderInfo.getCarPoolNo());
        new LastPayOrderInfoProtocol().request(request, new LastPayOrderCallback(this));
    }

    @Override
    public void finishOrder() {
        // Builds a status change to 2 for this order, identified by its order type, plate, carpool
        // number and order number, and OrderStatusCallback handles the reply.
        OrderStatusRequest request = new OrderStatusRequest();
        request.setModifyStatus(2);
        request.setOrderType(orderInfo.getOrderType());
        request.setPlateNo(orderInfo.getPlateNo());
        request.setTripCarpoolNo(orderInfo.getCarPoolNo());
        request.setTripOrderNo(orderInfo.getOrderNo());

        // Company id is added only when the global driver info is present, and vehicle model only
        // when its car record is present too. Otherwise both are left unset.
        GetDriverInfoResponse driverInfo = getGlobalConfig().getDriverInfo();
        if(!NullPointUtils.isEmpty(driverInfo)) {
            request.setCompanyId(driverInfo.getLeasesCompanyId());
            if(!NullPointUtils.isEmpty(driverInfo.getCarResponse())) {
                request.setVehicleModel(driverInfo.getCarResponse().getVehicleModel());
            }
        }

        new OrderStatusProtocol().request(request, new OrderStatusCallback(this));
    }

    @Override
    public void confirmExpenses() {
        // Asks the server to confirm the carpool's charges. ConfirmExpensesCallback then takes the
        // total fee from lastPayOrder, so a pay order must have been loaded first.
        CharterPayOrderRequest request = new CharterPayOrderRequest();
        request.setCarPoolNo(orderInfo.getCarPoolNo());
        new CharterPayOrderProtocol().request(request, new ConfirmExpensesCallback(this));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        // The host context is cast to Activity, so this presenter must be hosted by an Activity,
        // normally one started with createIntent's extra.
        Intent intent = ((Activity) this.getContext()).getIntent();
        if(!NullPointUtils.isEmpty(intent)) {
            orderInfo = ((OrderInfoResponse)intent.getSerializableExtra("KEY_ORDER_INFO"));
        }

        // Without an order no pay-order load is made; onResume applies the same guard.
        if(!NullPointUtils.isEmpty(orderInfo)) {
            loadLastPayOrder();
        }
    }

    @Override
    public void reloadPayOrder() {
        // Unlike onViewCreated and onResume, there is no guard here, so orderInfo must already be
        // set when the view asks for a reload.
        loadLastPayOrder();
    }

    /**
     * The emergency-contact tip is reloaded on every resume, and the pay order too when an order is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!NullPointUtils.isEmpty(orderInfo)) {
            loadLastPayOrder();
        }
        loadEmergencyContacts();
    }

    @Override
    public void openSecurityCenter() {
        this.getContext().startActivity(SecurityCenterPresenter.createIntent(this.getContext()));
    }

    /**
     * EventBus delivers this on the main thread, so the view calls inside run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PushEvent event) {
        if(!NullPointUtils.isEmpty(event)) {
            // Only paySuccess pushes are handled. If a confirmation is pending, the flag is
            // cleared and the fee dialog dismissed; otherwise the pay order is reloaded to show
            // its new state.
            if(event.getPushType().equals("paySuccess")) {
                if(this.awaitingPayment) {
                    this.awaitingPayment = false;
                    this.getView().dismissDialog();
                } else {
                    this.loadLastPayOrder();
                }
            }
        }
    }

    /**
     * Handles the finish-order reply. The presenter.super() call binds this callback to the
     * presenter as its enclosing LoadingPresenter instance, the same pattern the other callbacks
     * in this package use.
     */
    static class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {
        final CharterPaymentPresenter presenter;

        OrderStatusCallback(CharterPaymentPresenter presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseJsonResponse<OrderStatusResponse> response) {
            // Acts only on a non-empty result: it plays the completion voice, posts a
            // RecordingEvent with null, and shows a one-button alert. The alert says today's
            // charter trip is over and the shown plate will be unbound automatically; confirming
            // opens the driver home page and closes this one.
            if(!NullPointUtils.isEmpty(response.getResult())) {
                AudioPlayer.INSTANCE.play("voice_order_completed", null);
                EventBus.getDefault().post(new RecordingEvent(null));
                DialogUtils.showSingleButtonAlert(null, "此包车订单今天行程已结束，系统将自动解绑" + this.presenter.orderInfo.getPlateNo() + "，请悉知", this.presenter.getContext(), "我知道了", (dialog, which) -> {
                    this.presenter.getContext().startActivity(DriverHomePresenter.createIntent(this.presenter.getContext()));
                    this.presenter.finishPage();
                });
            }
        }
    }
}
