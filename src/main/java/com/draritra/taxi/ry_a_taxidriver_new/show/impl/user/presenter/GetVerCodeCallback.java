/*
 * Handles the reply to the SMS code request that LoginPresenter sends after a captcha passes, and
 * drives the presenter's shared verCodeTimer. On success it toasts the server's result text, sets
 * 60 seconds and starts ticking. On failure it shows the error and sets 0, so the same
 * countDownVerCode call restores the get-code button at once.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

class GetVerCodeCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<String>> {
    final LoginPresenter presenter;

    GetVerCodeCallback(LoginPresenter presenter) {
        // presenter.super() makes the presenter the enclosing instance of this inner callback
        // type.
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
        presenter.getView().showErrorMessage(errorMsg.getErrMsg());
        presenter.verCodeTimer.setDuration(0);
        presenter.countDownVerCode(true);
    }

    @Override
    public void onSuccess(BaseJsonResponse<String> response) {
        presenter.getView().showErrorMessage("");
        ToastUtils.toastInCenter(response.getResult());
        presenter.verCodeTimer.setDuration(60);
        presenter.countDownVerCode(true);
    }
}
