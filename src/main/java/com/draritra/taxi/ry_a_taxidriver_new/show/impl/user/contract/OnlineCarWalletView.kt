/*
 * A PermissionView contract where bills, the balance response, a title date, time and time type
 * reach the screen by separate calls, and the time-type picker gets plain String options;
 * clearing, refreshing and the no-more state take no arguments.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarBillItem
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarWalletBalanceResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface OnlineCarWalletView : PermissionView {
    fun showTimeTypePicker(list: ArrayList<String>)
    fun showOnlineCarBills(bills: ArrayList<OnlineCarBillItem>)

    fun showOnlineCarBalance(balance: OnlineCarWalletBalanceResponse)
    fun showOnlineCarTitle(date: String)
    fun clearOnlineCarBills()
    fun showTime(time: String)
    fun showNoMore()
    fun showTimeType(timeType: String)
    fun startRefresh()
}
