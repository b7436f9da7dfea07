/*
 * Bottom sheet for reviewing and changing a taxi driver's app settings, starting from a
 * TaxiGetAppConfigResponse. init fills the checkboxes and navigation radios from info and hides
 * the navigation choice unless mapSdkConfigSwitch is 1. It also attaches TaxiSettingCloseListener
 * and TaxiSettingSaveListener, which read the controls together with the internal
 * dynamicPriceCheckBox and callback fields. showSetting supplies the callback those listeners
 * need. Neither listener dismisses and the dialog cannot be cancelled, so closing it is left to
 * the callback's owner.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiSaveAppConfigRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiGetAppConfigResponse
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

class TaxiSettingDialog(context: Context, private val info: TaxiGetAppConfigResponse) :
    Dialog(context, R.style.ry_dialog_style) {

    /**
     * Internal so the close and save listeners can reach it. It stays null until showSetting runs.
     */
    internal var callback: TaxiSettingCallback? = null
    /**
     * Read by both listeners when they build a request, and written by setDynamicPriceChecked.
     */
    internal lateinit var dynamicPriceCheckBox: CheckBox
    init {

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_taxi_setting)

        findViewById<CheckBox>(R.id.ry_cb_accept_dynamic_adjustment).apply {
            dynamicPriceCheckBox = this
            this.isChecked = info.dynamicPrice == 1
            // The listener is attached after the initial value is set, so filling the box from
            // info does not report onDynamicAdjustmentProtocol.
            this.setOnCheckedChangeListener(::onDynamicCheckedChanged)
        }
        val autoGrapCB = findViewById<CheckBox>(R.id.ry_cb_auto_grab_order)
        val autoDriverCB = findViewById<CheckBox>(R.id.ry_cb_accept_assignment)
        val orderVoiceCB = findViewById<CheckBox>(R.id.ry_cb_voice_reminder)

        val bd    = findViewById<RadioButton>(R.id.ry_rb_bd)
        val gd    = findViewById<RadioButton>(R.id.ry_rb_gd)

        autoGrapCB.isChecked = info.autoGrapOrder == 1
        autoDriverCB.isChecked = info.acceptAssignment == 1
        orderVoiceCB.isChecked = info.appointmentVoiceReminder == 1
        // A value of 0 checks bd and 1 checks gd. Any other value, for example 2, leaves both
        // unchecked, and the listeners then submit it as 1.
        bd.isChecked = info.navigationSdk == 0
        gd.isChecked = info.navigationSdk == 1

        // The divider and the radio group are shown only when the switch is 1. While hidden, bd is
        // still read by the listeners.
        findViewById<View>(R.id.ry_view_line).visibility = if (info.mapSdkConfigSwitch == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ry_rg_nav)  .visibility  = if (info.mapSdkConfigSwitch == 1) View.VISIBLE else View.GONE


        findViewById<TextView>(R.id.ry_tv_close).setOnClickListener(TaxiSettingCloseListener(autoGrapCB, this, autoDriverCB, orderVoiceCB, bd));

        findViewById<TextView>(R.id.ry_btn_save).setOnClickListener(TaxiSettingSaveListener(autoGrapCB, this, autoDriverCB, orderVoiceCB, bd));

        findViewById<TextView>(R.id.ry_tv_accept_dynamic_adjustment).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // The label tap uses the default argument, so the callback receives false here.
                callback?.onDynamicAdjustmentProtocol()
            }
        })


        setupWindow()
    }

    private fun onDynamicCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only switching the box on is reported; unchecking sends nothing. This fires for user
        // taps and also for setDynamicPriceChecked(true) when the box was off.
        if (isChecked) {
            callback?.onDynamicAdjustmentProtocol(true)
        }
    }

    private fun setupWindow() {
        val win = window
        if (!NullPointUtils.isEmpty(win)) {
            val attributes = win!!.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.alpha = 1f
            attributes.gravity = Gravity.BOTTOM
            win.attributes = attributes
            // The bottom animation is applied only when a window exists.
            win.setWindowAnimations(R.style.ry_dialog_bottom_anim)
        }
        setCanceledOnTouchOutside(false)
        // Neither the back key nor an outside touch closes the sheet.
        setCancelable(false)
    }

    /**
     * 设置回调并显示
     * @param callback 设置回调
     */
    fun showSetting(callback: TaxiSettingCallback) {
        // The callback is stored before show(). A visible dialog is dismissed and shown again.
        this.callback = callback
        if (isShowing) {
            dismiss()
        }
        show()
    }

    /**
     * 设置动态加价调整按钮
     * @param isChecked 是否同意
     */
    fun setDynamicPriceChecked(isChecked: Boolean) {
        // Setting true on an unchecked box runs onDynamicCheckedChanged, which calls
        // onDynamicAdjustmentProtocol(true) again. Setting the current value triggers nothing.
        dynamicPriceCheckBox.isChecked = isChecked
    }

    /** 出租车设置回调 */
    interface TaxiSettingCallback {

        /** 关闭时提交设置 */
        fun onSettingsSavedOnClose(request: TaxiSaveAppConfigRequest)

        /** 保存设置 */
        fun onSettingsSaved(request: TaxiSaveAppConfigRequest)

        /** 是否接受动态调价 */
        fun onDynamicAdjustmentProtocol(isAccept: Boolean = false)
    }
}
