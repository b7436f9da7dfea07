/*
 * Shows the itemised costs of a charge in a dialog anchored to the bottom of the screen, with a
 * close button and a RecyclerView. init reads the screen height, inflates the layout, attaches an
 * adapter that starts with an empty list and sizes the window. showCostDetails loads a list into
 * the adapter and then shows the dialog. Unlike the confirmation dialogs, this one closes on the
 * back key and on an outside tap.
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
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ChargeDetails
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.ChargeCostDetailsAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * 充电费用明细弹框
 */
class ChargeCostDetailsDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private val costDetailsAdapter: ChargeCostDetailsAdapter
    private var screenHeight = 0

    init {
        // The metrics are read before setContentView, which works because the Dialog constructor
        // has already created the window.
        var displayMetrics = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        screenHeight = displayMetrics.heightPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_charge_cost_details)

        val iv_close = findViewById<View>(R.id.ry_iv_close)
        // OnSingleClickListener routes the tap through onSingleClick, which only dismisses the
        // dialog.
        iv_close.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })

        val recyclerView = findViewById<RecyclerView>(R.id.ry_rv_cost_details)
        recyclerView.layoutManager = RyLinearLayoutManager(context)
        // The adapter starts empty, and rows appear only after showCostDetails passes a list to
        // it.
        costDetailsAdapter = ChargeCostDetailsAdapter(ArrayList())
        recyclerView.adapter = costDetailsAdapter

        initWindowParams()

    }

    private fun initWindowParams() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window!!.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            // Example: a 2400 px tall screen gives a sheet 1440 px tall that spans the full width
            // and sits at the bottom.
            layoutParams.height = (screenHeight * 0.6).toInt()
            layoutParams.alpha = 1f
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * setList replaces the adapter contents before the dialog is shown, so each call displays only
     * the latest items.
     */
    fun showCostDetails(list:ArrayList<ChargeDetails>){
        costDetailsAdapter.setList(list)
        if (isShowing) {
            dismiss()
        }
        show()
    }

}
