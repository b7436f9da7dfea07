/*
 * Lets records, detection item names, pattern and time text reach the screen by separate calls,
 * while clearing, refreshing and the no-more state are argument-free PermissionView methods.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.DetectionRecordInfo
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface DetectionView : PermissionView {
    fun showDetectionRecords(list: ArrayList<DetectionRecordInfo>)
    fun startRefresh()
    fun showDetectionItems(list: ArrayList<String>)

    fun showPattern(pattern: String)
    fun clearDetections()
    fun showNoMore()
    fun showTime(time: String)
}
