/*
 * Requests the current driver's refuel information for one device id. The id is serialized under
 * the snake_case key device_id, unlike the camelCase keys of the sibling requests.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * 获取当前司机加油信息接口的Request
 */

public class GetCurrentDriverRefuelInfoRequest extends BaseJsonRequest {
    /**
     * 设备id
     */
    @SerializedName("device_id")
    private String mDeviceId;

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    @Override
    public String toString() {
        // Unlike most sibling requests, this omits super.toString(), so inherited fields do not
        // appear.
        return "GetCurrentDriverRefuelInfoRequest{" +
                "mDeviceId='" + mDeviceId + '\'' +
                '}';
    }
}
