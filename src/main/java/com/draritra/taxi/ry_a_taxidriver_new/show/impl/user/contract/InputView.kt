package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView

/**
 * Extends PhotoUploadView. cardNo is non-null, so callers must supply text before calling.
 */
interface InputView : PhotoUploadView {
    fun showCardNo(cardNo: String)
}
