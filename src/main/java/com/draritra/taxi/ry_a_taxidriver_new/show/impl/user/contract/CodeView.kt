/*
 * Extends DialogView with four actions; only showCodeResult carries data, a success flag plus
 * nullable text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface CodeView : DialogView {
    fun requestDetection()
    fun goHome()
    fun openAlipay()
    fun showCodeResult(isSuccess: Boolean, text: String?)
}
