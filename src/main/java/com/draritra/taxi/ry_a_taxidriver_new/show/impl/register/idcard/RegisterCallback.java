/*
 * Handles the reply to the request sent by DriverCardAfterPresenter.submit. It is an inner class
 * of LoadingPresenter, bound to that presenter by presenter.super(). On success it opens the
 * ContractNavigator screen with false and the presenter's canLogout.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;

class RegisterCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final DriverCardAfterPresenter presenter;

    RegisterCallback(DriverCardAfterPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        presenter.getContext().startActivity(ContractNavigator.createIntentWithFlags(presenter.getContext(), false, presenter.canLogout));
    }
}
