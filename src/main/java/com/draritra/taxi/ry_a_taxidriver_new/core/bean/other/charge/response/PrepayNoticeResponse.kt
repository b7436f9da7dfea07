package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Prepayment notice of PrepayNotice: the least amount (or points) a charge starts with, the
 * suggested amount and the margin at which charging stops on its own.
 */
class PrepayNoticeResponse : BaseEntity() {
    var startAmount: Int = 0                    //起充金额
    var currentDefStartAmount: String = "0"     //建议金额
    var thresholdOfStopAutoCharging: Int = 0    //自动停充阈值
}
