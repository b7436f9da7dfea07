/*
 * Reacts to a successful mileage confirmation from PreTravelConfirmPresenter.confirmMileage: with
 * isFinish set the screen closes. Otherwise the car pool list is requested for the same order, and
 * CarPoolNoListCallback decides whether to move on.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

class ConfirmMileCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final PreTravelConfirmPresenter presenter;
    ConfirmMileCallback(PreTravelConfirmPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(BaseJsonResponse response) {
        if (presenter.isFinish) {
            presenter.finish();
        } else {
            presenter.requestCarPoolNos(presenter.orderInfo);
        }
    }
}
