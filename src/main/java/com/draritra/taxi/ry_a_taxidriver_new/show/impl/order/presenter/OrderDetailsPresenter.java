/*
 * Drives the order arrival screen. newIntent packs a whole OrderInfoResponse into the launching
 * intent, and onViewCreated reads it back into orderInfo and shows it at once, with no network
 * call. When the view reports an empty state, showEmpty requests the order again by its order and
 * carpool numbers. OrderDetailsInfoCallback then writes the fresh result into orderInfo and
 * redraws. orderInfo is package-visible so that callback can replace it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TaxiOrderDetailsActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderArrivalView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderLoadingView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import app.mvp.view.HostContext;

public class OrderDetailsPresenter extends PermissionPresenter<OrderArrivalView> implements OrderLoadingView {

    OrderInfoResponse orderInfo;

    public OrderDetailsPresenter(@NonNull HostContext hostContext, BaseDialogView dialogView) {
        super(hostContext, dialogView);
    }

    /**
     * 进入界面的新建Intent
     *
     * @param context  the context
     * @param orderInfo 当前订单
     * @return 新建的intent
     */
    public static Intent newIntent(Context context, OrderInfoResponse orderInfo) {
        Intent intent = new Intent(context, TaxiOrderDetailsActivity.class);
        // The key must match the literal read back in onViewCreated, where the extra is read as a
        // Serializable.
        intent.putExtra("KEY_ORDER_INFO", orderInfo);
        return intent;
    }
    
    /**
     * Needs orderInfo already set, from the intent or an earlier response, because its order and
     * carpool numbers key the request.
     */
    private void requestOrderInfo() {
        OrderInfoRequest request = new OrderInfoRequest();
        request.setOrderNo(orderInfo.getOrderNo());
        request.setCarPoolNo(orderInfo.getCarPoolNo());
        new OrderInfoProtocol().request(request, new OrderDetailsInfoCallback(this));
    }

    @Override
    public void showEmpty() {
        requestOrderInfo();
    }

    @Override
    public void onViewCreated(Bundle savedState, View view) {
        super.onViewCreated(savedState, view);
        // Assumes the host context is an Activity; any other context makes this cast throw
        // ClassCastException.
        Intent intent = ((Activity)getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            orderInfo = (OrderInfoResponse) intent.getSerializableExtra("KEY_ORDER_INFO");
        }
        // If the intent carried no order, nothing is shown until showEmpty triggers a request.
        if (!NullPointUtils.isEmpty(orderInfo)) getView().showArrival(orderInfo);
    }
}
