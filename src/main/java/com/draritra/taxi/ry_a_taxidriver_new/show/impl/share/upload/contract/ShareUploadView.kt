package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Presenter side of the share detail screen: the upload button and the share icon.
 */
interface ShareUploadView : DialogView {
    fun openShareRecords()
    fun showShareDialog()
}
