/*
 * Handles the server reply to a vehicle-binding request: on success it shows the response message
 * as a centred toast and closes the car-binding page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

class BindResultCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final CarBindingPresenter carBindingPresenter;

    BindResultCallback(CarBindingPresenter carBindingPresenter) {
        // LoadingProtocolCallback is an inner class of LoadingPresenter, so the presenter must be
        // passed as the enclosing instance through this qualified super call.
        carBindingPresenter.super();
        this.carBindingPresenter = carBindingPresenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        ToastUtils.toastInCenter(response.getMessage());
        carBindingPresenter.finishPage();
    }
}
