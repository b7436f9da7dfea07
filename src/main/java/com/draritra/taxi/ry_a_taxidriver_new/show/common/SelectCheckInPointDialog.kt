/*
 * Shows a centred dialog listing check-in points by name and distance; one point can be
 * highlighted and confirmed. showPoints loads the list, sets the callback, picks up a preselected
 * first point, sizes the list and shows the dialog. Row taps update the isSelected flags and
 * selectedPoint together, then redraw every row. Confirm hands selectedPoint to the listener and
 * leaves the dialog open, while return closes it.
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckInPointListResponse
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

class SelectCheckInPointDialog (context: Context): Dialog(context, R.style.ry_dialog_style) {

    private var listener: CheckInPointListener? = null

    private val screenWidth: Int

    private val adapter = CheckInPointListAdapter(arrayListOf())

    private var points = arrayListOf<CheckInPointListResponse>()

    /**
     * The point that confirm will report. It is null until a row is tapped or showPoints finds the
     * first point preselected.
     */
    private var selectedPoint: CheckInPointListResponse? = null

    /**
     * Kept so showPoints can resize the list after init.
     */
    private var recyclerView: RecyclerView

    init {
        //获取屏幕宽度
        val display = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(display)
        }
        // Without a window, this stays 0, so the 80% width is also 0.
        screenWidth = display.widthPixels
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //自定义获取layout
        setContentView(R.layout.ry_dialog_select_check_in_point)

        findViewById<View>(R.id.ry_btn_return).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })

        findViewById<View>(R.id.ry_btn_confirm).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                // With nothing chosen, only a toast appears. Confirming never dismisses the
                // dialog.
                if (selectedPoint == null){
                    ToastUtils.toast("请选择签到点")
                }else{
                    listener?.onPointConfirmed(selectedPoint!!)
                }
            }
        })

        recyclerView = findViewById(R.id.ry_rv_list)
        recyclerView.run {
            layoutManager = RyLinearLayoutManager(context)
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (points[position].isSelected){
                //已经是选中状态
                return@setOnItemClickListener
            }
            // Clears every flag first, so exactly one point is marked after this tap.
            points.forEach {
                it.isSelected = false
            }
            points[position].isSelected = true
            // The flag was just set, so selectedPoint becomes the tapped point.
            selectedPoint = if (points[position].isSelected) {
                points[position]
            }else{
                null
            }
            // Redraws every row so the previous row loses its highlight.
            adapter.notifyDataSetChanged()
        }
        recyclerView.adapter = adapter

        applyWindowLayout()
    }

    private fun applyWindowLayout() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window!!.attributes
            // 80% of the screen width, centred, with height following the content. Example: 1080
            // px gives 864 px.
            layoutParams.width = (screenWidth*0.8).toInt()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.alpha = 1f
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun showPoints(list: ArrayList<CheckInPointListResponse>,callBack: CheckInPointListener){
        listener = callBack
        points.clear()
        points.addAll(list)

        adapter.setList(points)

        // Only the first point is checked for preselection. A selectedPoint from an earlier call
        // is cleared first.
        selectedPoint = null
        if (list.size > 0){
            if (points[0].isSelected){
                selectedPoint = points[0]
            }
        }
        // More than three points fixes the list height at 45 × 6 = 270 dp. Example: 4 points get
        // 270 dp, while three or fewer leave the height as it is.
        if (list.size > 3){
            val layoutParams = recyclerView.layoutParams
            layoutParams.height = DensityUtils.dpToPx(context, 45.0f * 6.0f)
            recyclerView.layoutParams = layoutParams
        }

        if (isShowing) {
            dismiss()
        }
        show()
    }

    class CheckInPointListAdapter(data: ArrayList<CheckInPointListResponse>): RyBaseAdapter<CheckInPointListResponse, BaseViewHolder>(R.layout.ry_dialog_select_check_in_point_item,data){
        /**
         * isSelected chooses both text colours and the background, so each redraw shows the
         * current single selection.
         */
        override fun convert(holder: BaseViewHolder, item: CheckInPointListResponse) {
            holder.setText(R.id.ry_tv_name,item.pointName)
            holder.setText(R.id.ry_tv_distance,"距您${item.distance}米")
            holder.setTextColorRes(R.id.ry_tv_name,
                if (item.isSelected){
                    R.color.ry_color_ffffff_ff
                }else{
                    R.color.ry_color_333333_ff
                }
            )
            holder.setTextColorRes(R.id.ry_tv_distance,
                if (item.isSelected){
                    R.color.ry_color_ffffff_ff
                }else{
                    R.color.ry_color_666666_ff
                }
            )
            holder.setBackgroundResource(R.id.ry_ll_item,
                if (item.isSelected){
                    R.drawable.ry_check_in_selected_bg
                }else{
                    R.drawable.ry_check_in_unselected_bg
                }
            )
        }
    }

    interface CheckInPointListener{
        /**
         * Called on each confirm with a non-null point, and the dialog stays open.
         */
        fun onPointConfirmed(point: CheckInPointListResponse)
    }
}
