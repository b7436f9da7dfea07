/*
 * Renders a content string as a QR code and shows it in a centred dialog with no title bar. The
 * dialog is 85% of the screen width. The screen width is read once in init, and setupWindow turns
 * it into the window width. showQrCode builds the bitmap, places it in the image view and shows
 * the dialog again. The dialog closes through the close image or the back key.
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
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.QrcodeOptUtils
import com.briroria.ruyuetripdriver.R

/**
 * @Description 司机端显示二维码
 */
class QrCodeDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * Display width in pixels, captured during init. It stays 0 when no window is available, which
     * then makes the dialog width 0.
     */
    private var screenWidth = 0
    private lateinit var qrImageView: ImageView


    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_translation_qr_code)
        findViewById<ImageView>(R.id.ry_iv_close).setOnClickListener(::onCloseClick)
        qrImageView = findViewById(R.id.ry_iv_qr_code)

        setupWindow()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun setupWindow() {
        val win = window
        if (!NullPointUtils.isEmpty(win)) {
            val attributes = win!!.attributes
            // Example: a 1080-pixel-wide screen gives (1080 * 0.85).toInt() = 918.
            attributes.width = (screenWidth * 0.85).toInt()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.alpha = 1f
            attributes.gravity = Gravity.CENTER
            win.attributes = attributes
        }

        // Outside touches are ignored, but the back key still cancels.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    fun showQrCode(content: String) {
        // The bitmap is built synchronously and set before show(), so the new code is already in
        // place when the dialog appears. The value 400 is passed unchanged to QrcodeOptUtils.
        val bitmap = QrcodeOptUtils.createQRCode(content, 400)
        qrImageView.setImageBitmap(bitmap)
        // A visible dialog is dismissed first, so the call always ends with a fresh show().
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
