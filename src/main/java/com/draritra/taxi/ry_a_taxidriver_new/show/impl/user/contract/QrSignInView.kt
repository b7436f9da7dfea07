package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckQRCodeSignInResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface QrSignInView: PermissionView {
    /**
     * The check result receives a non-null response, while the sign-in success carries no payload.
     */
    fun showSignInResult(response: CheckQRCodeSignInResponse)
    fun showSignInSuccess()
}
