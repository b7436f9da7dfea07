/*
 * Holds one city search result, a code and a name read from cityCode and cityName, each "" when
 * its key is absent.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * 城市搜索结果
 */
public class SearchCityListResponse extends BaseEntity {
    @SerializedName("cityCode")
    private String mCityCode = "";           //城市编码
    @SerializedName("cityName")
    private String mCityName = "";           //城市名称


}
