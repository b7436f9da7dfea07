package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ConfirmExpensesResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

/**
 * Runs after extra fees are saved, with isFinishOrder deciding whether the order status is
 * submitted next.
 */
class ConfirmExpensesCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ConfirmExpensesResponse>> {
    final OrderDetailPresenter presenter;
    final boolean isFinishOrder;

    ConfirmExpensesCallback(OrderDetailPresenter presenter, boolean isFinishOrder) {
        this.presenter = presenter;
        this.isFinishOrder = isFinishOrder;
        presenter.super();
    }

    @Override
    public void onSuccess(BaseJsonResponse<ConfirmExpensesResponse> response) {
        if (!NullPointUtils.isEmpty(response.getResult())) {
            if (this.isFinishOrder) {
                this.presenter.submitOrderStatus();
            } else if (this.presenter.orderInfo.getUseType() == 0) {
                this.presenter.loadOrderInfo();
            } else {
                // A price type above 0 passes -1.0 instead of the total. The view then waits for
                // the "paySuccess" push handled in onMessage.
                this.presenter.getView().showTotalFee(this.presenter.orderInfo.getCostResponse().getDoublePriceType() > 0 ? -1.0d : this.presenter.totalFee, response.getResult().getPayOrderInfo());
                this.presenter.isWaitingForPayment = true;
            }
        }
    }
}
