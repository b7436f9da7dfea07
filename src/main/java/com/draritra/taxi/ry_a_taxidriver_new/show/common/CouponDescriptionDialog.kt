/*
 * Shows a full-screen, top-aligned dialog whose description text is fixed at construction. A tap
 * on the root layout, an outside touch or Back closes it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * 顶部描述弹窗
 */
class CouponDescriptionDialog(context: Context, description: String) : Dialog(context, R.style.ry_dialog_style) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_coupon_description)

        // The whole content container acts as a close target, so a tap anywhere on it dismisses
        // the dialog.
        findViewById<View>(R.id.ry_ll_view).setOnClickListener { onDismissClick(it) }

        findViewById<TextView>(R.id.ry_tv_description).text = description

        applyWindowLayout()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun applyWindowLayout() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val attrs = window!!.attributes
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT
            attrs.height = WindowManager.LayoutParams.MATCH_PARENT
            attrs.alpha = 1.0f // 透明度, 浮点值（范围为0-1），0为完全透明，1为完全不透明
            attrs.gravity = Gravity.TOP
            window.attributes = attrs
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * Dismisses a visible instance before showing, so each call opens the dialog anew; the text
     * stays the same between calls.
     */
    fun showDialog(){
        if (isShowing) this.dismiss()
        show()
    }

}
