/*
 * Holds a city's code and name, which Gson reads and writes under the cityCode and cityName keys,
 * plus a hot-city flag. The class extends the pinyin index bean so a city can be placed in an
 * alphabetically indexed list, and getTarget gives the base class the city name as the text to
 * index by.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.bean.BaseIndexPinyinBean;

/**
 * @desc : 城市实体
 */
public class CityInfo extends BaseIndexPinyinBean {

    /**
     * 城市代码
     */
    @SerializedName("cityCode")
    private String mCityCode;

    /**
     * 城市名称
     */
    @SerializedName("cityName")
    private String mCityName;

    /**
     * 是否是热门城市
     */
    private boolean mIsHotCity;

    public String getCityCode() {
        return mCityCode;
    }

    public String getCityName() {
        return mCityName;
    }

    public boolean getIsHotCity() {
        return mIsHotCity;
    }

    /**
     * Supplies the city name as the index target. A null name is passed through unchanged.
     */
    @Override
    public String getTarget() {
        return mCityName;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public void setIsHotCity(boolean hotCity) {
        mIsHotCity = hotCity;
    }

    @Override
    public String toString() {
        return "CityInfo{" +
                "mCityCode='" + mCityCode + '\'' +
                ", mCityName='" + mCityName + '\'' +
                ", mIsHotCity=" + mIsHotCity +
                '}';
    }
}
