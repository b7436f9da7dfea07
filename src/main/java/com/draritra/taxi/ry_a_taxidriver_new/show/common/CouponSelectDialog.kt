/*
 * Shows a bottom sheet listing coupons, lets the user pick several under stacking and per-type
 * limits, and hands the picked list to listener when ensure is tapped. showCoupons loads the list,
 * preselects indices by replaying taps through toggleCoupon, and then shows the dialog. Each
 * accepted tap flips one coupon, updates selectedCoupons, recomputes isEnable on the unselected
 * coupons and redraws the list. selectedCoupons keeps tap order, and the rules below depend on
 * that order.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.SelectCouponListAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * 优惠券选择框
 */
class CouponSelectDialog (context: Context): Dialog(context, R.style.ry_dialog_style) {

    /**
     * Set by the caller. While it is null, ensure still dismisses but reports nothing.
     */
    var listener: CouponSelectListener? = null
    private var coupons = arrayListOf<CouponInfo>()
    /**
     * Selected coupons in the order they were tapped. ruleCoupon and the per-type counting read
     * this order.
     */
    private var selectedCoupons = arrayListOf<CouponInfo>()

    private val screenHeight: Int

    private val adapter = SelectCouponListAdapter(arrayListOf())

    init {
        //获取屏幕高度
        val display = DisplayMetrics()
        // Without a window, screenHeight stays 0, so the 60% height computed later is also 0.
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(display)
        }
        screenHeight = display.heightPixels
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //自定义获取layout
        setContentView(R.layout.ry_dialog_select_coupon_list)

        findViewById<View>(R.id.ry_tv_cancel).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })

        findViewById<View>(R.id.ry_tv_ensure).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                dismiss()
                // The listener receives this dialog's own selectedCoupons list, which the next
                // showCoupons clears.
                listener?.onConfirm(selectedCoupons)
            }
        })

        findViewById<RecyclerView>(R.id.ry_rv_coupon_list).apply {
            layoutManager = RyLinearLayoutManager(context)
            this@CouponSelectDialog.adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ry_tv_details){
                    StringBuilder().append("优惠券说明").append("\n")
                        .apply {
                            // A null descriptionAllArr leaves only the heading line in the text.
                            coupons[position].descriptionAllArr?.forEach{
                                append(it)
                                    .append("\n")
                            }
                        }
                        .run {
                            CouponDescriptionDialog(context,this.toString()).showDialog()
                        }
                }
            }
            this@CouponSelectDialog.adapter.setOnItemClickListener { _, _, position ->
                toggleCoupon(position)
            }
            adapter = this@CouponSelectDialog.adapter
        }

        applyWindowLayout()
    }

    /**
     * 选择或取消选择优惠券
     */
    private fun toggleCoupon(position: Int){
        val coupon = coupons[position]
        // Taps on disabled or non-selectable coupons change nothing and skip the redraw.
        if (coupon.isEnable && coupon.isCanSelected){

            coupon.isSelected = !coupon.isSelected
            if (coupon.isSelected) {
                selectedCoupons.add(coupon)
            }else{
                selectedCoupons.remove(coupon)
            }

            if (selectedCoupons.isNotEmpty()){
                // Keeps every coupon not found in selectedCoupons (compared with ==). Only these
                // get isEnable recomputed, so selected coupons keep their current value.
                val canNotSelectCoupons = coupons.filter { candidate ->
                    selectedCoupons.forEachIndexed { index, selected ->
                        if (candidate == selected){
                            return@filter false
                        }else{
                            if (index == (selectedCoupons.size - 1)){
                                return@filter true
                            }
                        }
                    }
                    return@filter false
                }

                // The rules use the coupon just tapped when it was selected, otherwise a
                // remaining selected coupon, preferring a non-stackable one.
                val ruleCoupon = if (coupon.isSelected) coupon else (selectedCoupons.firstOrNull { c -> c.overlayFlag == 0 } ?: selectedCoupons.last())
                canNotSelectCoupons.forEach {
                    // With a stackable rule coupon, non-stackable candidates are disabled.
                    // Stackable ones are enabled unless a per-type limit is already full.
                    if (ruleCoupon.overlayFlag == 1){
                        //可以叠加使用
                        if (it.overlayFlag == 0){
                            it.isEnable = false
                        }else{
                            it.isEnable = true
                            // For each selected coupon with singleUseFlag 1, useNumber counts it
                            // plus later selected coupons of the same typeCode. Example: A and B
                            // are selected, both typeCode 5, and A has singleUseValue 2. At A,
                            // useNumber is 2, so unselected typeCode 5 coupons are disabled. At B,
                            // the count restarts at 1.
                            selectedCoupons.forEachIndexed { index, selectedCoupon ->
                                if (selectedCoupon.singleUseFlag == 1){
                                    var useNumber = 1
                                    for (i in (index + 1) until selectedCoupons.size){
                                        if (selectedCoupon.typeCode == selectedCoupons[i].typeCode){
                                            useNumber++
                                        }
                                    }
                                    if (useNumber == selectedCoupon.singleUseValue && it.typeCode == selectedCoupon.typeCode){
                                        it.isEnable = false
                                    }
                                }
                            }
                        }
                    }else{
                        // With a non-stackable rule coupon, only candidates sharing its typeCode
                        // stay enabled. If the rule coupon has singleUseFlag 1, they stay enabled
                        // only while the total selection is below singleUseValue. Example: with
                        // value 3, two selected coupons enable them and three disable them.
                        it.isEnable = false
                        if (ruleCoupon.typeCode == it.typeCode){
                            if (ruleCoupon.singleUseFlag == 1){
                                if (selectedCoupons.size < ruleCoupon.singleUseValue){
                                    it.isEnable = true
                                }
                            }else{
                                it.isEnable = true
                            }
                        }
                    }
                }
            }else{
                coupons.forEach {
                    it.isEnable = true
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun applyWindowLayout() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window!!.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Full width, bottom-aligned, 60% of the screen height. Example: 2000 px gives 1200
            // px.
            layoutParams.height = (screenHeight * 0.6).toInt()
            layoutParams.alpha = 1f
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
        // Outside taps do not close it, but the back key does.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    fun showCoupons(list: ArrayList<CouponInfo>, indexList: ArrayList<Int>){
        // Replaces the data and clears the old selection before preselection, so earlier picks do
        // not carry over.
        coupons.clear()
        coupons.addAll(list)
        selectedCoupons.clear()
        adapter.setList(coupons)
        // Each index goes through the same rules as a tap. A coupon disabled by earlier indices is
        // skipped, and a repeated index unselects again. A coupon whose isSelected is already true
        // is flipped off. An index outside coupons throws.
        indexList.forEach {
            toggleCoupon(it)
        }
        if (isShowing) {
            dismiss()
        }
        show()
    }

    interface CouponSelectListener{
        fun onConfirm(selectedCoupons: ArrayList<CouponInfo>)
    }
}
