/*
 * Lists the vehicles that are waiting for a wash in a centred dialog that holds a RecyclerView.
 * The constructor flag isShowQRCode controls two things: it swaps the title for a prompt to pick a
 * vehicle, and it decides whether row taps are passed on to OnItemClickListener2 as an adapter
 * position. Taps arrive through two adapter hooks, the setOnItemClickListener callback and the
 * adapter's itemClickListener property, and both hooks check the same flag. showWashCars stores
 * the list, loads it into the adapter and shows the dialog again.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarCountResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.adapter.WashCarCountAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * 待洗车车辆列表弹框
 */
class WashCarCountDialog(context: Context, isShowQRCode: Boolean) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * Assigned only in showWashCars, which is the only code that reads it.
     */
    private lateinit var mList:ArrayList<GetWashCarCountResponse>
    private val washCarCountAdapter:WashCarCountAdapter
    private var screenWidth = 0
    private var screenHeight = 0
    private var itemClickListener:OnItemClickListener2? = null

    init {
        var displayMetrics = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_wash_car_count)
        // When the flag is false, the title keeps its layout text and every row tap is ignored, so
        // the list is display-only.
        if (isShowQRCode){
            val tv_title = findViewById<TextView>(R.id.ry_tv_title)
            tv_title.text = "请选择待洗车车辆"
        }

        val btn_back = findViewById<View>(R.id.ry_btn_back)
        btn_back.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })

        val recyclerView = findViewById<RecyclerView>(R.id.ry_rv_wash_car_count)
        recyclerView.layoutManager = RyLinearLayoutManager(context)
        washCarCountAdapter = WashCarCountAdapter(ArrayList())
        // The position i goes to the listener unchanged, so the caller maps it back to the list it
        // passed to showWashCars.
        washCarCountAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (isShowQRCode){
                itemClickListener?.onItemClick(i)
            }
        }
        // The second tap path is the adapter's own lambda, which passes an Int position; the same
        // isShowQRCode check applies to it.
        washCarCountAdapter.itemClickListener = {
            if (isShowQRCode){
                itemClickListener?.onItemClick(it)
            }
        }
        recyclerView.adapter = washCarCountAdapter


        initWindowParams()
    }

    private fun initWindowParams() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window!!.attributes
            // Example: on a 1080×2400 screen the window is 918×1440.
            layoutParams.width = (screenWidth * 0.85).toInt()
            layoutParams.height = (screenHeight * 0.6).toInt()
            layoutParams.alpha = 1f
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
        setCanceledOnTouchOutside(false)
        // The back key closes the dialog, but an outside tap does not.
        setCancelable(true)
    }

    /**
     * Pass null to stop forwarding taps; the dialog's own isShowQRCode check still applies.
     */
    fun setItemClickListener(itemClickListener: OnItemClickListener2?){
        this.itemClickListener = itemClickListener
    }

    fun showWashCars(list:ArrayList<GetWashCarCountResponse>){
        this.mList = list
        washCarCountAdapter.setList(mList)
        if (isShowing) {
            dismiss()
        }
        show()
    }

    //item点击事件
    interface OnItemClickListener2{
        fun onItemClick(position: Int)
    }
}
