/*
 * Applies the car-pool list reply to the TravelPresenter it was built with, so the presenter can
 * switch to the next order after all pending ones are served. When the result has orders, it saves
 * the work status to preferences. It then replaces the presenter's offAddressOrderNos and
 * allOrders. If there are off-address numbers, it appends each matching order to pendingOrders,
 * makes the first one currentOrder, runs prepareNavigation and shows that order.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

class CarPoolListCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>> {
    final TravelPresenter presenter;

    CarPoolListCallback(TravelPresenter presenter) {
        // Qualified superclass constructor call: the inner LoadingProtocolCallback class gets this
        // presenter as its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<CarPoolNoListResponse> response) {

        if (response.getResult() != null && !NullPointUtils.isEmpty(response.getResult(), response.getResult().getOrderList())) {
            AppRegistry.getPreferences().put(R.string.ry_sp_user_work_status, response.getResult().getWorkStatus());

            presenter.offAddressOrderNos = response.getResult().getOffAddressOrderList();
            presenter.allOrders = response.getResult().getOrderList();
            if (!NullPointUtils.isEmpty(presenter.offAddressOrderNos)) {
                for (String orderNo : presenter.offAddressOrderNos) {
                    for (OrderInfoResponse orderInfo : presenter.allOrders) {
                        if (orderInfo.getOrderNo().equals(orderNo)) {
                            // pendingOrders is appended to, not cleared, so it keeps whatever
                            // entries it already held. Orders come in off-address-list order: off
                            // [B, A] with orders [A, B] adds B and then A.
                            presenter.pendingOrders.add(orderInfo);
                        }
                    }
                }
                presenter.currentOrder = presenter.pendingOrders.get(0);
                presenter.prepareNavigation();
                presenter.getView().showOrder(presenter.currentOrder);
                ArrayList<OrderInfoResponse> activeOrders = new ArrayList<>();
                activeOrders.add(presenter.currentOrder);
                presenter.getView().showOrderList(activeOrders);
                // For source "55" the one-item list shown just above is replaced by the full
                // pendingOrders list.
                if (presenter.currentOrder.getOrderSource().equals("55")) {
                    presenter.getView().showOrderList(presenter.pendingOrders);
                }
            }
        }

    }
}
