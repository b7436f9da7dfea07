/*
 * Shows a non-cancelable confirmation dialog for an amount in 元, with an optional road-fee row and
 * tips line. The constructor reads the screen width, builds the content and sizes the window.
 * showConfirm then fills the views, stores the listener and shows the dialog unless it is already
 * visible. Only the cancel button closes it; the OK button just calls onConfirm and leaves
 * dismissing to the listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class ConfirmAmountDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private var callback: ConfirmAmountListener? = null
    private var screenWidth: Int = 0
    private var amountHintView: TextView
    private var amountView: TextView
    private var roadFeeLayout: LinearLayout
    private var roadFeeView: TextView
    private var tipsView: TextView

    /**
     * Screen width is read from the window's display first; without a window it stays 0, but
     * applyWindowLayout skips sizing in that same case.
     */
    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels

        // The no-title feature must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_confirm_amount)
        amountHintView = findViewById(R.id.ry_tv_amount_hint)
        amountView = findViewById(R.id.ry_tv_amount)
        roadFeeLayout = findViewById(R.id.ry_ll_road_fee)
        roadFeeView = findViewById(R.id.ry_tv_road_fee)
        tipsView = findViewById(R.id.ry_tv_tips)
        findViewById<View>(R.id.ry_btn_cancel).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })
        findViewById<View>(R.id.ry_btn_ok).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                callback?.onConfirm()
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
        // With both flags off, neither an outside touch nor Back closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun showConfirm(amount: String, roadFee: String, tips: String, callback: ConfirmAmountListener, isOrder: Boolean){
        // An empty road fee leaves the row's visibility as it was; a non-empty one must parse as a
        // number, and the row shows only when it is above 0.
        if(roadFee.isNotEmpty()){
            roadFeeLayout.visibility = if (roadFee.toDouble() > 0) View.VISIBLE else View.GONE
        }
        tipsView.visibility = if(tips.isNotEmpty()) View.VISIBLE else View.GONE
        this.callback = callback
        val spannableBuilder = SpannableStringBuilder("${amount}元")
        // Colours the decimal part red and leaves the trailing 元 uncoloured: for "12.50" the text
        // is "12.50元", and the span runs from index 2 to 5, covering ".50".
        if(spannableBuilder.contains(".")){
            spannableBuilder.setSpan(
                ForegroundColorSpan(Color.RED),
                amount.indexOf("."),
                spannableBuilder.length - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        amountView.text = spannableBuilder
        roadFeeView.text = "$roadFee" + "元"
        tipsView.text = tips
        // A false flag leaves the hint label unchanged, including a label set by an earlier true
        // call.
        if(isOrder){
            amountHintView.text = "订单金额"
        }
        // When the dialog is already visible, the new content is applied in place without showing
        // it again.
        if(isShowing)
            return
        show()
    }

    interface ConfirmAmountListener{
        fun onConfirm()
    }

}
