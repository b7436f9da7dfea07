/*
 * Holds one billing-rule time slot with its prices. Each price property keeps the raw string it
 * was given and passes it through DensityUtils.parseAndFormat on every read, so the stored value
 * stays unformatted. isCurrentTime turns the integer flag into a Boolean.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * DESCRIBE: 计费规则
 */
class BillingRules(
    var id: Int = 0,
    var startTime: String = "",
    var endTime: String = "",
    var groupKey: String = "",
    var equipmentModel: String? = "",
    var currentTimeFlag: Int = 0,
    var isShowTime: Boolean = false
) : BaseEntity() {

    /**
     * Formatting happens in the getter, not on assignment; what comes back for blank or
     * non-numeric text depends on DensityUtils.
     */
    var elecPrice: String = ""
        get() = DensityUtils.parseAndFormat(field)

    var servicePrice: String = ""
        get() = DensityUtils.parseAndFormat(field)

    var discountElecPrice: String = ""
        get() = DensityUtils.parseAndFormat(field)

    var discountServicePrice: String = ""
        get() = DensityUtils.parseAndFormat(field)

    var discountValue: String = ""
        get() = DensityUtils.parseAndFormat(field)

    var totalPrice: String = ""
        get() = DensityUtils.parseAndFormat(field)

    var discountTotalPrice: String = ""
        get() = DensityUtils.parseAndFormat(field)

    /**
     * True only when currentTimeFlag is exactly 1; 0 or any other value gives false.
     */
    val isCurrentTime: Boolean
        get() = currentTimeFlag == 1
}
