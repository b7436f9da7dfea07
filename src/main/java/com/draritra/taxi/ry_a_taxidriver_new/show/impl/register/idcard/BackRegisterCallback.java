/*
 * Handles the reply to the back-side registration submit from IdCardBackPresenter. On success it
 * opens the holding-ID-card step with normalProcess true and the presenter's own canLogout flag.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;

class BackRegisterCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final IdCardBackPresenter presenter;

    BackRegisterCallback(IdCardBackPresenter presenter) {
        // The qualified super call makes this presenter the enclosing LoadingPresenter instance,
        // which the inner callback type requires.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        presenter.getContext().startActivity(HoldingIdCardPresenter.createIntentWithFlags(presenter.getContext(),
                true,
                presenter.canLogout));
    }
}
