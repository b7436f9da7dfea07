/*
 * Shows charging billing rules in a dialog anchored to the bottom of the screen, spanning the full
 * width and 60% of the height. The constructor reads the screen height, inflates the layout, wires
 * the close icon to dismiss, attaches an adapter with an empty list and sizes the window once.
 * Callers pass the rules to setBillingRules, which fills the list and shows the dialog again.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.BillingRules
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.ChargeStationsCostNewAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class ChargeStationCostDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    /**
     * 屏幕高度
     */
    private val height: Int
    /**
     * 计费规则适配器
     */
    private val adapter: ChargeStationsCostNewAdapter

    init {
        // 获取屏幕高度
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            val windowManager = window!!.windowManager
            windowManager.defaultDisplay.getMetrics(dm)
        }
        height = dm.heightPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_charge_station_cost)
        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                dismiss()
            }
        })

        val ry_rv_cost_rules = findViewById<RecyclerView>(R.id.ry_rv_cost_rules)
        ry_rv_cost_rules.layoutManager = RyLinearLayoutManager(context)
        // The list starts empty, so rows appear only after setBillingRules replaces it.
        adapter = ChargeStationsCostNewAdapter(ArrayList())
        ry_rv_cost_rules.adapter = adapter

        setDialogPopBottom()
    }

    /**
     * 设置弹窗底部
     */
    private fun setDialogPopBottom() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            // This runs only from init, so the size is fixed at construction. For example, a
            // screen 2000 px tall gives a dialog 1200 px tall.
            val lp: WindowManager.LayoutParams = window!!.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = (height * 0.6).toInt() //设置窗口高度为屏幕的0.6
            lp.alpha = 1f //设置透明度为1.0，完全不透明
            lp.gravity = Gravity.BOTTOM //将位置设置为屏幕底部
            window.attributes = lp
        }
        setCanceledOnTouchOutside(true) //设置弹窗外可点击
        setCancelable(true) //设置弹窗可取消
    }

    fun setBillingRules(billingRules: ArrayList<BillingRules>) {
        adapter.setList(billingRules)
        // A visible dialog is dismissed first, so every call ends in a fresh show() with the new
        // list.
        if (isShowing)
            dismiss()

        show()
    }
}
