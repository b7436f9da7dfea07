/*
 * Turns the passenger-contact lookup into a way to call. Opening and closing the request toggles
 * the presenter's contactBusy flag, which contactPassenger checks, so taps made while a request is
 * pending are ignored. A result with getMultiplePhone equal to 1 goes to a ContactPhoneDialog. Any
 * other value shows a two-button alert with a dial action.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DriverPsgContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ContactPhoneDialog;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;

/**
 * Result handler for contactPassenger's contact request. It keeps contactBusy in step with the request.
 */
class DriverContactCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<DriverPsgContactResponse>> {
    final OrderTripPresenter presenter;

    DriverContactCallback(OrderTripPresenter orderTripPresenter) {
        orderTripPresenter.super();
        presenter = orderTripPresenter;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        presenter.contactBusy = true;
    }

    @Override
    public void onResponse(BaseProtocol httpProtocol, HttpResponse httpResponse) {
        // The flag is cleared before super.onResponse, so it is already false while the parent
        // handles the reply and onSuccess runs.
        presenter.contactBusy = false;
        super.onResponse(httpProtocol, httpResponse);
    }

    @Override
    public void onSuccess(BaseJsonResponse<DriverPsgContactResponse> beanResponse) {
        // Only the value 1 selects the multi-number dialog. Any other value, including 0, takes
        // the alert path below.
        if (beanResponse.getResult().getMultiplePhone() == 1) {
            new ContactPhoneDialog(presenter.getContext()).showContact(beanResponse.getResult());
        } else {
            DialogUtils.showTwoButtonAlert("请使用" + beanResponse.getResult().getDriverMobile() + "进行拨号", null, "返回", "前往拨号",
                    presenter.getContext(), (dialog, which) -> {
                        // The alert text shows getDriverMobile, while the number passed to
                        // dialPhone is getDriverPsgMobile. Only which == 0 dials, and other button
                        // values do nothing here.
                        if (which == 0) {
                            DensityUtils.dialPhone(presenter.getContext(), beanResponse.getResult().getDriverPsgMobile());
                        }
                    });
        }
    }
}
