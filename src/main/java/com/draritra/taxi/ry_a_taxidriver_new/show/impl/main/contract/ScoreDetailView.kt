package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.ScoreDetail
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * < 积分细则视图 >
 */
interface ScoreDetailView: PermissionView {

    fun clearScoreDetails()
    fun showScoreDetails(data: ArrayList<ScoreDetail>)
    /**
     * Separate from showScoreDetails, so an implementation can end paging without a list.
     */
    fun showNoMore()
    fun startRefresh()
    fun showScoreDetailError(msg: String)
    fun showDate(date: String)
    fun showTimeTypePicker(labels: ArrayList<String>)
}
