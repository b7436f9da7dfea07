package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.GetScoreChartResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.GetScoreStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * < 信誉积分统计 视图 >
 */
interface ScoreView: PermissionView {

    /**
     * 信誉积分图表
     */
    fun showScoreChart(response: GetScoreChartResponse)

    /**
     * 信誉分统计
     */
    fun showScoreStatistics(response: GetScoreStatisticsResponse)

    /**
     * 显示统计月份
     */
    fun showMonth(month: String?)
}
