/*
 * Backs the income detail (flow) screen for one day, held in the orderTime field of a single
 * reused OrderIncomeDetailRequest. On creation and after each date pick, the presenter sets
 * orderTime, echoes it to the view as the time label, and issues the income request. The response
 * goes straight to the view through OrderIncomeCallback. closePage ends the screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OrderIncomeDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OrderIncomeDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.OrderIncomeDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.FlowDetailsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.ConfirmView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.OrderIncomeView
import app.mvp.view.HostContext
import java.util.Date

/**
 * 流水明细
 */

class FlowDetailsPresenter(control: HostContext, view: BaseDialogView<*>) : BasePresenter<OrderIncomeView>(control, view), ConfirmView {

    /**
     * Built lazily on first use and reused, so its selected day persists between openings.
     */
    private var datePicker: DatePickerDialog? = null
    /**
     * Mutated in place and never replaced. orderTime is the only field this presenter sets.
     */
    private var incomeRequest = OrderIncomeDetailRequest()

    /**
     * The label is updated before the request is sent, so it shows the new day even if the call
     * then fails.
     */
    private fun onDatePicked(date: Date, pickerView: View) {
        incomeRequest.orderTime = DateUtils.formatDate(date, "yyyy-MM-dd")
        view.showTime(incomeRequest.orderTime)
        requestIncomeDetail()
    }

    private fun requestIncomeDetail() {
        // A fresh callback is created per request. It is an inner class, so it reaches this
        // presenter's view.
        OrderIncomeDetailProtocol().request(incomeRequest, OrderIncomeCallback())
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // Uses the same pattern as a pick, so the initial label matches the format of later picks.
        incomeRequest.orderTime = DateUtils.formatDate(DateUtils.now().time, "yyyy-MM-dd")
        view.showTime(incomeRequest.orderTime)
        requestIncomeDetail()
    }

    /**
     * Delegates straight to finishPage with no confirmation step.
     */
    override fun closePage() {
        finishPage()
    }

    override fun showDatePicker() {
        if (datePicker == null) {
            // The selectable span runs ten years back and ten years forward from the moment the
            // picker is first created.
            val weekBefore = DateUtils.subtractYears(DateUtils.now(), 10)
            val weekAfter = DateUtils.addYears(DateUtils.now(), 10)
            datePicker = PickerHelper.createTimePicker(activityContext, "选择日期", weekBefore, weekAfter, DatePickerDialog.DatePickerMode.YEAR_MONTH_DAY) { date, pickerView -> onDatePicked(date, pickerView) }
            datePicker?.setSelectedDate(DateUtils.now())
        }
        datePicker?.show()
    }

    companion object Navigator {
        fun createIntent(context: Context?): Intent {
            return Intent(context, FlowDetailsActivity::class.java)
        }
    }

    /**
     * Forwards data.result without a null check, unlike the other presenters here, so
     * showOrderIncome must accept null.
     */
    inner class OrderIncomeCallback : LoadingProtocolCallback<BaseJsonResponse<OrderIncomeDetailResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<OrderIncomeDetailResponse>) {
            view.showOrderIncome(data.result)
        }

    }

}
