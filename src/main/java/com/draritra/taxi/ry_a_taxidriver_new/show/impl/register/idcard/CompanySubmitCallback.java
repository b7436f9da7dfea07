/*
 * On a successful company submission, starts the ID-card front screen from the navigator's
 * context. It passes true as the first flag and carries over the navigator's canLogout, so the
 * logout setting follows the driver to the next step.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

class CompanySubmitCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {

    final DriverInfoNavigator navigator;

    CompanySubmitCallback(DriverInfoNavigator navigator) {navigator.super(); this.navigator = navigator;}

    @Override
    public void onSuccess(BaseJsonResponse response) {
        navigator.getContext().startActivity(IdCardFrontPresenter.createIntentWithFlags(navigator.getContext(), true, navigator.canLogout));
    }
}
