/*
 * Sends a single keyword, under the JSON key keyWord, for searching the city list; it stays null
 * until set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

public class SearchCityListRequest extends BaseJsonRequest {

    @SerializedName("keyWord")
    private String mKeyWord;

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }
}
