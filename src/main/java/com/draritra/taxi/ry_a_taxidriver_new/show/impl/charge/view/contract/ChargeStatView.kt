package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeBillStatOnRyResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeBillStatResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.SelectBillListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface ChargeStatView : PermissionView {
    fun showBillStat(response: GetChargeBillStatResponse)
    /**
     * Takes only a message string, with no error code.
     */
    fun showStatError(message: String)
    fun showBillList(list: ArrayList<SelectBillListResponse>?)
    fun showBillStatOnRy(response: GetChargeBillStatOnRyResponse)
    /**
     * One Boolean drives both loading states, unlike the paired show and hide calls in other
     * views.
     */
    fun setStatLoading(loading: Boolean)
    fun showStatMessage(message: String)
}
