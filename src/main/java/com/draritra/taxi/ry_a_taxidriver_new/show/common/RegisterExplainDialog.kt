/*
 * Shows a fixed explanation dialog at 80% of the screen width. Neither the back key nor an outside
 * tap closes it; only the close icon does. showDialog re-presents it if it is already visible.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * Description: 司机入驻说明
 */
class RegisterExplainDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private var screenWidth: Int = 0

    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.ry_dialog_outside_register_explain)

        val dm = DisplayMetrics()
        if(!NullPointUtils.isEmpty(window)){
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels

        // A plain click listener, so repeated taps are not filtered; extra dismiss calls on a
        // closed dialog do nothing.
        findViewById<View>(R.id.ry_iv_close).setOnClickListener {
            dismiss()
        }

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

    /**
     * If already visible, the dialog is dismissed first and then shown again.
     */
    fun showDialog(){
        if(isShowing){
            dismiss()
        }
        show()
    }

}
