/*
 * Response holding an account security code and authorization value, both empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class VerifyAccountForgetPwdResponse(
    var accountSecurityCode: String = "",
    var authorization: String = ""
) : BaseEntity()
