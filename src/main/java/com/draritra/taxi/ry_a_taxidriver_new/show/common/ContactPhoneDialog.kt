/*
 * Shows a centred dialog with two rows for calling either the passenger or the person who placed
 * the order, ordered by the response's priorityContact flag. showContact stores the
 * DriverPsgContactResponse, relabels both rows and the prompt, then shows the dialog. The row
 * click listeners read that stored response only when tapped, so the labels and the numbers
 * dialled match because both switch on the same flag. The dialog width is derived once, in the
 * constructor, from the display metrics.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DriverPsgContactResponse
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class ContactPhoneDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * Display width in pixels, measured once at construction. If the window is absent, the metrics
     * keep their default of 0.
     */
    private val screenWidth: Int

    private val onePhoneText: TextView
    private val twoPhoneText: TextView
    private val promptText: TextView

    /**
     * Last response passed to showContact. Until then it is null, and both rows pass a null number
     * to dialPhone.
     */
    private var response: DriverPsgContactResponse? = null

    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_select_call_phone)
        findViewById<View>(R.id.ry_tv_return).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })
        findViewById<LinearLayout>(R.id.ry_ll_one_phone)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    var phoneNumber: String? = null
                    // With priorityContact equal to 1 the first row uses the passenger's
                    // driverPsgMobile; any other value makes it use the orderer's
                    // driverUserMobile, matching the labels set in showContact.
                    if (response != null && response!!.priorityContact == 1) {
                        if (response != null) {
                            phoneNumber = response!!.driverPsgMobile
                        }
                    } else {
                        if (response != null) {
                            phoneNumber = response!!.driverUserMobile
                        }
                    }

                    DensityUtils.dialPhone(context, phoneNumber)
                }
            })
        findViewById<LinearLayout>(R.id.ry_ll_two_phone)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    var phoneNumber: String? = null
                    // Mirror of the first row: priority 1 puts the orderer's number here,
                    // otherwise the passenger's.
                    if (response != null && response!!.priorityContact == 1) {
                        if (response != null) {
                            phoneNumber = response!!.driverUserMobile
                        }
                    } else {
                        if (response != null) {
                            phoneNumber = response!!.driverPsgMobile
                        }
                    }

                    DensityUtils.dialPhone(context, phoneNumber)
                }
            })
        onePhoneText = findViewById(R.id.ry_tv_one_phone)
        twoPhoneText = findViewById(R.id.ry_tv_two_phone)
        promptText = findViewById(R.id.ry_tv_prompt)
        // Runs last so the window attributes can use the screenWidth already measured above.
        setupWindow()
    }

    private fun setupWindow() {
        val window = this!!.window
        if (!NullPointUtils.isEmpty(window)) {
            val wl = window!!.attributes
            // 80% of the measured width, e.g. a 1080 px wide display gives an 864 px wide dialog.
            wl.width = (0.8 * screenWidth).toInt()
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            wl.alpha = 1.0f
            wl.gravity = Gravity.CENTER
            window.setAttributes(wl)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun showContact(response: DriverPsgContactResponse) {
        this.response = response

        // Follows the same flag as the click listeners: value 1 marks the passenger row as
        // preferred and puts it first, anything else does the same for the orderer row.
        if (response.priorityContact == 1) {
            onePhoneText!!.setText("联系乘车人（优先）")
            twoPhoneText!!.setText("联系下单人")
        } else {
            onePhoneText!!.setText("联系下单人（优先）")
            twoPhoneText!!.setText("联系乘车人")
        }
        // Tells the driver which of their own numbers, driverMobile, the call should be placed
        // from.
        promptText!!.setText("请使用" + response.driverMobile + "进行拨号")

        // An already visible dialog is dismissed and shown again, so repeated calls present the
        // new labels through a fresh show.
        if (this!!.isShowing) {
            dismiss()
        }
        show()
    }
}
