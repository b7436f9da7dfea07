/*
 * Handles the reply to a password login. Failure shows the server's error on the page. Success
 * clears that message and passes the account captured when the request was sent to onLoginSuccess,
 * which saves it as the last account. presenter.super() binds this inner callback to the presenter
 * as its enclosing instance.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

class PasswordLoginCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<UserResponse>> {
    final LoginPresenter presenter;
    final String mobile;

    PasswordLoginCallback(LoginPresenter presenter, String mobile) {
        presenter.super();
        this.presenter = presenter;
        this.mobile = mobile;
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public void onFailure(ErrorMsg errorMsg) {
        super.onFailure(errorMsg);
        presenter.getView().showErrorMessage(errorMsg.getErrMsg());
    }

    @Override
    public void onSuccess(BaseJsonResponse<UserResponse> response) {
        presenter.getView().showErrorMessage("");
        presenter.onLoginSuccess(mobile, response);
    }
}
