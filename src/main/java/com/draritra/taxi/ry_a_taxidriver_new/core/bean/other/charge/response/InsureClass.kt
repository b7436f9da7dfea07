package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * The safe-charge insurance part of CheckOrGetDeductData: the quota it uses and its deductions.
 */
class InsureClass(
    var quotaPreview: Double = 0.0,
    var items: ArrayList<DiscountInfo>? = null
) : BaseEntity()
