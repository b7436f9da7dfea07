package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.OnlineDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * < 在线统计视图 >
 */
interface OnlineStatisticsView: PermissionView {

    /**
     * The time range and the month below are display strings; the month may be null.
     */
    fun showTimeRange(timeRange: String)
    fun showHourDays(threeDays: Int, sixDays: Int)
    fun showDistance(totalDistance: Double)
    fun showMonth(month: String?)
    fun showOnlineDetails(response: ArrayList<OnlineDetailResponse>)
}
