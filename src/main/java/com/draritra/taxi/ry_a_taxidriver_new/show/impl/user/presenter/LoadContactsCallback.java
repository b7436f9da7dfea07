/*
 * On a successful contact list request, stores the returned list as the presenter's contacts and
 * passes it to the view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetEmergencyContactResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.util.ArrayList;

class LoadContactsCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ArrayList<GetEmergencyContactResponse>>> {
    final EmergencyContactPresenter presenter;

    LoadContactsCallback(EmergencyContactPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<ArrayList<GetEmergencyContactResponse>> response) {
        // When the result is reported empty, both contacts and the view keep what they had; if the
        // first load returns nothing, contacts stays null.
        if (!NullPointUtils.isEmpty(response.getResult())) {
            // The returned list object is kept as is, and DeleteContactCallback later removes rows
            // from this same list in place.
            presenter.contacts = response.getResult();
            presenter.getView().showContacts(presenter.contacts);
        }
    }
}
