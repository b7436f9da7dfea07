/*
 * Immutable, Serializable pair of a cancel party string and its id, both non-null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class CancelParty(
        val cancelParty: String,
        val id: String
) : BaseEntity(), Serializable
