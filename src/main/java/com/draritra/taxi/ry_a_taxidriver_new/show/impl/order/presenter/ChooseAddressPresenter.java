/*
 * Lets the driver search for an address by keyword within a city using AMap POI search, lists the
 * matches, and hands the chosen one back by posting a ChooseAddressEvent before closing. The city
 * starts from the current location and can be changed through a SelectCityEvent from the city
 * picker. Each keyword or city change replaces the query on the single PoiSearchV2 created in
 * onViewCreated. Results arrive asynchronously in the search listener, which rebuilds the shared
 * positions list that onItemClick indexes into.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.ChooseAddressActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.SelectCityEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.AddressListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CarPoolSelectView;
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseAddressPresenter extends PermissionPresenter<AddressListView> implements CarPoolSelectView {
    /**
     * Default search city name, used until a located city name or a SelectCityEvent replaces it.
     */
    private String city = "广州市";
    /**
     * Trimmed search text. When it is empty, no search is run and any search results that arrive
     * are ignored.
     */
    private String keyword = "";
    /**
     * Current matches, rebuilt on each successful search and indexed by onItemClick. It is shown
     * again unchanged when the keyword is empty.
     */
    private ArrayList<PositionInfo> positions = new ArrayList<>();
    private PoiSearchV2 poiSearch;
    private PoiSearchV2.Query query;

    private PositionInfo selectedPosition;

    public static Intent createIntent(Context context) {
        return new Intent(context, ChooseAddressActivity.class);
    }

    public ChooseAddressPresenter(@NonNull HostContext hostContext, BaseDialogView dialogView) {
        super(hostContext, dialogView);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        // The located city replaces the default only when it has a city name, but the tip is shown
        // whenever a location exists.
        PositionInfo locationInfo = LocationHelper.INSTANCE.getLocationInfo();
        if (!NullPointUtils.isEmpty(locationInfo)) {
            if (!NullPointUtils.isEmpty(locationInfo.getCityName())) {
                city = locationInfo.getCityName();
            }

            getView().showAddressTip(city);
        }

        try {
            // The search object is created once with the query field as it stands. searchKeyword
            // and onMessage set a fresh query before each searchPOIAsyn call.
            poiSearch = new PoiSearchV2(getContext(), query);
            poiSearch.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResultV2 poiResult, int rCode) {
                    // Results for a keyword that has since been cleared are dropped, and so are
                    // failed or null responses, which leave the previous list on screen.
                    if (NullPointUtils.isEmpty(keyword)) {
                        return;
                    }
                    if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null
                            || poiResult.getPois() == null) {
                        return;
                    }
                    // Only items with a snippet are kept. The snippet becomes the address line and
                    // the item's toString becomes the name, with city code, city name and
                    // coordinates copied across.
                    positions.clear();
                    for (PoiItemV2 poiItem : poiResult.getPois()) {
                        if (NullPointUtils.isEmpty(poiItem.getSnippet())) {
                            continue;
                        }

                        PositionInfo tem = new PositionInfo();
                        tem.setAddressName(poiItem.toString());
                        tem.setAddress(poiItem.getSnippet());
                        tem.setCityCode(poiItem.getCityCode());
                        tem.setCityName(poiItem.getCityName());
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        tem.setLatitude(latLonPoint.getLatitude());
                        tem.setLongitude(latLonPoint.getLongitude());
                        positions.add(tem);
                    }

                    // The list is shown even when empty, and an empty result also shows a toast
                    // saying no matching address was found.
                    getView().showPositions(positions);

                    if (NullPointUtils.isEmpty(positions)) {
                        ToastUtils.toast("搜索不到相关地址");
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItemV2 poiItem, int rCode) {

                }
            });
        } catch (AMapException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A position rejected by ListUtils.checkPositionRight is ignored. Otherwise the chosen
        // entry is posted to subscribers and the page closes.
        if (!ListUtils.checkPositionRight(position, positions)) {
            return;
        }

        selectedPosition = positions.get(position);

        EventBus.getDefault().post(new ChooseAddressEvent(selectedPosition));
        finishPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SelectCityEvent event) {
        // A new city updates the tip and, if a keyword is set, reruns the search restricted to
        // that city; otherwise the current list is shown again.
        city = event.getCityInfo().getCityName();
        getView().showAddressTip(city);
        if (!NullPointUtils.isEmpty(keyword)) {
            query = new PoiSearchV2.Query(keyword, "", city);
            query.setCityLimit(true);
            poiSearch.setQuery(query);
            poiSearch.searchPOIAsyn();
        } else {
            getView().showPositions(positions);
        }
    }

    @Override
    public void searchKeyword(String keyword) {
        // The keyword is trimmed, so "  " counts as empty and just redisplays the current list.
        // Any other text starts an async search limited to the current city through
        // setCityLimit(true).
        this.keyword = keyword.trim();
        if (!NullPointUtils.isEmpty(this.keyword)) {
            query = new PoiSearchV2.Query(this.keyword, "", city);
            query.setCityLimit(true);
            poiSearch.setQuery(query);
            poiSearch.searchPOIAsyn();
        } else {
            getView().showPositions(positions);
        }
    }

    @Override
    public void openCitySelection() {
        // The chosen city comes back through onMessage(SelectCityEvent).
        getContext().startActivity(SelectCityPresenter.newIntent(getContext()));
    }
}
