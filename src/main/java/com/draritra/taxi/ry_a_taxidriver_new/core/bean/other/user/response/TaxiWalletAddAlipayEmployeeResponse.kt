/*
 * Holds the sign URL string from a response, defaulting to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TaxiWalletAddAlipayEmployeeResponse(
    var signUrl:String = ""
): BaseEntity()
