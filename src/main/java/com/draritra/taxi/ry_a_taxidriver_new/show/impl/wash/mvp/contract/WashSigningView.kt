package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Evaluate page view, which shows the signed state once a non-empty signature URL arrives.
 */
interface WashSigningView : PermissionView {

    fun setSigned(signed: Boolean)
}
