/*
 * Shows an order passed in through the launching intent and asks the server for a QR code for it.
 * onViewCreated reads the OrderInfoResponse under "KEY_ORDER_RESPONSE", shows it, and sends its
 * order number through GetJsapiQrCodeProtocol. QrCodeCallback later passes the returned string to
 * the view. Without an order in the intent, nothing is shown and no request is made.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GetJsapiQrCodeRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.GetJsapiQrCodeProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderInfoView;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import app.mvp.view.HostContext;

public class PayQrCodePresenter extends PermissionPresenter<OrderInfoView> implements DialogView {

    /**
     * Stays null until onViewCreated finds an order in the intent.
     */
    private OrderInfoResponse orderInfo;

    public PayQrCodePresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    /**
     * Needs orderInfo already set; it is called only from onViewCreated, once the intent has given
     * an order.
     */
    private void requestQrCode() {
        GetJsapiQrCodeRequest request = new GetJsapiQrCodeRequest();
        request.setOrderNo(orderInfo.getOrderNo());
        new GetJsapiQrCodeProtocol().request(request, new QrCodeCallback(this));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // The host context is cast to Activity to read its intent, so any other context type
        // throws ClassCastException here.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            this.orderInfo = (OrderInfoResponse) intent.getSerializableExtra("KEY_ORDER_RESPONSE");
        }
        if (!NullPointUtils.isEmpty(orderInfo)) {
            getView().showOrderInfo(orderInfo);
            requestQrCode();
        }
    }
}
