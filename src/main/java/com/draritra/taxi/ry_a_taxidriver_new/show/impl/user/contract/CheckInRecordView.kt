package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckInRecord
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface CheckInRecordView : PermissionView {
    fun showRecordList(list: ArrayList<CheckInRecord>)
    fun showRecordEmpty()

    /**
     * The month arrives already as a String, so formatting it is the caller's concern.
     */
    fun showRecordTitle(month: String)
    fun hideRecordLoading()
    fun showRecordError(text: String)

    fun clearRecords()
    fun showRecordMessage(text: String)
    /**
     * Dates and tags arrive as separate String lists, and nothing here ties their lengths
     * together.
     */
    fun showRecordDates(list: ArrayList<String>)
    fun showRecordTags(list: ArrayList<String>)
}
