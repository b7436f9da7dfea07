/*
 * Reports a registration failure in a dialog that only its two buttons can close. showMessage sets
 * the message and, optionally, the cancel button's label, then shows the dialog. The cancel button
 * only closes it. The OK button closes it and then calls the callback registered through
 * setCallback. If no callback was set, OK simply closes the dialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * Description: 司机入驻失败提示
 */
class RegisterFailureDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private val screenWidth: Int
    private val messageText: TextView
    private val cancelButton: Button

    /**
     * Optional; set through setCallback before the user can tap OK for the confirmation to be
     * delivered.
     */
    private var callback: FailureCallback? = null

    init {
        val dm = DisplayMetrics()
        if(!NullPointUtils.isEmpty(window)){
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        // A zero width results when no window is available, which makes the dialog width 0.
        screenWidth = dm.widthPixels

        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.ry_register_dialog_register_failure)

        messageText = findViewById(R.id.ry_tv_remark)
        cancelButton = findViewById(R.id.ry_btn_cancel)

        cancelButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })

        // The dialog closes before the callback runs, so the callback can show this dialog again
        // without it being closed afterwards.
        findViewById<View>(R.id.ry_btn_ok).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
                if(callback != null){
                    callback!!.onConfirm()
                }
            }
        })

        applyWindowLayout()
    }

    private fun applyWindowLayout(){
        val dialogWindow = window
        if (!NullPointUtils.isEmpty(dialogWindow)){
            val lp = dialogWindow!!.attributes
            lp.width = (screenWidth * 0.8).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.alpha = 1.0f
            lp.gravity = Gravity.CENTER
            dialogWindow.attributes = lp
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun setCallback(callback: FailureCallback){
        this.callback = callback
    }

    /**
     * A null message leaves the text view empty.
     */
    fun showMessage(message: String?, remark: String? = null){
        if(isShowing){
            dismiss()
        }

        messageText.text = message
        // A null remark keeps the cancel button's current label. A label set by an earlier call
        // therefore stays until another non-null remark replaces it.
        if(remark != null){
            cancelButton.text = remark
        }

        show()
    }

    interface FailureCallback{
        fun onConfirm()
    }

}
