/*
 * Shows a centred confirmation dialog with a plate number and a tip, and reports the driver's
 * choice through ConfirmDialogListener. The constructor inflates the layout, reads the screen
 * width, wires both buttons, binds the two text views and then sizes the window. showConfirm fills
 * the text views and shows the dialog again. Cancel dismisses the dialog before it notifies the
 * listener, while confirm only notifies, so after onConfirm the listener decides whether the
 * dialog closes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * 车辆确认弹框
 */
class CarConfirmDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private val tv_plateNo: TextView
    private val tv_tip: TextView
    /**
     * Read once in init before initWindowParams runs, because the window width is derived from it.
     */
    private var screenWidth = 0
    private var confirmListener:ConfirmDialogListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_car_confirm)
        //获取屏幕宽高布局参数
        val displayMetrics = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        screenWidth = displayMetrics.widthPixels
        val tv_cancel = findViewById<TextView>(R.id.ry_tv_cancel)
        tv_cancel.setOnClickListener {
            dismiss()
            confirmListener?.onCancel()
        }
        val tv_confirm = findViewById<TextView>(R.id.ry_tv_confirm)
        // This path does not dismiss, so the dialog stays visible until the listener or the caller
        // closes it.
        tv_confirm.setOnClickListener {
            confirmListener?.onConfirm()
        }

        tv_plateNo = findViewById(R.id.ry_tv_plate_no)
        tv_tip = findViewById(R.id.ry_tv_tip)

        initWindowParams()
    }

    private fun initWindowParams() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window!!.attributes
            // Example: a 1080 px wide screen gives a window 864 px wide.
            layoutParams.width = (screenWidth * 0.8).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.alpha = 1f
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
        setCanceledOnTouchOutside(false)
        // Neither the back key nor an outside tap closes the dialog, so it can only close through
        // the two buttons or a dismiss() call from code.
        setCancelable(false)
    }

    fun setConfirmListener(confirmListener:ConfirmDialogListener?){
        this.confirmListener = confirmListener
    }

    /**
     * Texts are set before the dismiss/show pair, so a dialog that is already visible reopens with
     * the new values.
     */
    fun showConfirm(plateNo:String,tip:String){
        tv_plateNo.text = plateNo
        tv_tip.text = tip
        if (isShowing) {
            dismiss()
        }
        show()
    }

    interface ConfirmDialogListener{

        fun onConfirm()
        fun onCancel()

    }

}
