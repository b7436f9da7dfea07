package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckQRCodeSignInResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface QrSignInView: PermissionView {
    /**
     * The success path receives a non-null response, while the error path carries no payload.
     */
    fun showSignInResult(response: CheckQRCodeSignInResponse)
    fun showSignInError()
}
