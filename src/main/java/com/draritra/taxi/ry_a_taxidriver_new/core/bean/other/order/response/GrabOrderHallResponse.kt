/*
 * Holds counts and lists for realtime, reserved and missed orders, plus a total. Each list is
 * nullable and stays null until filled, and each count is its own field, not taken from a list
 * size.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 抢单大厅
 */
class GrabOrderHallResponse : BaseEntity() {
    var realtimeOrders: Int = 0                                     //实时订单量
    var realtimeOrderList: ArrayList<DoListResponse>? = null        //实时订单
    var subscribeOrders: Int = 0                                    //预约订单量
    var subscribeOrderList:ArrayList<DoListResponse>? = null        //预约订单列表
    var missOrders: Int = 0                                         //错单订单量
    var missOrderList: ArrayList<DoListResponse>? = null            //错单订单列表
    var allOrders: Int = 0                                          //总订单量
}
