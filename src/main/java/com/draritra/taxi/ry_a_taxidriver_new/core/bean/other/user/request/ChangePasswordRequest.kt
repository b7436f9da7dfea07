/*
 * Request for a password change, carrying the new password and a nullable account security code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能:修改密码
 */
class ChangePasswordRequest : BaseJsonRequest() {
    var newPassword = ""
    var accountSecurityCode: String? = ""
}
