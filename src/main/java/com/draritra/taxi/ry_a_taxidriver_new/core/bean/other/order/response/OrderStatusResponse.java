/*
 * Wraps an order list response, with Gson filling the orderList key into OrderInfoResponse items.
 * The list starts empty, so an absent key yields no orders rather than null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.util.ArrayList;

/**
 * 订单列表返回bean
 */
public class OrderStatusResponse extends BaseEntity {


    @SerializedName("orderList")
    private ArrayList<OrderInfoResponse> mOrderList = new ArrayList<>();


    public ArrayList<OrderInfoResponse> getOrderList() {
        return mOrderList;
    }

    /**
     * Stores the reference passed, null included, replacing the initial empty list.
     */
    public void setOrderList(ArrayList<OrderInfoResponse> orderList) {
        mOrderList = orderList;
    }

    @Override
    public String toString() {
        return "OrderStatusResponse{" +
                "mOrderList=" + mOrderList +
                '}';
    }
}
