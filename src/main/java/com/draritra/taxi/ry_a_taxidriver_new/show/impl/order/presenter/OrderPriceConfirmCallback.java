/*
 * Second step of the fare flow started in TaxiCollectionPresenter.showPayInfo. Once the server
 * answers the price check, a confirmation dialog shows the driver's amount, the road fee and the
 * server's abnormal-price message. Confirming dismisses the dialog and submits the same amount and
 * road fee through requestConfirmExpenses.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderPriceConfirmResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ConfirmAmountDialog;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

class OrderPriceConfirmCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderPriceConfirmResponse>> {
	final TaxiCollectionPresenter presenter;
	/**
	 * amount and roadFee are kept from showPayInfo because the price-check request carries no road
	 * fee; both are passed unchanged to the expense request.
	 */
	final String amount;
	final String roadFee;

	OrderPriceConfirmCallback(TaxiCollectionPresenter presenter, String amount, String roadFee) {
        presenter.super();
        this.presenter = presenter;
        this.amount = amount;
        this.roadFee = roadFee;
    }

    @Override
    public void onSuccess(BaseJsonResponse<OrderPriceConfirmResponse> response) {
        ConfirmAmountDialog dialog = new ConfirmAmountDialog(presenter.getContext());
        dialog.showConfirm(amount, roadFee, response.getResult().getAbnormalMsg(),
                () -> {
                    dialog.dismiss();
                    presenter.requestConfirmExpenses(amount, roadFee);
                },
                presenter.orderInfo.getRuleMode() == 2 || presenter.orderInfo.getRuleMode() == 1);

    }
}
