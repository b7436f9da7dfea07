/*
 * Shows a message in a full-width dialog that neither the back key nor an outside tap can close.
 * It has no close control of its own, so the caller must dismiss it. showToast sets the text and
 * optional size, then shows or re-shows the dialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * Description: 吐司弹窗
 */
class ToastDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    private val contentText: TextView

    init {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.ry_dialog_toast)

        contentText = findViewById(R.id.ry_tv_content)
        applyWindowLayout()
    }

    private fun applyWindowLayout(){
        val dialogWindow = window
        if (!NullPointUtils.isEmpty(dialogWindow)){
            val lp = dialogWindow!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.alpha = 1.0f
            lp.gravity = Gravity.CENTER
            dialogWindow.attributes = lp
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * The default textSize of 0 keeps the current size, and so does any negative value. A positive
     * size is kept for later calls that pass none.
     */
    fun showToast(content: String, textSize: Float = 0f){
        contentText.text = content
        if(textSize > 0f){
            contentText.textSize = textSize
        }
        // If already visible, the dialog is dismissed and shown again with the new text.
        if(isShowing){
            dismiss()
        }
        show()
    }

}
