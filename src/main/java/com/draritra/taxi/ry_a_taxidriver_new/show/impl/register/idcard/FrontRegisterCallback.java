/*
 * Handles the reply to the front-side registration submit from IdCardFrontPresenter. On success it
 * opens the back-side step with normalProcess true and the presenter's canLogout flag.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;

class FrontRegisterCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final IdCardFrontPresenter presenter;

    FrontRegisterCallback(IdCardFrontPresenter presenter) {
        // The qualified super call makes this presenter the enclosing LoadingPresenter instance,
        // which the inner callback type requires.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        presenter.getContext().startActivity(IdCardBackPresenter.createIntentWithFlags(presenter.getContext(),
                true,
                presenter.canLogout));
    }
}
