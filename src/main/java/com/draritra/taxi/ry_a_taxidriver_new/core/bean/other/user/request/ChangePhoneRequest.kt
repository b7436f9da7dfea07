/*
 * Request for a phone number change, carrying the validation code, the old and new numbers, and a
 * nullable security code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能:修改手机号
 */
class ChangePhoneRequest : BaseJsonRequest() {
    var validateCode = ""
    var oldMobile = ""
    var newMobile = ""
    var accountSecurityCode: String? = ""
}
