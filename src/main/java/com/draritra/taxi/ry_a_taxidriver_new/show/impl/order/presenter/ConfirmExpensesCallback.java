/*
 * Receives the reply to CharterPaymentPresenter.confirmExpenses and updates that presenter's
 * fields and view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ConfirmExpensesResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class ConfirmExpensesCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ConfirmExpensesResponse>> {
    final CharterPaymentPresenter presenter;

    ConfirmExpensesCallback(CharterPaymentPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorMsg msg) {
        super.onError(msg);
        // After the default error handling, error code 2608 also triggers a reload of the latest
        // pay order.
        if(msg.getErrCode() == 2608) {
            this.presenter.loadLastPayOrder();
        }
    }

    @Override
    public void onSuccess(BaseJsonResponse<ConfirmExpensesResponse> response) {
        // The fee is shown only for a non-empty result on an order whose use type is not 0. The
        // total is parsed from lastPayOrder's sum string, for example "88.5" becomes 88.5, so a
        // pay order must already be loaded. awaitingPayment is then set, so the next paySuccess
        // push dismisses the dialog.
        if(!NullPointUtils.isEmpty(response.getResult()) && this.presenter.orderInfo.getUseType() != 0) {
            this.presenter.getView().showTotalFee(Double.parseDouble(this.presenter.lastPayOrder.getSumPayAmount()), response.getResult().getPayOrderInfo());
            this.presenter.awaitingPayment = true;
        }
    }
}
