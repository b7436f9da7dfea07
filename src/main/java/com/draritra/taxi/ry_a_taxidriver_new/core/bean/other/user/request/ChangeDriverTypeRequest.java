/*
 * Sends the driver type to switch to under the driverType key; the type starts at 0 and changes
 * only through setDriverType.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 切换司机类型的Request
 */

public class ChangeDriverTypeRequest extends BaseJsonRequest {
    /**
     * 司机类型
     */
    @SerializedName("driverType")
    private int mDriverType = 0;

    public int getDriverType() {
        return mDriverType;
    }

    public void setDriverType(int mDriverType) {
        this.mDriverType = mDriverType;
    }
}
