/*
 * Serializable cancel reason class with its id and the parties that may cancel under it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class OrderCancelReasonResponse(
        val cancelPartyList: ArrayList<CancelParty>,
        val className: String,
        val id: String
) : BaseEntity(), Serializable
