/*
 * Completes the WeChat binding started in WebPresenter.onResp. Once the bind request succeeds, it
 * calls onActionComplete on the owning presenter, which the inner-class constructor also takes as
 * its enclosing instance.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;

class BindWechatCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final WebPresenter presenter;

    BindWechatCallback(WebPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse result) {
        presenter.onActionComplete();
    }
}
