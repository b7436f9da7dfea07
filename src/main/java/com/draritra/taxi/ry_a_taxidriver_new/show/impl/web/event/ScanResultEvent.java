/*
 * Holds one scan result string as an event object; the constructor sets it and the setter can
 * replace it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class ScanResultEvent extends BaseEntity {

    private String mResult;

    public ScanResultEvent(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        mResult = result;
    }
}
