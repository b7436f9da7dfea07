package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.AlertDialog
import android.content.Context

/**
 * Explains why trips are recorded and asks the driver to grant the microphone permission; the
 * listener makes the actual permission request.
 */
class RecordPermissionDialog(context: Context) : AlertDialog(context) {
    private var listener: OnRequestPermissionListener? = null

    init {
        setTitle("开启录音权限")
        setMessage("为保障行程安全，服务中需要录音，请允许使用麦克风权限")
        setCanceledOnTouchOutside(false)
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
        setButton(BUTTON_POSITIVE, "去开启") { _, _ -> listener?.onRequestPermission() }
    }

    fun setOnRequestPermissionListener(listener: OnRequestPermissionListener?) {
        this.listener = listener
    }

    fun showDialog() {
        show()
    }

    fun interface OnRequestPermissionListener {
        fun onRequestPermission()
    }
}
