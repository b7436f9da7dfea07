/*
 * Extends PageView with only no-argument callbacks, each a user action such as calling a service
 * line, opening a detail page or starting navigation.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface TipView : PageView {
    fun callCustomerService()
    fun showGroundLocks()
    fun openDeviceDetails()
    fun openComments()
    fun openBillingRules()
    /**
     * Dials the station service phone.
     */
    fun callStationService()
    fun openEnvironment()
    fun openWeChatQrCode()
    fun startNavigation()
    fun openStationInfo()
}
