/*
 * Shows a QR code built from a string in a centred dialog with a back button. init reads the
 * screen width, inflates the layout, binds the image view and sizes the window to 70% of the
 * screen width with a wrapped height. showQrCode builds a new bitmap from the content with
 * QrcodeOptUtils and then shows the dialog again, so the code on screen always matches the last
 * call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.QrcodeOptUtils
import com.briroria.ruyuetripdriver.R

/**
 * 洗车二维码弹框
 */
class WashQrCodeDialog(context:Context):Dialog(context,R.style.ry_dialog_style) {

    private val qrcode:ImageView

    private var screenWidth = 0

    init {
        var displayMetrics = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        // Stays 0 when the window is null, but initWindowParams also skips sizing in that case.
        screenWidth = displayMetrics.widthPixels

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_wash_qr_code)
        qrcode = findViewById(R.id.ry_iv_qr_code)

        val btn_back = findViewById<View>(R.id.ry_btn_back)
        btn_back.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })

        // The back button is the only closing control in the layout, and the back key also works
        // because setCancelable is true.
        initWindowParams()

    }

    private fun initWindowParams() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window!!.attributes
            // Example: a 1080 px wide screen gives a window 756 px wide.
            layoutParams.width = (screenWidth * 0.7).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.alpha = 1f
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    fun showQrCode(content:String){
        // The bitmap is built again on every call, on the calling thread, before the dismiss/show
        // pair, so the image is replaced before the dialog reappears.
        qrcode.setImageBitmap(QrcodeOptUtils.createQRCode(content, 300))

        if (isShowing) {
            dismiss()
        }
        show()
    }

}
