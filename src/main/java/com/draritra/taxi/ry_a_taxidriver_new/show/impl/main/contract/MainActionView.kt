/*
 * Declares the main page's user actions as callbacks with no result; only selectDriverTypeTab and
 * onMenuItemClick carry an index.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * < main page action >
 */
interface MainActionView: PageView {

    fun toggleWorkStatus()
    fun openChargingOrders()
    fun openFlowDetails()
    fun selectDriverTypeTab(index: Int)
    fun openOnlineTime()
    fun openPersonalCenter()
    fun onBackPressed()
    /**
     * A retry entry for going on duty, kept apart from toggleWorkStatus.
     */
    fun retryGoOnDuty()
    fun openCarBinding()
    fun onMenuItemClick(index: Int)
    fun relocate()
    fun openMessageCenter()
    fun closeListeningList()
    fun openDriverQrCode()
    fun openListenTesting()
}
