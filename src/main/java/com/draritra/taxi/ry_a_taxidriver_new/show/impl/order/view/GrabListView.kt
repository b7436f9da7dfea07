package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderTripListInfo
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * 抢单列表
 */
interface GrabListView : LoadingPageView {

    /**
     * 设置抢单列表
     */
    fun showGrabList(grabsOrderInfo: GrabsOrderInfo)

    /**
     * 设置行程过程
     */
    fun showTripList(tripList: ArrayList<GrabsOrderTripListInfo>)
}
