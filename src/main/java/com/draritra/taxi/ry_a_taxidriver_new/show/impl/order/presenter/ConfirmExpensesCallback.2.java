package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ConfirmExpensesResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

/**
 * After a non-empty result, the order is refetched so that its status and fees match the server.
 * At status 10, RequestOrderInfoCallback then locks the fees.
 */
class ConfirmExpensesCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ConfirmExpensesResponse>> {
    final CharterOrderDetailsPresenter presenter;

    ConfirmExpensesCallback(CharterOrderDetailsPresenter charterOrderDetailsPresenter) {
        charterOrderDetailsPresenter.super();
        presenter = charterOrderDetailsPresenter;
    }

    @Override
    public void onResponse(BaseJsonResponse<ConfirmExpensesResponse> confirmExpensesResponseBaseJsonResponse) {
        if (!NullPointUtils.isEmpty(confirmExpensesResponseBaseJsonResponse.getResult())) {
            presenter.requestOrderInfo();
        }
    }
}
