/*
 * Holds one CityInfo in a mutable BaseEntity subclass; the constructor's value can later be
 * replaced through the setter, and neither checks for null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info.CityInfo;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class SelectCityEvent extends BaseEntity {

    private CityInfo mCityInfo;

    public SelectCityEvent(CityInfo cityInfo) {
        mCityInfo = cityInfo;
    }

    public CityInfo getCityInfo() {
        return mCityInfo;
    }

    public void setCityInfo(CityInfo cityInfo) {
        mCityInfo = cityInfo;
    }

}
