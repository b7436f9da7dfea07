/*
 * Shows a non-cancelable dialog where the driver enters how many points to charge, prefilled with
 * a suggested value. showWithPoints fills the hint and the input, stores the listener, sizes the
 * window and shows it. Half a second later it focuses the input and requests the soft keyboard.
 * Confirm passes the raw input text to the listener without closing the dialog; only the close
 * icon dismisses it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PrepayNoticeResponse
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class InputChargePointsDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private var callback: PointsConfirmListener? = null
    private var screenWidth: Int = 0
    private var closeButton: ImageView
    private var contentView: TextView
    private var confirmButton: Button
    private var pointsInput: EditText

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_input_charge_points)
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels

        closeButton = findViewById(R.id.ry_iv_close)
        closeButton.setOnClickListener { onCloseClick(it) }
        contentView = findViewById(R.id.ry_tv_content)
        confirmButton = findViewById(R.id.ry_btn_confirm)
        pointsInput = findViewById(R.id.ry_edt_points)
        confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        callback?.onPointsConfirmed(pointsInput.text.toString())
    }

    /**
     * Placing the cursor at the end lets the driver edit the prefilled number directly.
     */
    private fun focusPointsInput() {
        pointsInput.requestFocus()
        pointsInput.setSelection(pointsInput.text.length)
        showKeyboard(pointsInput)
    }

    /**
     * Called on every showWithPoints rather than in the constructor; the window takes 90% of the
     * screen width, e.g. 972px on a 1080px-wide display.
     */
    private fun applyWindowLayout() {
        val window = window
        if (window != null) {
            val attrs = window.attributes
            attrs.width = (screenWidth * 0.9).toInt()
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            attrs.alpha = 1.0f // 透明度, 浮点值（范围为0-1），0为完全透明，1为完全不透明
            attrs.gravity = Gravity.CENTER
            window.attributes = attrs
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun showKeyboard(editText: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showWithPoints(points: String, info: PrepayNoticeResponse, callback: PointsConfirmListener?) {
        // With startAmount 100 and currentDefStartAmount 200, the text reads "100积分起充，建议输入200积分！".
        contentView.text = "${info.startAmount}积分起充，建议输入${info.currentDefStartAmount}积分！"
        pointsInput.setText(points)
        this.callback = callback
        // A visible dialog is closed first, so the layout and show steps run again from the start.
        if(isShowing)
            dismiss()
        applyWindowLayout()
        show()
        // The delay lets the dialog's window appear before focus and the keyboard request are
        // applied; the Handler posts on the calling thread's looper.
        Handler().postDelayed({ focusPointsInput() }, 500L)
    }

    interface PointsConfirmListener {
        fun onPointsConfirmed(points: String)
    }

}
