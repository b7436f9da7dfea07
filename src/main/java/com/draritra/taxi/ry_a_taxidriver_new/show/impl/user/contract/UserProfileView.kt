/*
 * Declares the personal center contract on top of DialogView, covering account, wallet, charging,
 * service and information entries. Every method takes no arguments and returns nothing, so
 * whatever an entry needs must come from the implementing screen or its presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * The personal center's entries: one method per entry the driver taps, each opening its page or
 * dialog.
 */
interface UserProfileView : DialogView{

    fun onSwitchBusiness()

    fun openMyAccount()

    fun openPowerRecharge()

    fun openAccount()

    fun requestIcbcRegister()

    fun openWalletBills()

    fun openLogisticsAddress()

    fun openSmartTour()

    fun openOnlineCarBill()

    fun openOilStations()

    fun openOrderList()

    fun openDetectionEntry()

    fun openSecurityCenter()

    fun openWxService()

    fun openWashCarList()

    fun openBlackPoints()

    fun showRepairPoints()

    fun openCustomerService()

    fun openListenTesting()

    fun showBadges()

    fun openChargeScan()

    fun openChargeBill()

    fun openAboutUs()

    fun onRegisterStatusClick()

}
