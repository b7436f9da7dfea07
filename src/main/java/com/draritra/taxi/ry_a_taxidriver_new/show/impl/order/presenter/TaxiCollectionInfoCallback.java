/*
 * Applies the order-info response that TaxiCollectionPresenter requests on each resume. A
 * non-empty result replaces orderInfo, which the push handler, fare checks and submissions all
 * read, and is drawn by showOrderDetail. An empty result leaves the previous order in place.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class TaxiCollectionInfoCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderInfoResponse>> {
	final TaxiCollectionPresenter presenter;

	TaxiCollectionInfoCallback(TaxiCollectionPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<OrderInfoResponse> response) {
        if (!NullPointUtils.isEmpty(response.getResult())) {
            presenter.orderInfo = response.getResult();
            presenter.getView().showOrderDetail(presenter.orderInfo);
        }
    }
}
