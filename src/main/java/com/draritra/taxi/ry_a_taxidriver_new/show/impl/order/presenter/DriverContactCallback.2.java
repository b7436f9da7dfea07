package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DriverPsgContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ContactPhoneDialog;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;

/**
 * Looks up the passenger contact, and keeps the presenter's contactRequesting flag true while the
 * request is open.
 */
class DriverContactCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<DriverPsgContactResponse>> {
    final TravelPresenter presenter;

    DriverContactCallback(TravelPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        presenter.contactRequesting = true;
    }

    @Override
    public void onResponse(BaseProtocol protocol, HttpResponse httpResponse) {

        // The flag is cleared before super, so showRoute is usable again whatever the outcome.
        presenter.contactRequesting = false;
        super.onResponse(protocol, httpResponse);
    }

    @Override
    public void onSuccess(BaseJsonResponse<DriverPsgContactResponse> response) {
        // When multiplePhone is 1, the numbers are listed in a dialog. Otherwise the alert names
        // the driver number to dial from.
        if (response.getResult().getMultiplePhone() == 1) {
            ContactPhoneDialog dialog = new ContactPhoneDialog(presenter.getContext());
            dialog.showContact(response.getResult());
        } else {
            DialogUtils.showTwoButtonAlert("请使用" + response.getResult().getDriverMobile() + "进行拨号", null, "返回", "前往拨号", presenter.getContext(), (objects, i) -> {
                // Button index 0 dials driverPsgMobile. Any other index only closes the alert.
                if (i == 0) {
                    DensityUtils.dialPhone(presenter.getContext(), response.getResult().getDriverPsgMobile());
                }
            });
        }
    }

}
