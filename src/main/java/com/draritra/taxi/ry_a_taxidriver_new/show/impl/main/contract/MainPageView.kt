package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * < main page lifecycle >
 */
interface MainPageView: PageView {

    fun onLoad()
    fun openChargingOrders()
    fun onHide()
    fun onShowDialog()
    fun setCount(count: Int)
    fun onStepNext()
    fun onDismissPage()
    fun onReload()
    fun onClear()
    fun onSave()
    fun onDismiss()
    fun setIndex(index: Int)
    fun onRefreshAll()
    fun onSelectAllItems()
    fun onAccept()
    fun onDecline()
    fun onExpand()
    fun onRetryAction()
    fun onCollapse()
    fun onPageSelected(pageIndex: Int)
}
