/*
 * Evaluate-screen actions: open the signature page, or submit a star rating, which is rejected
 * unless above zero.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface WashEvaluateView : DialogView {

    /**
     * 打开签名页面
     */
    fun openSigning()

    fun submitRating(rating: Float)
}
