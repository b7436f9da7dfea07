package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import android.graphics.Bitmap
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Receives the drawn signature as a Bitmap to save and upload.
 */
interface VideoFrameView : DialogView {
    /**
     * 上传签名图片
     */
    fun uploadSignature(bitmap: Bitmap)
}
