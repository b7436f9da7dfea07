/*
 * Declares what the grab-order list presenter can ask its screen to show: order type, sort mode,
 * the whole list or one changed row, error, empty and waiting states, and messages, with loading
 * calls inherited from LoadingPageView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DoListResponse

import java.util.ArrayList

interface GrabOrderListView : LoadingPageView {
    /**
     * 隐藏等待提示
     */
    fun dismissWaiting()

    /**
     * 订单界面切换了
     */
    fun showOrderType(type: Int)

    /**
     * 显示当前的订单列表排序方式
     */
    fun showSortType(type: Int)

    /**
     * 列表中某一项数据更新了
     */
    fun notifyItemChanged(position: Int)

    /**
     * 显示数据加载失败
     */
    fun showLoadError()

    /**
     * 显示空状态
     */
    fun showEmptyState()

    /**
     * 更新当前列表
     */
    fun showOrders(orders: ArrayList<DoListResponse>)

    /**
     * 显示一个消息
     */
    fun showMessage(message: String)
}
