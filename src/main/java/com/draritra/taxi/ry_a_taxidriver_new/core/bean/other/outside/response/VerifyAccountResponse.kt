/*
 * Response holding only an account security code, empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class VerifyAccountResponse(
    var accountSecurityCode: String = ""
) : BaseEntity()
