package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView

/**
 * Presenter side of the record upload screen: picture type, picture pick and submit.
 */
interface UploadActionView : ImagePickerView {
    fun setPictureType(uploadType: Int)
    fun pickPicture()
    fun submit(remark: String)
}
