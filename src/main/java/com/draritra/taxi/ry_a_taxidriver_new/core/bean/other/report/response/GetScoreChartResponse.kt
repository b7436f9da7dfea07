/*
 * Holds a month's score text and the LineChart points for a score chart, both defaulting empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

@Keep
class GetScoreChartResponse(
    // 月份积分
    var monthScore: String = "",
    // 折线图信息
    var lineChart: ArrayList<LineChart> = arrayListOf()
) : BaseEntity()
