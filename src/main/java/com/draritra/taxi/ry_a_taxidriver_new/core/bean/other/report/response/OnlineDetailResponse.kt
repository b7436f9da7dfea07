/*
 * One day's online record: date, weekday text and online hours as Double, defaulting empty or
 * zero.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

@Keep
class OnlineDetailResponse(
    // 日期
    var date: String = "",
    // 周几
    var day: String = "",
    // 在线时长（小时）
    var effectiveHour: Double = 0.0
): BaseEntity()
