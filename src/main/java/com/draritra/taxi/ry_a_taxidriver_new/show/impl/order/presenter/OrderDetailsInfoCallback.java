/*
 * Applies the order-info response for OrderDetailsPresenter. A non-empty result replaces the
 * presenter's orderInfo and is drawn through showArrival. An empty result changes nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class OrderDetailsInfoCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderInfoResponse>> {
	final OrderDetailsPresenter presenter;

	OrderDetailsInfoCallback(OrderDetailsPresenter presenter) {
        // The qualified super call makes the presenter the enclosing instance of the inherited
        // inner LoadingProtocolCallback, so the inherited loading handling acts on that presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<OrderInfoResponse> response) {
        if (!NullPointUtils.isEmpty(response.getResult())) {
            presenter.orderInfo = response.getResult();
            presenter.getView().showArrival(presenter.orderInfo);
        }
    }
}
