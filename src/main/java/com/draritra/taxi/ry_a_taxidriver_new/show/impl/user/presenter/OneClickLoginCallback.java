/*
 * Handles the reply to a one-click token login. Failure shows the error in a dialog with a single
 * confirm button. Success hands the result to onLoginSuccess with the mobile taken from the
 * response, since this path has no typed account. presenter.super() binds this inner callback to
 * the presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

class OneClickLoginCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<UserResponse>> {
    final LoginPresenter presenter;

    OneClickLoginCallback(LoginPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public void onFailure(ErrorMsg errorMsg) {
        super.onFailure(errorMsg);
        CommonDialog dialog = new CommonDialog(presenter.getContext());
        dialog.showWithButtons("", errorMsg.getErrMsg(), "确定", null, false, null);
    }

    @Override
    public void onSuccess(BaseJsonResponse<UserResponse> response) {
        presenter.onLoginSuccess(response.getResult().getMobile(), response);
    }

}
