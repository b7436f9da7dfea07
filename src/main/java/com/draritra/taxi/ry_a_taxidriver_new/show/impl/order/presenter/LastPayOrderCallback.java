/*
 * Receives the reply to CharterPaymentPresenter.loadLastPayOrder and stores the pay order on that
 * presenter, where ConfirmExpensesCallback later reads it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.LastPayOrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class LastPayOrderCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<LastPayOrderInfoResponse>> {
    final CharterPaymentPresenter presenter;

    LastPayOrderCallback(CharterPaymentPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<LastPayOrderInfoResponse> response) {
        // An empty result changes nothing and keeps any earlier pay order. Otherwise the view gets
        // the pay result with the order number, plus the fee items from the pay order's
        // other-price URL with the flag false.
        if(!NullPointUtils.isEmpty(response.getResult())) {
            this.presenter.lastPayOrder = response.getResult();
            this.presenter.getView().showPayResult(this.presenter.lastPayOrder, this.presenter.orderInfo.getOrderNo());
            this.presenter.getView().showFeeItems(this.presenter.lastPayOrder.getOtherPriceUrl(), false);
        }
    }
}
