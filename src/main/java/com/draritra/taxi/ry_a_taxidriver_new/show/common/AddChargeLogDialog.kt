/*
 * Shows a full-width bottom dialog for entering one charging record (time, provider, station,
 * energy, cost and mileage) and passes it to an AddChargeCallback. The constructor inflates the
 * layout, wires the time field and the confirm and close buttons, then sizes the window. Callers
 * set the callback and then call bindBill, which fills the fields from an existing request, locks
 * most of them when that request already has an orderNo, and shows the dialog. Tapping the time
 * field asks the callback for a time, which comes back through setTime; on confirm, validateInput
 * must pass before the fields are copied into the bound request.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.AddSingleChargeBillRequest
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

class AddChargeDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * 时间
     * */
    private lateinit var timeEdit: EditText
    /**
     * 服务商名称
     * */
    private lateinit var serviceNameEdit: EditText
    /**
     * 站点名称
     * */
    private lateinit var stationNameEdit: EditText
    /**
     * 充电量
     * */
    private lateinit var electricityEdit: EditText
    /**
     * 花费
     * */
    private lateinit var costEdit: EditText
    /**
     * 里程数
     * */
    private lateinit var mileageEdit: EditText

    /**
     * Holds the request being edited. bindBill swaps in the caller's own instance, so confirm
     * writes into that object and keeps its other fields, such as orderNo; without a bind it stays
     * an empty new instance.
     */
    private var billRequest: AddSingleChargeBillRequest = AddSingleChargeBillRequest()

    /**
     * Null until setCallback; every use goes through ?., so taps made before a callback is set do
     * nothing.
     */
    private var callback: AddChargeCallback? = null

    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_charge_add_charge_log)

        timeEdit = findViewById(R.id.ry_edt_time)
        // Clicking the time field only notifies the callback; the chosen time is written back
        // later through setTime.
        timeEdit.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                callback?.onTimeClick()
            }
        })
        serviceNameEdit = findViewById(R.id.ry_edt_service_name)
        stationNameEdit = findViewById(R.id.ry_edt_station_name)
        electricityEdit = findViewById(R.id.ry_edt_electricity)
        costEdit = findViewById(R.id.ry_edt_cost)
        mileageEdit = findViewById(R.id.ry_edt_mileage)
        findViewById<View>(R.id.ry_btn_confirm).setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View) {
                // Only time, energy, cost and mileage are required, so provider and station may be
                // stored as empty strings. Numbers are parsed from the text, e.g. "35.5" becomes
                // 35.5 and "120" becomes 120.
                if (validateInput()) {
                    billRequest.orderCreateTime = timeEdit.text.toString()
                    billRequest.serviceProvider = serviceNameEdit.text.toString()
                    billRequest.stationName = stationNameEdit.text.toString()
                    billRequest.totalPower = electricityEdit.text.toString().toDouble()
                    billRequest.totalPaid = costEdit.text.toString().toDouble()
                    billRequest.mileageNum = mileageEdit.text.toString().toInt()
                    // Hands over the same mutated billRequest instance; the dialog stays open
                    // here, so dismissing it is left to the callback.
                    callback?.onConfirm(billRequest)
                }
            }
        })

        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View) {
                this@AddChargeDialog.dismiss()
            }
        })

        applyWindowLayout()
    }

    /**
     * Stops at the first empty required field, in the order time, energy, cost, mileage, and shows
     * one centered toast for it; a form missing both energy and cost reports only energy.
     */
    private fun validateInput(): Boolean {
        if (timeEdit.text.toString().isEmpty()) {
            ToastUtils.toastInCenter("请选择充电时间")
            return false
        }
        if (electricityEdit.text.toString().isEmpty()) {
            ToastUtils.toastInCenter("请填写充电量")
            return false
        }
        if (costEdit.text.toString().isEmpty()) {
            ToastUtils.toastInCenter("请填写花费")
            return false
        }
        if (mileageEdit.text.toString().isEmpty()) {
            ToastUtils.toastInCenter("请填写行驶公里数")
            return false
        }
        return true
    }

    /**
     * 设置窗口大小
     * */
    private fun applyWindowLayout() {
        val win = window
        if (!NullPointUtils.isEmpty(win)) {
            val params = win!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.alpha = 1.0f
            params.gravity = Gravity.BOTTOM
            win.attributes = params
        }
        // 点击空白处时，是否销毁弹出框
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(true)

    }

    /**
     * 添加回调
     * */
    fun setCallback(callback: AddChargeCallback?) {
        this.callback = callback
    }

    /**
     * 绑定账单
     * */
    fun bindBill(bill: AddSingleChargeBillRequest?) {
        // A null bill keeps the current billRequest and field texts, while the lock state below is
        // still applied and the dialog is still shown.
        bill?.let {
            this.billRequest = it
            timeEdit.setText(it.orderCreateTime)
            serviceNameEdit.setText(it.serviceProvider)
            stationNameEdit.setText(it.stationName)
            // Numbers are shown with toString, so a stored 35.0 appears as "35.0".
            electricityEdit.setText(it.totalPower.toString())
            costEdit.setText(it.totalPaid.toString())
            mileageEdit.setText(it.mileageNum.toString())
        }
        // A request whose orderNo is null or empty counts as new and stays editable; with an
        // orderNo, five fields are disabled and greyed, while mileage stays editable.
        val isEnabled = billRequest.orderNo.isNullOrEmpty()
        timeEdit.isEnabled = isEnabled
        serviceNameEdit.isEnabled = isEnabled
        stationNameEdit.isEnabled = isEnabled
        electricityEdit.isEnabled = isEnabled
        costEdit.isEnabled = isEnabled
        val textColor = if (isEnabled) {
            context.resources!!.getColor(R.color.ry_color_333333_ff)
        } else {
            context.resources!!.getColor(R.color.ry_color_999999_ff)
        }
        timeEdit.setTextColor(textColor)
        serviceNameEdit.setTextColor(textColor)
        stationNameEdit.setTextColor(textColor)
        electricityEdit.setTextColor(textColor)
        costEdit.setTextColor(textColor)
        // Shows only when hidden, so rebinding while the dialog is visible just refreshes its
        // contents.
        if (!isShowing) {
            show()
        }
    }

    /**
     * 赋值时间
     * */
    fun setTime(time: String) {
        timeEdit.setText(time)
    }

    interface AddChargeCallback {
        fun onTimeClick()
        fun onConfirm(bill: AddSingleChargeBillRequest)
    }

}
