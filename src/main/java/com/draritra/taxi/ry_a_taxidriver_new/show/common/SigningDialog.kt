/*
 * Shows a non-cancelable dialog at half the screen width with a signature bitmap for the driver to
 * accept or reject. showSignature stores the listener, sets the image and shows the dialog unless
 * it is already visible. Each button closes the dialog before calling the listener, so the
 * callback runs after the dialog is dismissed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class SigningDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private var callback: SigningListener? = null
    private var screenWidth: Int = 0
    private var signatureView: ImageView

    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_confirm_signing)
        signatureView = findViewById(R.id.ry_iv_signature)
        // The callback is read at click time, so the listener from the latest showSignature call
        // is the one notified.
        findViewById<View>(R.id.ry_btn_cancel).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                dismiss()
                callback?.onCancel()
            }
        })
        findViewById<View>(R.id.ry_btn_ok).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                dismiss()
                callback?.onConfirm()
            }
        })
        applyWindowLayout()
    }

    private fun applyWindowLayout() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val attrs = window!!.attributes
            // Half the screen width, e.g. 540px on a 1080px-wide display.
            attrs.width = (screenWidth * 0.5).toInt()
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            attrs.alpha = 1.0f // 透明度, 浮点值（范围为0-1），0为完全透明，1为完全不透明
            attrs.gravity = Gravity.CENTER
            window.attributes = attrs
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun showSignature(bitmap: Bitmap, callback: SigningListener){
        this.callback = callback
        signatureView.setImageBitmap(bitmap)
        // A visible dialog just takes the new bitmap and listener without showing again.
        if(isShowing)
            return
        show()
    }

    interface SigningListener{
        fun onConfirm()
        fun onCancel()
    }

}
