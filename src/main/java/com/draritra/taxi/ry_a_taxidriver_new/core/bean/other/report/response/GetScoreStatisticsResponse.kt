package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

// 积分统计
@Keep
class GetScoreStatisticsResponse(
    // 当日积分
    var dayScore: String = "",
    // 当日积分差
    var dayScoreDifference: Int = 0,
    // 当月积分
    var monthScore: String = "",
    // 当月积分增加值
    var monthScoreDifference: Int = 0,
    // 规则链接
    var ruleUrl: String = ""
) : BaseEntity()
