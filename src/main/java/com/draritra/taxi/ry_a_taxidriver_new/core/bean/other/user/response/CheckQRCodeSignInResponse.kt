/*
 * Carries whether a QR code sign-in is allowed, with its code id, address and message; canSignIn
 * defaults to false.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class CheckQRCodeSignInResponse(
    var canSignIn: Boolean = false,
    var qrcodeId: String = "",
    var signAddress: String = "",
    var msg: String = ""
) : BaseEntity(), Serializable
