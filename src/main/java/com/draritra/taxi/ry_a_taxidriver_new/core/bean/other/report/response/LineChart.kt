/*
 * One chart point pairing a day label with a Double score, default 0.0.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

@Keep
class LineChart : BaseEntity() {
    // 日期
    var day: String = ""
    // 积分
    var score: Double = 0.0
}
