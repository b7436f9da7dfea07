/*
 * Carries check status, last phone number and count, defaulting to zero or empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class TicketDetailInfo : BaseEntity(), Serializable {

    companion object {
        /**
         * Pinned so class edits don't break reading earlier serialized copies.
         */
        private const val serialVersionUID: Long = -6401014503526154656L
    }

    var checkStatus: Int = 0
    var lastPhoneNumber: String = ""
    var count: Int = 0
}
