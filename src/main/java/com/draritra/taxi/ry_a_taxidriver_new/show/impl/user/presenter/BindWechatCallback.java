/*
 * Handles a successful WeChat bind reply for AccountPresenter: it toasts the server message, then
 * reloads WeChat info so wechatBound and the shown nickname match the server.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

class BindWechatCallback extends AccountPresenter.LoadingProtocolCallback<BaseJsonResponse> {
    final AccountPresenter presenter;

    BindWechatCallback(AccountPresenter presenter) {
        // The qualified super call is needed because LoadingProtocolCallback is an inner class
        // that requires an enclosing presenter instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        ToastUtils.toast(response.getMessage());
        presenter.loadWechatInfo();
    }
}
