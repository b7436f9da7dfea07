package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * < main page action >
 */
interface MainActionView: PageView {

    fun toggleWorkStatus()
    fun openChargingOrders()
    fun openFlowDetails()
    fun setProgress(progress: Int)
    fun onNext()
    fun onClose()
    fun onBackPressed()
    fun onReset()
    fun onSubmit()
    fun setTabIndex(index: Int)
    fun onSelectAll()
    fun onConfirm()
    fun onCancel()
    fun onUpdate()
    fun onRetryLoad()
}
