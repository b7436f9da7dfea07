/*
 * Models a carpool trip listing returned by the server: the trip day, remark, work status and
 * scheduling name, the ticket details and orders in the trip, and three lists of order number
 * strings. Gson fills the annotated fields by key, and the class is also Java-Serializable. The
 * lists start out empty, so a freshly built instance returns empty lists rather than null. Getters
 * hand back the live lists, so callers that add or remove items change this response.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.TicketDetailInfo;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CarPoolNoListResponse extends BaseEntity implements Serializable {
    /**
     * Keeping this value fixed lets previously serialized instances still be read after compatible
     * changes; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1712452807805774039L;
    private int carpoolTicketCheckType  = 0;
    @SerializedName("tripDayStr")
    private String mTripDayStr;
    @SerializedName("tripRemark")
    private String mTripRemark;
    @SerializedName("workStatus")
    private String mWorkStatus;
    @SerializedName("schedulingName")
    private String mSchedulingName;
    @SerializedName("carPoolTicketDetailList")
    private ArrayList<TicketDetailInfo> mCarPoolTicketDetailList = new ArrayList<>();
    @SerializedName("orderList")
    private ArrayList<OrderInfoResponse> mOrderList = new ArrayList<>();
    @SerializedName("orderNoNow")
    private ArrayList<String> mOrderNoNow = new ArrayList<>();
    @SerializedName("onAddressOrderList")
    private ArrayList<String> mOnAddressOrderList = new ArrayList<>();
    @SerializedName("offAddressOrderList")
    private ArrayList<String> mOffAddressOrderList = new ArrayList<>();

    public ArrayList<TicketDetailInfo> getCarPoolTicketDetailList() {
        return mCarPoolTicketDetailList;
    }

    public int getCarpoolTicketCheckType() {
        return carpoolTicketCheckType;
    }

    public ArrayList<String> getOffAddressOrderList() {
        return mOffAddressOrderList;
    }

    public ArrayList<String> getOnAddressOrderList() {
        return mOnAddressOrderList;
    }

    public ArrayList<OrderInfoResponse> getOrderList() {
        return mOrderList;
    }

    public ArrayList<String> getOrderNoNow() {
        return mOrderNoNow;
    }

    public String getSchedulingName() {
        return mSchedulingName;
    }

    public String getTripDayStr() {
        return mTripDayStr;
    }

    public String getTripRemark() {
        return mTripRemark;
    }

    public String getWorkStatus() {
        return mWorkStatus;
    }

    /**
     * Setters replace the list reference, including with null, so getters can return null after a
     * setter call.
     */
    public void setCarPoolTicketDetailList(ArrayList<TicketDetailInfo> carPoolTicketDetailList) {
        mCarPoolTicketDetailList = carPoolTicketDetailList;
    }

    public void setCarpoolTicketCheckType(int carpoolTicketCheckType) {
        this.carpoolTicketCheckType = carpoolTicketCheckType;
    }

    public void setOffAddressOrderList(ArrayList<String> offAddressOrderList) {
        mOffAddressOrderList = offAddressOrderList;
    }

    public void setOnAddressOrderList(ArrayList<String> onAddressOrderList) {
        mOnAddressOrderList = onAddressOrderList;
    }

    public void setOrderList(ArrayList<OrderInfoResponse> orderList) {
        mOrderList = orderList;
    }

    public void setOrderNoNow(ArrayList<String> orderNoNow) {
        mOrderNoNow = orderNoNow;
    }

    public void setSchedulingName(String schedulingName) {
        mSchedulingName = schedulingName;
    }

    public void setTripDayStr(String tripDayStr) {
        mTripDayStr = tripDayStr;
    }

    public void setTripRemark(String tripRemark) {
        mTripRemark = tripRemark;
    }

    public void setWorkStatus(String workStatus) {
        mWorkStatus = workStatus;
    }
}
