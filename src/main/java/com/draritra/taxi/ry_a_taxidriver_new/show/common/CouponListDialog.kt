/*
 * Shows the driver's charging coupons as a bottom sheet that fills 60% of the screen height. The
 * constructor measures the screen, wires the coupon RecyclerView and its adapter, and then sizes
 * the window. Tapping a child view in a row builds a text made of a heading followed by that
 * coupon's description lines, and opens it in a CouponDescriptionDialog. Each showCouponList call
 * replaces the list and reopens the dialog. That call must come before any row click, because the
 * click handler reads couponList.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.CouponListNewAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * <pre>
 *     @desc 充电优惠券
 * </pre>
 */
class CouponListDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    /**
     * Read once in init from the default display. setupWindow uses it to size the dialog.
     */
    private val screenHeight: Int
    /**
     * Assigned only by showCouponList. It is the same list handed to the adapter, so adapter
     * positions index it directly. A row click before the first showCouponList throws on this
     * lateinit.
     */
    private lateinit var couponList: ArrayList<CouponInfo>
    private val couponAdapter: CouponListNewAdapter

    init {
        //初始化
        val display = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(display)
        }
        screenHeight = display.heightPixels

        //控件初始化
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_charge_coupon_list)
        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                dismiss()
            }
        })
        val couponItem = findViewById<RecyclerView>(R.id.ry_rv_coupon_list)
        couponItem.layoutManager = RyLinearLayoutManager(context)
        couponAdapter = CouponListNewAdapter(ArrayList())
        couponAdapter.setOnItemChildClickListener(OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val msg = StringBuilder()
            msg.append("优惠券说明").append("\n")
            val tempList = couponList[position].descriptionAllArr
            // If a coupon has no description array, the popup shows only the heading line.
            if (null != tempList) {
                for (item in tempList) {
                    msg.append(item).append("\n")
                }
            }
            val orderDetailsDescriptionDialog = CouponDescriptionDialog(context, msg.toString())
            orderDetailsDescriptionDialog.showDialog()
        })
        couponItem.adapter = couponAdapter

        // This must run after screenHeight is assigned, because the window height is derived from
        // it.
        setupWindow()
    }

    fun showCouponList(list: ArrayList<CouponInfo>) {
        couponList = list
        couponAdapter.setList(list)

        // A dialog that is already open is closed and reopened, so it redraws with the new list.
        if (isShowing) {
            dismiss()
        }
        show()
    }

    //设置窗口
    private fun setupWindow() {
        if (!NullPointUtils.isEmpty(window)) {
            window!!.attributes.let {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                // For example, a screenHeight of 2000 gives a 1200 px tall sheet anchored to the
                // bottom.
                it.height = (0.6 * screenHeight).toInt()
                it.alpha = 1f
                it.gravity = Gravity.BOTTOM
                window!!.attributes = it
            }
        }

        // Touching outside the sheet or pressing back both close it.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

}
