/*
 * Pops up a centered dialog, 80% of the screen width, that explains extra charging-station costs:
 * a parking fee row and an occupancy surcharge row. The constructor measures the screen, binds the
 * rows, texts and divider, and wires the confirm button to dismiss. Each setter fills both rows
 * from a response, hides rows that do not apply and shows the divider only when both rows remain.
 * It then shows the dialog if it is not already visible. The two setters differ only in the
 * response type they read.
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
import android.widget.RelativeLayout
import android.widget.TextView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsDetailResponse
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class ChargeStationCostOtherDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    /**
     * 屏幕宽度
     */
    private var width = 0
    /**
     * 停车收费文字
     */
    private lateinit var ry_tv_free_parking_details: TextView
    /**
     * 收取占位附加费文字
     */
    private lateinit var ry_tv_seat_details: TextView
    /**
     * 停车收费布局
     */
    private lateinit var ry_rl_free_parking_details: RelativeLayout
    /**
     * 占位附加费布局
     */
    private lateinit var ry_rl_seat_details: RelativeLayout
    /**
     * 分割线
     */
    private lateinit var ry_view_line: View

    init {
        //获取屏幕宽度
        var display = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            var wm = window!!.windowManager
            wm.defaultDisplay.getMetrics(display)
        }
        this.width = display.widthPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_charge_station_cost_other)

        ry_tv_free_parking_details = findViewById(R.id.ry_tv_free_parking_details)
        ry_tv_seat_details = findViewById(R.id.ry_tv_seat_details)
        ry_rl_free_parking_details = findViewById(R.id.ry_rl_free_parking_details)
        ry_rl_seat_details = findViewById(R.id.ry_rl_seat_details)
        ry_view_line = findViewById(R.id.ry_view_line)
        //找到对应的UI控件
        findViewById<View>(R.id.ry_btn_confirm)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    dismiss()
                }
            })

        setDialogPopCenter()
    }

    /**
     * 设置弹窗居中显示
     */
    private fun setDialogPopCenter() {
        val window: Window? = window
        if (!NullPointUtils.isEmpty(window)) {
            val lp: WindowManager.LayoutParams = window!!.attributes
            lp.width = (width * 0.8
                ).toInt() //设置窗口宽度为屏幕的0.8
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.alpha = 1f //设置透明度为1.0，完全不透明
            lp.gravity = Gravity.CENTER //将位置设置为屏幕中央
            window.attributes = lp
        }
        setCanceledOnTouchOutside(true) //设置弹窗外可点击
        setCancelable(true) //设置弹窗可取消
    }

    fun setBaseInfoDetails(remoteResult: GetChargeOrderInfoResponse) {
        // The parking row is shown only for parkType 1 or 3, and any other value hides it. The
        // surcharge row is shown only when incrementType is 1.
        ry_rl_free_parking_details.visibility = if (remoteResult.parkType == 1 || remoteResult.parkType == 3) View.VISIBLE else View.GONE
        ry_rl_seat_details.visibility = if (remoteResult.incrementType == 1) View.VISIBLE else View.GONE
        // Both texts are set even when their rows are hidden. The label and the fee are joined by
        // a full-width colon.
        ry_tv_free_parking_details.text = ("${remoteResult.parkTypeDisplay}："+remoteResult.parkFee)
        ry_tv_seat_details.text = ("收取占位附加费："+remoteResult.incrementExplain)
        // The divider separates the two rows, so it is visible only when both rows are.
        if (ry_rl_free_parking_details.visibility == View.VISIBLE && ry_rl_seat_details.visibility == View.VISIBLE)
            ry_view_line.visibility = View.VISIBLE
        else
            ry_view_line.visibility = View.GONE

        // A dialog that is already visible is not dismissed first, so its content updates in
        // place.
        if (!isShowing)
            show()
    }

    /**
     * Same rules as setBaseInfoDetails but reads the station-detail response. Any change to the
     * row logic has to be made in both setters.
     */
    fun setBaseInfoDetailsByStation(remoteResult: QueryStationsDetailResponse) {
        ry_rl_free_parking_details.visibility = if (remoteResult.parkType == 1 || remoteResult.parkType == 3) View.VISIBLE else View.GONE
        ry_rl_seat_details.visibility = if (remoteResult.incrementType == 1) View.VISIBLE else View.GONE
        ry_tv_free_parking_details.text = ("${remoteResult.parkTypeDisplay}："+remoteResult.parkFee)
        ry_tv_seat_details.text = ("收取占位附加费："+remoteResult.incrementExplain)

        if (ry_rl_free_parking_details.visibility == View.VISIBLE && ry_rl_seat_details.visibility == View.VISIBLE)
            ry_view_line.visibility = View.VISIBLE
        else
            ry_view_line.visibility = View.GONE

        if (!isShowing)
            show()
    }
}
