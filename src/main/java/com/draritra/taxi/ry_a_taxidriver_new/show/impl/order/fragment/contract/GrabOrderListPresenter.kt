/*
 * Declares the actions the grab-order list screen asks of its presenter: choosing the order type,
 * refreshing, item clicks and sort toggling.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface GrabOrderListPresenter: PageView {
    /**
     * 应该加载什么类型的订单(实时单、预约单、漏单)
     */
    fun setOrderType(type: Int)

    /**
     * 刷新订单
     */
    fun refreshOrders()

    /**
     * 点击了列表里的其中一项订单
     */
    fun onItemClick(position: Int)

    /**
     * 切换排序方式
     */
    fun toggleSort()
}
