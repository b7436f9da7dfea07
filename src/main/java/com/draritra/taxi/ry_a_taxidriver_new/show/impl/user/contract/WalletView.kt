/*
 * Mirrors OnlineCarWalletView's shape with BillItem bills and a TaxiWalletBalanceResponse: data,
 * title date, time and time type arrive by separate calls, and clearing, refreshing and the
 * no-more state take no arguments.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BillItem
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletBalanceResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface WalletView : PermissionView {
    fun showTimeTypePicker(list: ArrayList<String>)
    fun showWalletBills(bills: ArrayList<BillItem>)

    fun showWalletBalance(response: TaxiWalletBalanceResponse)

    fun showWalletTitle(date: String)
    fun clearWalletBills()
    fun showTime(time: String)
    fun showNoMore()
    fun showTimeType(timeType: String)
    fun startRefresh()
}
