/*
 * Models the current refuel information returned as JSON: a list of ServiceList entries, each
 * pairing a description with a value, both kept as strings. Gson fills the fields through their
 * SerializedName keys, and the two toString methods print the list and each entry for logging.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.util.ArrayList;

/**
 * - @des 获取司机当前的加油信息接口
 */

public class GetCurrentDriverRefuelInfoResponse extends BaseEntity {
    /**
     * Stays null when the JSON has no serviceList key, so callers of getServiceList must handle
     * null as well as an empty list.
     */
    @SerializedName("serviceList")
    private ArrayList<ServiceList> mServiceList;

    public ArrayList<ServiceList> getServiceList() {
        return mServiceList;
    }

    public void setServiceList(ArrayList<ServiceList> mServiceList) {
        this.mServiceList = mServiceList;
    }

    @Override
    public String toString() {
        return "GetCurrentDriverRefuelInfoResponse{" +
                "mServiceList=" + mServiceList +
                '}';
    }

    public static class ServiceList extends BaseEntity {
        @SerializedName("description")
        private String mDescription;

        @SerializedName("value")
        private String mValue;

        public String getDescription() {
            return mDescription;
        }

        public void setDescription(String mDescription) {
            this.mDescription = mDescription;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String mValue) {
            this.mValue = mValue;
        }

        @Override
        public String toString() {
            return "ServiceList{" +
                    "mDescription='" + mDescription + '\'' +
                    ", mValue='" + mValue + '\'' +
                    '}';
        }
    }
}
