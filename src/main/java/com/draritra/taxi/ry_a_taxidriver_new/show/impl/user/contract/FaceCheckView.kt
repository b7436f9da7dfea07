/*
 * A single PermissionView callback receives the FaceCheckResponse plus a separate success flag and
 * an unconstrained Int type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.FaceCheckResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface FaceCheckView : PermissionView {
    fun showFaceCheckResult(response: FaceCheckResponse, success: Boolean, type: Int)
}
