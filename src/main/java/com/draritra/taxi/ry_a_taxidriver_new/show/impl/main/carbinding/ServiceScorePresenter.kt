/*
 * Drives the service score screen with two independent requests. A statistics request,
 * scoreRequest, covers the day the screen opens and is sent once. A chart request, chartRequest,
 * covers one month and is sent on creation and again after every month pick. The statistics
 * response also supplies ruleUrl, which openScoreRules later hands to the web page intent. The
 * month picker is built once, in year-month mode, and reused.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.GetScoreChartRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.GetScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.GetScoreChartResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.GetScoreStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.GetScoreChartProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.GetScoreStatisticsProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.ServiceScoreActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.PageActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.ScoreView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import app.mvp.view.HostContext
import java.util.Date

/**
 * 服务分Activity 页面
 * */

class ServiceScorePresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<ScoreView>(control, view), PageActionView {

    /**
     * Null until the first showDatePicker call, then reused for every later opening.
     */
    private var timePicker: DatePickerDialog? = null
    /**
     * Only statDate is set, and only in onViewCreated. Picking a month never changes it, so the
     * statistics stay tied to the opening day.
     */
    private var scoreRequest = GetScoreRequest()
    /**
     * Its three fields, startDate, endDate and statisticsMonth, are always written together from
     * one Date so that they describe the same month.
     */
    private var chartRequest = GetScoreChartRequest()
    /**
     * Month precision, a year and a month joined by a hyphen. It is used both for statisticsMonth
     * and for the label shown to the user.
     */
    private var mTimePattern = "yyyy-MM"
    /**
     * Sends the current chartRequest with a new callback each time.
     */
    private fun requestScoreChart() {
        GetScoreChartProtocol().request(chartRequest, ScoreChartCallback())
    }
    /**
     * Stays empty until the statistics call succeeds. openScoreRules reads it as it is at tap time.
     */
    private var ruleUrl = ""

    /**
     * On a non-null result, ruleUrl is stored before the view is updated. A null result leaves
     * both ruleUrl and the view unchanged.
     */
    private fun requestScoreStatistics() {
        GetScoreStatisticsProtocol().request(scoreRequest, object : ProtocolCallback<BaseJsonResponse<GetScoreStatisticsResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<GetScoreStatisticsResponse>) {
                data.result?.let {
                    ruleUrl = it.ruleUrl
                    view.showScoreStatistics(it)
                }
            }
        })
    }

    /**
     * Any day inside a month yields that month's first-day and last-day bounds plus its label, so
     * the exact day picked does not matter.
     */
    private fun onDatePicked(date: Date, pickerView: View) {
        chartRequest.startDate = DateUtils.formatMonthStart(date)
        chartRequest.endDate = DateUtils.formatMonthEnd(date)
        chartRequest.statisticsMonth = DateUtils.formatDate(date, mTimePattern)
        // The month label is updated before the chart is requested, so it changes even if the
        // chart call fails.
        view.showMonth(chartRequest.statisticsMonth)
        requestScoreChart()
    }

    /**
     * Builds its intent through ServiceScoreDetailsPresenter.newIntent rather than a createIntent
     * of its own.
     */
    override fun openScoreDetails() {
        activityContext.startActivity(ServiceScoreDetailsPresenter.newIntent(activityContext))
    }

    override fun openScoreRules() {
        activityContext.startActivity(WebPresenter.createUrlIntent(activityContext, ruleUrl))
    }

    override fun showDatePicker() {
        if (timePicker == null) {
            // The lower bound is a fixed parsed instant. The upper bound is the current time when
            // the picker is first built.
            val weekBefore = DateUtils.parseCalendar("2024-08-01 00:00:00")
            val weekAfter = DateUtils.now()
            timePicker = PickerHelper.createTimePicker(activityContext, "选择日期", weekBefore, weekAfter, DatePickerDialog.DatePickerMode.YEAR_MONTH) { date, pickerView -> onDatePicked(date, pickerView) }
            timePicker?.setSelectedDate(DateUtils.now())
        }
        timePicker?.show()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // One captured instant feeds both requests, so the statistics day and the chart month come
        // from the same moment.
        val now: Date = Date(System.currentTimeMillis())
        scoreRequest.statDate = DateUtils.formatDate(now, "yyyy-MM-dd")
        chartRequest.startDate = DateUtils.formatMonthStart(now)
        chartRequest.endDate = DateUtils.formatMonthEnd(now)
        chartRequest.statisticsMonth = DateUtils.formatDate(now, mTimePattern)
        view.showMonth(chartRequest.statisticsMonth)
        // The two calls are issued independently. The chart does not wait for the statistics, and
        // ruleUrl stays empty until the statistics call succeeds.
        requestScoreStatistics()
        requestScoreChart()
    }

    companion object Navigator {
        fun createIntent(context: Context?): Intent {
            return Intent(context, ServiceScoreActivity::class.java)
        }
    }

    /**
     * A null result is skipped, so the chart keeps its previous data.
     */
    inner class ScoreChartCallback : LoadingProtocolCallback<BaseJsonResponse<GetScoreChartResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<GetScoreChartResponse>) {
            data.result?.let {
                view.showScoreChart(it)
            }
        }
    }

}
