/*
 * On confirm, empties the list from getOrderOperateRecordList and dismisses the presenter's
 * records dialog if one is set; cancel does nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog

/** 清空记录确认监听. */
class ClearRecordsListener(
    private val response: GetDriverInfoResponse,
    private val presenter: MainPresenter
) : CommonDialog.CommonDialogListener {
    override fun onConfirm() {
        response.getOrderOperateRecordList().clear()
        presenter.recordsDialog?.dismiss()
    }

    override fun onCancel() {}
}
