/*
 * Handles the reply to the car pool list request that PreTravelConfirmPresenter.requestCarPoolNos
 * sends when isFinish is false. If the reply carries a non-empty order list, it opens the screen
 * built by CharterTravelingPresenter.newIntent and closes the confirm screen. If the result is
 * null or the list is empty, nothing happens and the confirm screen stays open.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class CarPoolNoListCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>> {
    final PreTravelConfirmPresenter presenter;
    CarPoolNoListCallback(PreTravelConfirmPresenter presenter) {
        // This qualified super call makes the presenter the enclosing instance of the inner
        // LoadingProtocolCallback class.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<CarPoolNoListResponse> response) {
        CarPoolNoListResponse result;
        result = response.getResult();
        if (result != null && !NullPointUtils.isEmpty(result, result.getOrderList())) {
            presenter.getContext().startActivity(CharterTravelingPresenter.newIntent(presenter.getContext(), result));
            presenter.finish();
        }
    }
}
