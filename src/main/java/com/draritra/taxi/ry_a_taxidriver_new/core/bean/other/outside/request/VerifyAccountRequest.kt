/*
 * Request carrying a certificate type (default 1), a password and a validation code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class VerifyAccountRequest(
    var certificateType: Int = 1,
    var password: String = "",
    var validateCode: String = ""
) : BaseJsonRequest()
