/*
 * Handles a successful agreement-save request by closing the agreement dialog and then calling
 * submitRegister on the presenter reached through the given AgreementCallback. Registration is
 * submitted only after the save succeeds.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AgreementDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.QualificationPresenter.AgreementCallback;

class AgreementSaveCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {

    final AgreementCallback callback;
    final AgreementDialog dialog;

    AgreementSaveCallback(AgreementCallback callback, AgreementDialog dialog) {
        // LoadingProtocolCallback is an inner class, so this qualified superclass call makes the
        // callback's presenter its enclosing instance.
        callback.presenter.super();
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        dialog.dismiss();
        callback.presenter.submitRegister();
    }
}
