/*
 * Shows a full-width bottom dialog with an order's pickup address, its first drop-off address and
 * its list of waypoints. The constructor inflates the layout, wires the close icon, attaches the
 * waypoint adapter and sizes the window once. showOrder fills the views from an OrderInfoResponse
 * and shows the dialog again.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.WaypointAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * 查看途经点
 * */
class WaypointDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * Starts empty; showOrder replaces its data with the order's waypoint list.
     */
    private val adapter = WaypointAdapter(arrayListOf())

    private lateinit var startAddressText: TextView
    private lateinit var endAddressText: TextView

    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        // Must precede setContentView, because window features can't be requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_view_waypoint)

        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View) {
                this@WaypointDialog.dismiss()
            }
        })

        startAddressText = findViewById(R.id.ry_tv_start_address)
        endAddressText = findViewById(R.id.ry_tv_end_address)

        val recyclerView: RecyclerView = findViewById(R.id.ry_rv_list)
        val layoutManager = RyLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Sized once here because the window is full width and wraps its content, so the size
        // doesn't depend on the order shown.
        applyWindowLayout()
    }

    /**
     * 设置窗口大小
     * */
    private fun applyWindowLayout() {
        val win = window
        if (!NullPointUtils.isEmpty(win)) {
            val params = win!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.alpha = 1.0f
            params.gravity = Gravity.BOTTOM
            win.attributes = params
        }
        // 点击空白处时，是否销毁弹出框
        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)

    }

    fun showOrder(info: OrderInfoResponse) {
        startAddressText.text = info.onAddress
        // When the drop-off list is null or empty, the end address keeps whatever text it already
        // had from an earlier order or from the layout.
        if (!info.offAddressList.isNullOrEmpty()) {
            // Only the first drop-off address is shown, even when the list holds more than one.
            endAddressText.text = info.offAddressList[0].address
        }
        adapter.setList(info.orderWayPointList)
        // When the dialog is already visible, it is dismissed and shown again with the new order.
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
