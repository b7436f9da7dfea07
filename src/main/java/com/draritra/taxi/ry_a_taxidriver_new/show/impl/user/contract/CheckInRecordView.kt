package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckInRecord
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface CheckInRecordView : PermissionView {
    fun showRecordList(list: ArrayList<CheckInRecord>)
    fun startRefresh()

    /**
     * The station name arrives already as a String.
     */
    fun showStationName(stationName: String)
    fun clearRecords()
    fun showTime(time: String)

    fun showNoMore()
    fun showTimeType(timeType: String)
    /**
     * Time types and stations arrive as separate String lists, and nothing here ties their lengths
     * together.
     */
    fun showTimeTypePicker(list: ArrayList<String>)
    fun showStationPicker(list: ArrayList<String>)
}
