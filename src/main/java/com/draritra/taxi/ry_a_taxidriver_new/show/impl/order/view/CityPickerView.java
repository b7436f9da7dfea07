/*
 * Extends PermissionView with a city-list callback and a single-name callback.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info.CityInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;

public interface CityPickerView extends PermissionView {
    /**
     * The index entries and the CityInfo list are passed as two separate ArrayLists in one call,
     * so the implementer gets both together.
     */
    void showCityList(ArrayList<BaseIndexPinyinBean> indexList, ArrayList<CityInfo> cities);

    void showCityName(String name);
}
