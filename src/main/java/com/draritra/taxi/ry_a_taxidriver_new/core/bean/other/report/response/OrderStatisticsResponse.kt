/*
 * Order totals: online time in minutes, summed order amount, and order count kept as text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

@Keep
class OrderStatisticsResponse : BaseEntity() {
    var onlineMin: Int = 0
    var sumOrderAmount = 0.0
    var countOrder: String = ""
}
