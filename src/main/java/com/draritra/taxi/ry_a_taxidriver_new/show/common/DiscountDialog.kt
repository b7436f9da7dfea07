/*
 * Shows a full-screen dialog with the charging discount percentage and the discount amount. The
 * constructor inflates the layout, caches the two text views and sets up the window. showDiscount
 * fills those views from a GetDiscountMsgResponse and then shows the dialog, reopening it if it is
 * already visible.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetDiscountMsgResponse
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * <pre>
 *     @desc 充电折扣信息
 * </pre>
 */
class DiscountDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    private lateinit var percentageView: TextView
    private lateinit var discountAmountView: TextView

    init {
        //控件初始化
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_charge_discount)
        findViewById<View>(R.id.ry_iv_close).setOnClickListener { dismiss() }
        percentageView = findViewById(R.id.ry_tv_percentage)
        discountAmountView = findViewById(R.id.ry_tv_discount_amount)

        setupWindow()
    }

    //设置窗口
    private fun setupWindow() {
        if (!NullPointUtils.isEmpty(window)) {
            window!!.attributes.let {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.alpha = 1f
                it.gravity = Gravity.TOP
                window!!.attributes = it
            }
        }

        // Touches outside the content do not close it. Back still does, because the dialog is
        // cancelable, and so does the close icon.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    fun showDiscount(response: GetDiscountMsgResponse) {
        // PerscentPart is converted with toString, while Discount is assigned as it is.
        percentageView.text = response.PerscentPart.toString()
        discountAmountView.text = response.Discount

        // Calling this again while the dialog is visible closes it and shows it again with the new
        // values.
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
