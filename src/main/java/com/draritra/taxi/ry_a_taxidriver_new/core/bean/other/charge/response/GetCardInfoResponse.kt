package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * The driver's charge card as GetCardInfo returns it; quota is the points left to pay with, lockQuota
 * the points held back by charges in progress.
 */
class GetCardInfoResponse : BaseEntity() {
    var quota: Double = 0.0
    var lockQuota: Double = 0.0
}
