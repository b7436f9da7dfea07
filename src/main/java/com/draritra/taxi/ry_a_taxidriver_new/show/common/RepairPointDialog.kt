/*
 * Shows a full-screen dialog with two rows and a close icon. Each row opens the repair-point web
 * page with a different companyType. Back and outside taps do not cancel it, so only these three
 * views dismiss it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * 维修点选择 dialog
 */
class RepairPointDialog(context: Context): Dialog(context, R.style.ry_dialog_style) {

    init {
        // This call must come before setContentView, and the order here keeps that.
        requestWindowFeature(1)
        //自定义获取layout
        setContentView(R.layout.ry_dialog_select_repair_point)

        findViewById<LinearLayout>(R.id.ry_ll_jiao_xin_tou).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                openRepairPoints(2)
            }
        })


        findViewById<LinearLayout>(R.id.ry_ll_zhi_ti).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                openRepairPoints(1)
            }
        })

        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })

        applyWindowLayout()
    }

    private fun openRepairPoints(companyType: Int){
        // Dismisses before launching. Example: companyType 2 opens the configured base URL plus
        // /web/energy/DriverTrain/repairPoints?companyType=2, titled 无.
        dismiss()
        context.startActivity(
            WebPresenter.createTitledIntent(context,"无",
                "${AppRegistry.getConfig().getApiConfig().getBaseUrl()}/web/energy/DriverTrain/repairPoints?companyType=$companyType"))
    }

    /**
     * dialog 视图设置
     */
    private fun applyWindowLayout() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window!!.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.alpha = 1f
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * If the dialog is already visible, it is dismissed first and then shown again.
     */
    fun showDialog() {
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
