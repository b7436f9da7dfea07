package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ConfirmExpensesNewResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

/**
 * Handles the expenses response. It goes to the payment page or back home, and certain error codes
 * lead to an alert that returns home.
 */
class ConfirmExpensesCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ConfirmExpensesNewResponse>> {
	final TaxiCollectionPresenter presenter;

	ConfirmExpensesCallback(TaxiCollectionPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        super.onError(errorMsg);
        if (errorMsg.getErrCode() == 2610 ||
                errorMsg.getErrCode() == 2661 ||
                errorMsg.getErrCode() == 2605 ||
                errorMsg.getErrCode() == 2601) {
            DialogUtils.showConfirmAlert(null, errorMsg.getErrMsg(), presenter.getContext(),
                    (dialog, which) -> presenter.navigateHome());
        }
    }

    @Override
    public void onSuccess(BaseJsonResponse<ConfirmExpensesNewResponse> response) {
        if (!NullPointUtils.isEmpty(response.getResult(), response.getResult().getOrderList())) {
            // Only the first order in the list is used, and it replaces the presenter's orderInfo.
            presenter.orderInfo = response.getResult().getOrderList().get(0);
            // Only this exact combination of order status, pay mode and payment status opens the
            // payment page. Unlike navigateHome, this branch does not finish the current page.
            if (presenter.orderInfo.getOrderStatus() == 10 && presenter.orderInfo.getPayModel() == 9 &&
                    presenter.orderInfo.getPaymentStatus().equals("0")) {
                presenter.getContext().startActivity(PendingPaymentPresenter.PaymentPageLauncher.newIntent(presenter.getContext(), presenter.orderInfo));
            } else {
                presenter.navigateHome();
            }
        }
    }
}
