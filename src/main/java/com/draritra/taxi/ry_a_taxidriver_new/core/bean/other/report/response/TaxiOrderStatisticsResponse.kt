/*
 * Taxi order totals: amount as Double and order count kept as a String.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

@Keep
class TaxiOrderStatisticsResponse : BaseEntity() {
    var orderTotalAmount: Double = 0.0
    var count: String = ""
}
