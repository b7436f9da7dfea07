/*
 * Receives the company list from the server and caches it on the DriverInfoNavigator. When asked,
 * it also turns the list into company names for the view's option picker. The navigator passes
 * showList true only from showCompanyList, when nothing was cached yet, and false for its prefetch
 * in onViewCreated.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response.GetCompanyListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.util.ArrayList;

class CompanyListCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ArrayList<GetCompanyListResponse>>> {

    final DriverInfoNavigator navigator;
    final boolean showList;

    CompanyListCallback(DriverInfoNavigator navigator, boolean showList) { navigator.super(); this.navigator = navigator; this.showList = showList;}

    @Override
    public void onSuccess(BaseJsonResponse<ArrayList<GetCompanyListResponse>> response) {
        // A null or empty result leaves the previous cache in place, so an empty refresh does not
        // wipe a list that was already loaded.
        if (!NullPointUtils.isEmpty(response.getResult())) {
            navigator.companyList = response.getResult();
        }

        if (showList) {
            ArrayList<String> companys = new ArrayList<>();
            // Names keep the cached order, so a picked index maps straight back into companyList
            // in onCompanySelected.
            for (GetCompanyListResponse response1 : navigator.companyList) {
                companys.add(response1.getCompanyName());
            }
            navigator.getView().showCompanyOptions(companys);
        }
    }
}
