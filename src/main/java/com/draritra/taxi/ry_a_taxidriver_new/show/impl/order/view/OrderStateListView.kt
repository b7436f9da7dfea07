/*
 * Dialog contract that shows loading and refreshes its view from an integer state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface OrderStateListView : DialogView {

    /**
     * 显示加载
     */
    fun showLoading()

    /**
     * 刷新操作
     */
    fun refreshView(state: Int)
}
