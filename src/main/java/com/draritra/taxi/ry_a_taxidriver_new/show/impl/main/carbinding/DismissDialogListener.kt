/*
 * Confirm closes both the dialog passed in and, if set, the presenter's app config dialog; cancel
 * does nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog

/** 直接关闭弹窗监听. */
class DismissDialogListener(
    private val dialog: CommonDialog,
    private val presenter: MainPresenter
) : CommonDialog.CommonDialogListener {
    override fun onConfirm() {
        dialog.dismiss()
        presenter.appConfigDialog?.dismiss()
    }

    override fun onCancel() {}
}
