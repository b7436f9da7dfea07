/*
 * Appends the city search reply to SelectCityPresenter's two lists and passes both to the view's
 * showCityList.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info.CityInfo;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

import java.util.ArrayList;

class CityListCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ArrayList<CityInfo>>> {
    final SelectCityPresenter presenter;
    CityListCallback(SelectCityPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(BaseJsonResponse<ArrayList<CityInfo>> response) {
        // This appends rather than replaces, so the lists must be empty beforehand; the search
        // handler clears them before each keyword search. Both lists get the same items in the
        // same order, so a shown position indexes cityInfos in setCount.
        presenter.cityInfos.addAll(response.getResult());
        presenter.cityItems.addAll(presenter.cityInfos);
        presenter.getView().showCityList(presenter.cityItems, presenter.cityInfos);
    }
}
