package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Clears the signature pad.
 */
interface SubmitResultView : PermissionView {
    /**
     * 清除签名
     */
    fun clearSignature()
}
