package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.AlertDialog
import android.content.Context

/**
 * Asks the driver to confirm withdrawing the registration application; only the confirm button
 * reaches the listener.
 */
class CancelDialog(context: Context) : AlertDialog(context) {
    private var confirmListener: OnConfirmListener? = null

    init {
        setTitle("撤销申请")
        setMessage("撤销后需重新提交注册资料，确定撤销申请吗？")
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
        setButton(BUTTON_POSITIVE, "确定撤销") { _, _ -> confirmListener?.onConfirm() }
    }

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        confirmListener = listener
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
