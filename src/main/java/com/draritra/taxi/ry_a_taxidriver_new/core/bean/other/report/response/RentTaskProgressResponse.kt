/*
 * Holds a driver's rent-task progress for a stat date: rent done and valid orders against their
 * thresholds, a reached flag, and percentages as text, which two helpers parse to Double.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable

@Keep
class RentTaskProgressResponse : BaseEntity(), Serializable {
    companion object {
        /**
         * Pinned so serialization compatibility doesn't depend on a class-derived ID that field
         * edits would change.
         */
        private const val serialVersionUID = 5336569032910333273L
    }
    /**
     * 统计日期
     */
    var statDate: String = ""
    /**
     * 是否已达成阈值（true=已达成，false=未达成）
     */
    var thresholdReached: Boolean = false
    /**
     * 完成的规定租金
     */
    var totalAmount: Double = 0.0
    /**
     * 有效完单数
     */
    var totalOrderCount: Int = 0
    /**
     * 司机是否开启了特惠
     */
    var driverRentTaskEnabled: Boolean = false
    /**
     * 完成规定租金百分比
     */
    var amountPercent: String? = ""
    /**
     * 完成规定租金阈值
     */
    var nominalRentAmount: Double = 0.0
    /**
     * 进行百分比
     */
    var orderPercent: String? = ""
    /**
     * 根据租金进度,给出来的阈值
     */
    var thresholdAmount: Double = 0.0
    /**
     * 根据完单情况, 给出来的阈值
     */
    var thresholdOrder: Int = 0

    /**
     * Strips every "%" and parses, so "85.5%" gives 85.5 and null or "" gives 0.0. Other
     * non-numeric text throws NumberFormatException.
     */
    fun getAmountPercentDouble(): Double {
        return amountPercent?.replace("%", "")?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
    }

    /**
     * Same parse as getAmountPercentDouble, on orderPercent: "40%" gives 40.0, null or "" gives
     * 0.0.
     */
    fun getOrderPercentDouble(): Double {
        return orderPercent?.replace("%", "")?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
    }
}
