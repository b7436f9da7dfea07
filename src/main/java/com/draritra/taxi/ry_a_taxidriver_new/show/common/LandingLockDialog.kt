/*
 * Shows the parking ground locks at a charging site as a bottom sheet, with a four-column grid and
 * a free/total counter. The refresh button and grid item taps are forwarded to an optional
 * LandingLockCallback, which only receives the tapped position. updateLocks replaces the grid data
 * and the counter text. It shows the dialog only if it is not already visible, so repeated
 * refreshes update an open sheet in place.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GroundLock
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.ChargeLandingLockAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import android.view.View

/**
 * <pre>
 *     @desc 停车位选择
 * </pre>
 */
class LandingLockDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    private val freeNumView: TextView
    private val lockAdapter: ChargeLandingLockAdapter
    /**
     * Optional. While it is null, refresh and item taps do nothing.
     */
    private var callback: LandingLockCallback? = null

    interface LandingLockCallback {
        fun onRefresh()
        fun onItemClick(position: Int)
    }

    init {
        //初始化
        val display = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(display)
        }

        //控件初始化
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_charge_landing_lock)
        findViewById<View>(R.id.ry_btn_refresh).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                callback?.onRefresh()
            }
        })
        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                dismiss()
            }
        })
        freeNumView = findViewById(R.id.ry_tv_free_num)

        val gridRv = findViewById<RecyclerView>(R.id.ry_rv_cost_rules)
        // The grid has four columns, so for example nine locks fill three rows.
        gridRv.layoutManager = RyGridLayoutManager(context, 4)

        lockAdapter = ChargeLandingLockAdapter(arrayListOf())
        lockAdapter.setOnItemClickListener { adapter, view, position ->
            callback?.onItemClick(position)
        }
        gridRv.adapter = lockAdapter

        setupWindow()
    }

    //设置窗口
    private fun setupWindow() {
        if (!NullPointUtils.isEmpty(window)) {
            window!!.attributes.let {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                // The height follows the content, so the sheet grows with the number of lock rows.
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.alpha = 1f
                it.gravity = Gravity.BOTTOM
                window!!.attributes = it
            }
        }

        // Touching outside or pressing back closes the sheet, as does the close icon.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun setCallback(callback: LandingLockCallback?) {
        this.callback = callback
    }

    fun updateLocks(list: ArrayList<GroundLock>, freeNum: String, totalNum: String) {
        // For example, freeNum "3" and totalNum "10" display as "空 3/10". Both values are used as
        // the strings passed in.
        freeNumView.text = "空 $freeNum/$totalNum"
        lockAdapter.setList(list)
        // Unlike the other dialogs here, an open sheet is not closed and reopened; only its
        // contents change.
        if (isShowing) {
            return
        }
        show()
    }
}
