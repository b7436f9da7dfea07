package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.OnlineDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * < 在线统计视图 >
 */
interface OnlineStatisticsView: PermissionView {

    /**
     * Both the date label and the error message below are nullable, so each needs a fallback.
     */
    fun showTotal(dateLabel: String)
    fun showRange(index: Int, totalPage: Int)
    fun showDistance(totalDistance: Double)
    fun showError(errorMessage: String?)
    fun showOnlineDetails(response: ArrayList<OnlineDetailResponse>)
}
