/*
 * Holds fee and floor values as strings, empty by default, and is Java-serializable.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class MultifunctionalFee(
    var fee: String = "",
    var floor: String = ""
) : BaseEntity(), Serializable
