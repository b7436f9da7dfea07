package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;

/**
 * Shows or hides the emergency contact area from the count the server returns.
 */
class EmergencyContactCallback extends SecurityCenterPresenter.LoadingProtocolCallback<BaseJsonResponse> {
    final SecurityCenterPresenter presenter;

    EmergencyContactCallback(SecurityCenterPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse result) {
        // Any count above 0 shows the contact as set. A count of 0 or less shows it as not set.
        if (result.getCount() > 0) {
            presenter.getView().setContactSet(true);

        } else {
            presenter.getView().setContactSet(false);
        }
    }
}
