/*
 * One subsidy line per completed trip: amount, completion time, order number and index, plus a
 * flag marking the order valid.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response

import androidx.annotation.Keep
import com.briroria.draritra.lib_common.base.bean.BaseEntity

@Keep
class RentTaskDetailListResponse(
    /** 单笔补贴 */
    var occurAmount: Double = 0.0,
    /** 完单时间 */
    var occurTime: String = "",
    /** true 单子有效（完成一单对账一单）*/
    var reconciliationOrder: Boolean = false,
    /** 订单号 */
    var tripOrderNo: String = "",
    /** 订单序号 */
    var orderIndex: Int = 0
): BaseEntity()
