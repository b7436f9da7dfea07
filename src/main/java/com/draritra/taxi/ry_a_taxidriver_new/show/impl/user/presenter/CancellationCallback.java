/*
 * Handles a successful account cancellation request by toasting the server's message and closing
 * the cancellation page through its presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

class CancellationCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final AccountCancellationPresenter presenter;

    CancellationCallback(AccountCancellationPresenter presenter) {
        // The qualified super call makes the presenter the enclosing instance of the inherited
        // inner class, so a callback cannot be built without one.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        ToastUtils.toastInCenter(response.getMessage());
        presenter.finishPage();
    }
}
