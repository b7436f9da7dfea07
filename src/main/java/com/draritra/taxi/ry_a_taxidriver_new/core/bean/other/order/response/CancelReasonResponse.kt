/*
 * Mutable cancel reason: an integer value plus description, defaulting to 0 and empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CancelReasonResponse(
        var value: Int = 0,
        var description: String = ""
) : BaseEntity()
