/*
 * Asks for a list of orders to move to one new status: a single integer status code is applied to
 * every order identifier in the list, and both values are serialized under fixed JSON keys.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

import java.util.ArrayList;

/**
 * @desc : 修改订单状态请求实体
 */
public class ChangeOrderStatusRequest extends BaseJsonRequest {

    /**
     * 修改状态
     */
    @SerializedName("modifyStatus")
    private int mModifyStatus;

    /**
     * 订单列表
     */
    @SerializedName("orderList")
    private ArrayList<String> mOrderList;

    /**
     * Returns 0 if the status was never set, and that 0 is what gets serialized as modifyStatus.
     */
    public int getModifyStatus() {
        return mModifyStatus;
    }

    public ArrayList<String> getOrderList() {
        return mOrderList;
    }

    public void setModifyStatus(int mModifyStatus) {
        this.mModifyStatus = mModifyStatus;
    }

    /**
     * Stores the given list reference. Passing null leaves orderList null.
     */
    public void setOrderList(ArrayList<String> mOrderList) {
        this.mOrderList = mOrderList;
    }

    @Override
    public String toString() {
        return "ChangeOrderStatusRequest{" +
                "mModifyStatus=" + mModifyStatus +
                ", mOrderList=" + mOrderList +
                "} " + super.toString();
    }
}
