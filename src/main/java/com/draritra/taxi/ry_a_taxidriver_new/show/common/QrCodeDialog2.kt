/*
 * Shows a centered dialog that draws a string as a QR code image with an optional caption beneath
 * it. The constructor reads the screen width, inflates the layout and sizes the window from that
 * width. showQrCode rebuilds the bitmap on each call and then shows the dialog again.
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
import android.widget.TextView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.QrcodeOptUtils
import com.briroria.ruyuetripdriver.R

/**
 * 二维码Dialog
 * */
class QrCodeDialog2(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * 二维码
     * */
    private var qrImage: ImageView
    /**
     * 描述
     * */
    private  var describeText: TextView
    /**
     * 屏幕宽
     * */
    private var screenWidth = 0

    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        // Must be read before setLayoutParams, which derives the window width from it; if the
        // window is null, it stays 0.
        screenWidth = dm.widthPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_activity_qr_code)

        qrImage = findViewById(R.id.ry_iv_qr_code)
        describeText = findViewById(R.id.ry_tv_describe)

        /**
         * 设置窗口大小
         * */
        this.setLayoutParams()

    }

    /**
     * 设置窗口大小
     * */
    private fun setLayoutParams() {
        val win = window
        if (!NullPointUtils.isEmpty(win)) {
            val params = win!!.attributes
            // Uses 70% of the screen width, e.g. a 1080-pixel screen gives 756 pixels.
            params.width = (screenWidth * 0.7).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.alpha = 1.0f
            params.gravity = Gravity.CENTER
            win.attributes = params
        }
        // 点击空白处时，是否销毁弹出框
        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)
    }

    /**
     * 显示二维码
     * */
    fun showQrCode(content: String, describe: String) {
        qrImage.setImageBitmap(QrcodeOptUtils.createQRCode(content, 300))
        // An empty caption hides the text row entirely, so it leaves no blank gap under the code.
        if (describe.isNotEmpty()) {
            describeText.visibility = View.VISIBLE
        } else {
            describeText.visibility = View.GONE
        }
        describeText.text = describe
        // When the dialog is already visible, it is dismissed and shown again with the new image
        // and caption.
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
