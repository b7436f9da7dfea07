/*
 * Lets the signature screen hand a drawn signature bitmap to its presenter, which saves and
 * uploads it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract

import android.graphics.Bitmap
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface WashSubmitView : DialogView {

    /**
     * 保存并上传签名
     */
    fun uploadSignature(bitmap: Bitmap)
}
