/*
 * Confirm dismisses the given dialog and, when flag is true, ticks dynamic price in the app config
 * dialog; cancel never calls dismiss and, with flag, unticks it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog

class GrabConfirmListener(
    private val flag: Boolean,
    private val presenter: MainPresenter,
    private val dialog: CommonDialog
) : CommonDialog.CommonDialogListener {
    override fun onConfirm() {
        dialog.dismiss()
        if (flag) {
            presenter.appConfigDialog?.setDynamicPriceChecked(true)
        }
    }

    override fun onCancel() {
        if (flag) {
            presenter.appConfigDialog?.setDynamicPriceChecked(false)
        }
    }
}
