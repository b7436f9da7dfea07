package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import android.graphics.Bitmap
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Receives an extracted thumbnail as a Bitmap.
 */
interface VideoFrameView : DialogView {
    /**
     * 缩略图提取成功
     */
    fun showFrame(bitmap: Bitmap)
}
