/*
 * Permission-capable view contract for the signature submit screen; it adds no methods.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface WashSigningSubmitView : PermissionView {
}
