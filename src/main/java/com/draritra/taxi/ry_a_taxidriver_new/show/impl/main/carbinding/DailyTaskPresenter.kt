/*
 * Drives the daily task screen by loading a rent task progress summary and a task detail list for
 * one day. A single shared RentTaskProgressRequest carries that day in statDate. onViewCreated
 * sets statDate to today and issues both calls. Each later date pick overwrites statDate and
 * issues both calls again. Each response reaches the view only when its result is non-null, and
 * the date picker is built once and reused.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.RentTaskProgressRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.RentTaskDetailListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.RentTaskProgressResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.RentTaskDetailListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.RentTaskProgressProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.DailyTaskActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.RentTaskView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.TripCancelView
import app.mvp.view.HostContext
import java.util.Date

/**
 * 日常任务
 */

class DailyTaskPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<RentTaskView>(control, view), TripCancelView {

    /**
     * Stays null until the first showDatePicker call, then is kept. Later taps reopen the same
     * dialog with whatever selection it last held.
     */
    private var datePicker: DatePickerDialog? = null

    /**
     * One instance is sent by both the progress call and the details call, so they always query
     * the same statDate. Setting statDate before calling either request method is what picks the
     * day.
     */
    private val taskRequest = RentTaskProgressRequest()

    /**
     * Day precision: a four-digit year, then a two-digit month and a two-digit day, joined by
     * hyphens. This is the statDate format both calls are sent.
     */
    private var pattern = "yyyy-MM-dd"

    /**
     * Sends the shared request. On success with a null result the view is not called at all, so
     * any list already on screen is left as it was.
     */
    private fun requestTaskDetails() {
        RentTaskDetailListProtocol().request(taskRequest, object : ProtocolCallback<BaseJsonResponse<java.util.ArrayList<RentTaskDetailListResponse>>>() {
            override fun onSuccess(data: BaseJsonResponse<java.util.ArrayList<RentTaskDetailListResponse>>) {
                data.result?.let {
                    view.showRentTaskDetails(it)
                }
            }
        })
    }

    /**
     * Uses the same null-result rule as the details call, so the progress view is never handed
     * null.
     */
    private fun requestTaskProgress() {
        RentTaskProgressProtocol().request(taskRequest, object : ProtocolCallback<BaseJsonResponse<RentTaskProgressResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<RentTaskProgressResponse>) {
                data.result?.let {
                    view.showRentTaskProgress(it)
                }
            }
        })
    }

    /**
     * statDate is overwritten before either call is made, so the progress and detail requests both
     * carry the newly picked day.
     */
    private fun onDatePicked(date: Date, pickerView: View) {
        taskRequest.statDate = DateUtils.formatDate(date, pattern)
        requestTaskProgress()
        requestTaskDetails()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // Seeds statDate from the system clock so the first load shows the current day before the
        // user picks anything.
        taskRequest.statDate = DateUtils.formatDate(Date(System.currentTimeMillis()), pattern)
        requestTaskProgress()
        requestTaskDetails()
    }

    override fun showDatePicker() {
        // The range bounds and the initial selection are computed only here, once. A picker reused
        // later keeps the upper bound taken when it was first built.
        if (datePicker == null) {
            val weekBefore = DateUtils.parseCalendar("2026-08-01 00:00:00")
            val weekAfter = DateUtils.now()
            datePicker = PickerHelper.createTimePicker(activityContext, "选择日期", weekBefore, weekAfter, DatePickerDialog.DatePickerMode.YEAR_MONTH_DAY) { date, pickerView -> onDatePicked(date, pickerView) }
            datePicker?.setSelectedDate(DateUtils.now())
        }
        datePicker?.show()
    }

    companion object Navigator {
        fun createIntent(context: Context?): Intent {
            return Intent(context, DailyTaskActivity::class.java)
        }
    }

}
