package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.ScoreDetail
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * < 积分细则视图 >
 */
interface ScoreDetailView: PermissionView {

    fun onLoadMore()
    fun showScoreDetails(data: ArrayList<ScoreDetail>)
    /**
     * Separate from showScoreDetails, so an implementation can show an empty state without a list.
     */
    fun onEmptyScores()
    fun onRefreshScores()
    fun showScoreDetailError(msg: String)
    fun showDate(date: String)
    fun showLabels(labels: ArrayList<String>)
}
