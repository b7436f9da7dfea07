/*
 * Handles the passenger-contact reply requested by TravelRoutePresenter.contactPassenger and lets
 * the driver reach the passenger by phone.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DriverPsgContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ContactPhoneDialog;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

class PsgContactCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<DriverPsgContactResponse>> {
    final TravelRoutePresenter presenter;

    PsgContactCallback(TravelRoutePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<DriverPsgContactResponse> response) {
        // When multiplePhone is 1, the whole result is handed to ContactPhoneDialog.showContact.
        // For any other value, an alert tells the driver to dial from the driver mobile it shows.
        if(response.getResult().getMultiplePhone() == 1) {
            new ContactPhoneDialog(this.presenter.getContext()).showContact(response.getResult());
        }
        else {
            DialogUtils.showTwoButtonAlert("请使用"+response.getResult().getDriverMobile()+"进行拨号", null, "返回", "前往拨号", this.presenter.getContext(), (dialog, which) -> {
                // Only the button reported as which == 0 dials, and it uses the passenger-side
                // number from the reply, not the driver mobile shown in the text.
                if (which == 0) {
                    DensityUtils.dialPhone(this.presenter.getContext(), response.getResult().getDriverPsgMobile());
                }
            });
        }
    }
}
