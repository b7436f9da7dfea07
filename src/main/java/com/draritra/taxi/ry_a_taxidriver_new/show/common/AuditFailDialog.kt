package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.AlertDialog
import android.content.Context

/**
 * Tells the driver that the registration audit failed, with the auditor's reason; the driver can
 * only log out or resubmit the documents.
 */
class AuditFailDialog(context: Context) : AlertDialog(context) {
    private var listener: AuditFailListener? = null

    init {
        setTitle("审核未通过")
        setCancelable(false)
        setButton(BUTTON_NEGATIVE, "退出登录") { _, _ -> listener?.onLogout() }
        setButton(BUTTON_POSITIVE, "重新提交") { _, _ -> listener?.onResubmit() }
    }

    fun setListener(listener: AuditFailListener?) {
        this.listener = listener
    }

    /**
     * Shows the reason; an empty one falls back to a general hint.
     */
    fun showMessage(reason: String?) {
        setMessage(if (reason.isNullOrEmpty()) "您的注册资料审核未通过，请修改后重新提交" else reason)
        show()
    }

    interface AuditFailListener {
        fun onLogout()
        fun onResubmit()
    }
}
