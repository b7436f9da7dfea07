/*
 * Shows a non-cancelable dialog with one text field for a count, prefilled by showInput. Cancel
 * dismisses it. Confirm passes the field's text to the stored listener, turning an empty field
 * into "0", and leaves dismissing to the listener. The constructor reads the screen width, builds
 * the content and sizes the window to 80% of that width.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import framework.mobile.app.core.listener.OnSingleClickListener
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class InputCountDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private var callback: CountConfirmListener? = null
    private var screenWidth: Int = 0
    private var inputField: EditText

    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_input_count)
        inputField = findViewById(R.id.ry_edt_text)
        findViewById<View>(R.id.ry_btn_cancel).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })
        findViewById<View>(R.id.ry_btn_confirm).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                // Only an empty string becomes "0"; any other text, including spaces, is passed on
                // unchanged.
                callback?.onCountConfirmed(
                    if(inputField.text.toString().isEmpty()){
                        "0"
                    }else{
                        inputField.text.toString()
                    }
                )
            }
        })
        applyWindowLayout()
    }

    private fun applyWindowLayout() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val attrs = window!!.attributes
            attrs.width = (screenWidth * 0.8).toInt()
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            attrs.alpha = 1.0f // 透明度, 浮点值（范围为0-1），0为完全透明，1为完全不透明
            attrs.gravity = Gravity.CENTER
            window.attributes = attrs
        }
        // Both flags are off, so neither an outside touch nor Back closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun showInput(amount: String, callback: CountConfirmListener){
        inputField.setText(amount)
        this.callback = callback
        // If the dialog is already visible, the new text and listener take effect without showing
        // it again.
        if(isShowing)
            return
        show()
    }

    interface CountConfirmListener{
        fun onCountConfirmed(amount: String)
    }

}
