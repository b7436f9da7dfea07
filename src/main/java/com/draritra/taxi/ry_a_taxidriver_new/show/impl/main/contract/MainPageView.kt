/*
 * Declares the main page's user actions as callbacks with no result; openReward, onMenuItemClick
 * and onOrderClick take a position or index, and the rest take nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * < main page actions >
 */
interface MainPageView: PageView {

    fun openFlowDetails()
    fun openChargingOrders()
    fun openSecurityCenter()
    fun contactCustomerService()
    fun openReward(position: Int)
    fun openOnlineTime()
    fun openPersonalCenter()
    fun relocate()
    /**
     * Reports a granted overlay permission back to the page; this contract has no callback for a
     * denied permission.
     */
    fun onOverlayPermissionGranted()
    fun toggleCarBinding()
    fun openDriverQrCode()
    fun onMenuItemClick(index: Int)
    fun openDailyTask()
    fun openOrderList()
    fun showAcceptSettings()
    fun openCarBinding()
    fun showBadges()
    fun toggleWorkStatus()
    fun openTaxiCollection()
    fun onOrderClick(position: Int)
}
