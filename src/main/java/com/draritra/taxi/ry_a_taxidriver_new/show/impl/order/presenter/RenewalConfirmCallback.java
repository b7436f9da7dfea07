/*
 * Completes either renewal confirmation by submitting the expenses; it reacts to any success reply
 * without reading its body.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;

class RenewalConfirmCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final CharterOrderDetailsPresenter presenter;

    /**
     * The presenter becomes the enclosing instance that the inner LoadingProtocolCallback class
     * requires.
     */
    RenewalConfirmCallback(CharterOrderDetailsPresenter charterOrderDetailsPresenter) {
        charterOrderDetailsPresenter.super();
        presenter = charterOrderDetailsPresenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse renewalConfirmResponseBaseJsonResponse) {
        presenter.submitExpenses();
    }
}
