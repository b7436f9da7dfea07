/*
 * Confirm closes the presenter's order dialog when one is set; cancel does nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog

class DialogDismissListener(private val presenter: MainPresenter) :
    CommonDialog.CommonDialogListener {

    override fun onConfirm() {
        presenter.orderDialog?.dismiss()
    }

    override fun onCancel() {}
}
