package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeBillStatOnRyResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeBillStatResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.SelectBillListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface ChargeStatView : PermissionView {
    fun showBillStat(response: GetChargeBillStatResponse)
    /**
     * Takes the plate number; an empty one shows the no-car state.
     */
    fun showPlateNo(plateNo: String)
    fun showBillList(list: ArrayList<SelectBillListResponse>?)
    fun showBillStatOnRy(response: GetChargeBillStatOnRyResponse)
    /**
     * One Boolean shows or hides the detection button.
     */
    fun setDetectionVisible(visible: Boolean)
    fun showDate(date: String)
}
