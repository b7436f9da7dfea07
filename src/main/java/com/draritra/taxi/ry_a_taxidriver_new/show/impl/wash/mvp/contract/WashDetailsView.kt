/*
 * Actions the details screen asks of its presenter: view the signed receipt photo, give the order
 * back, or start signing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface WashDetailsView : DialogView {

    /**
     * 显示签收单图片
     */
    fun showSignPhoto()

    /**
     * 退回
     */
    fun confirmGiveBack()

    /**
     * 签收
     */
    fun openSigning()
}
