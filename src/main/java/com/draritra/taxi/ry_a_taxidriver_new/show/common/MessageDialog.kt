package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.AlertDialog
import android.content.Context

/**
 * Description: 提示弹窗. Shows one message with a single confirm button that closes it.
 */
class MessageDialog(private val context: Context) {

    fun show(message: String?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
