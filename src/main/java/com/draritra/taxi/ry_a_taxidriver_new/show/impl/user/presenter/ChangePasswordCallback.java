/*
 * After a successful password change, toasts the server message, marks the presenter's
 * passwordChanged flag, opens the driver home page and closes the password page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

class ChangePasswordCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final ChangePasswordPresenter presenter;

    ChangePasswordCallback(ChangePasswordPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        ToastUtils.toastInCenter(response.getMessage());
        // The flag must be set before the page is destroyed; otherwise onDestroy in reset mode
        // logs the user out even though the change succeeded.
        presenter.passwordChanged = true;
        // The home intent is started from the presenter's context before finishPage, so the new
        // page is already launched when this one closes.
        presenter.getContext().startActivity(DriverHomePresenter.createIntent(presenter.getContext()));
        presenter.finishPage();
    }
}
