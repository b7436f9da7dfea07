/*
 * Shows the string returned by the QR code request from PayQrCodePresenter through the view's
 * showMessage, and ignores an empty result.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class QrCodeCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<String>> {
    final PayQrCodePresenter presenter;
    QrCodeCallback(PayQrCodePresenter presenter) {
        // Makes the presenter the enclosing instance of the inner LoadingProtocolCallback.
        presenter.super();
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(BaseJsonResponse<String> response) {
        if (!NullPointUtils.isEmpty(response.getResult())) {
            presenter.getView().showMessage(response.getResult());
        }
    }
}
