package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 运力评估结果
 */
class CapacityAssessmentResultResponse(
        var result: Int = 0,
        var tripOrderNo: String = "",
        var remark: String = ""
) : BaseEntity()
