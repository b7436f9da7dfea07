/*
 * Receives the nation list requested by IdCardFrontPresenter.onNationClick, fills the presenter's
 * nationOptions with each entry's description in server order, and opens the picker.
 * onNationSelected indexes the same list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response.GetNationsResponse;

import java.util.ArrayList;

class NationsCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ArrayList<GetNationsResponse>>> {
    final IdCardFrontPresenter presenter;

    NationsCallback(IdCardFrontPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<ArrayList<GetNationsResponse>> response) {
        // Clearing first keeps repeated clicks from piling up duplicate entries.
        presenter.nationOptions.clear();
        for (GetNationsResponse nationResource : response.getResult()) {
            presenter.nationOptions.add(nationResource.getDescription());
        }

        presenter.getView().showNationOptions(presenter.nationOptions);
    }
}
