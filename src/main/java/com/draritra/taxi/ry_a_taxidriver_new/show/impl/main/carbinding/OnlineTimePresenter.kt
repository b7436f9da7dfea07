/*
 * Runs the online-time statistics screen with two separate queries, a date-range sum request and a
 * single-month detail request, and sends each server result to the OnlineStatisticsView.
 * onViewCreated sets up both requests for the current month, shows their labels and sends each
 * request once. A range pick rewrites only the sum request and asks for the sum again. A month
 * pick rewrites only the detail request and asks for the details again. startDate and endDate hold
 * the sum range as Date values, so the range picker is given the last chosen pair when it opens
 * again.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.github.gzuliyujiang.calendarpicker.CalendarPicker
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.OnlineDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.OnlineSumRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.OnlineDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.OnlineDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.OnlineSumProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog.DatePickerMode
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.OnlineTimeActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.OnlineStatisticsView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.OrderSettingView
import com.briroria.ruyuetripdriver.R
import java.util.Calendar
import java.util.Date

/**
 * 在线时长统计P层
 */
class OnlineTimePresenter(control: HostContext,view: BaseDialogView<*>) : PermissionPresenter<OnlineStatisticsView>(control,view),OrderSettingView  {


    /**
     * The Intent carries no extras.
     */
    companion object OnlineTimeLauncher{
        fun newIntent(context: Context):Intent{
            return Intent(context, OnlineTimeActivity::class.java)
        }
    }

    /**
     * 时间选择器
     */
    private var calendarPicker: DatePickerDialog?=null

    /**
     * 日期起
     */
    private var startDate: Date?=null
    /**
     * 日期止
     */
    private var endDate: Date?=null

    /**
     * Range query for the summed value. Its dateStart and dateEnd are yyyy-MM-dd strings kept in
     * step with startDate and endDate.
     */
    private var sumRequest=OnlineSumRequest()

    /**
     * Month query for the per-day details. statisticsMonth holds a string formatted with ym.
     */
    private var detailRequest=OnlineDetailRequest()

    /**
     * 视图创建
     */
    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)


        // The default range runs from the value formatMonthStart gives for today up to today
        // itself.
        sumRequest.dateStart=DateUtils.formatMonthStart(Date(System.currentTimeMillis()))
        sumRequest.dateEnd=DateUtils.formatCalendar(DateUtils.now(), "yyyy-MM-dd")

        // The strings are parsed back into Date values so the range picker opens on the same range
        // the label shows.
        startDate=DateUtils.parseDate(sumRequest.dateStart, "yyyy-MM-dd")
        endDate=DateUtils.parseDate(sumRequest.dateEnd, "yyyy-MM-dd")

        this.view.showTimeRange("${sumRequest.dateStart}至${sumRequest.dateEnd}")

        // ym is declared further down but already holds its value here, because Kotlin runs
        // property initialisers during construction, before onViewCreated can be called.
        detailRequest.statisticsMonth=DateUtils.formatDate(Date(System.currentTimeMillis()),ym)

        this.view.showMonth(detailRequest.statisticsMonth)

        //请求
        requestSum()
        // Neither request waits for the other, and each reports to the view through its own
        // callback.
        requestDetail()

    }

    /**
     * ym 利用年月
     */
    private var ym="yyyy-MM"

    /**
     * 选择日期区间
     */
    override fun showRangePicker() {
        // A new range picker is built on every call, unlike the month picker, which is kept and
        // reused.
        val picker = CalendarPicker(activityContext as Activity)
        picker.L(DateUtils.monthsAgo(6).time, Calendar.getInstance().time)

        // Selected days use the app's primary colour, and stressed day text uses the
        // ry_color_EFA11F_ff resource.
        val calendarDecoder: com.github.gzuliyujiang.calendarpicker.core.ColorScheme = com.github.gzuliyujiang.calendarpicker.core.ColorScheme()
        calendarDecoder.daySelectBackgroundColor(activityContext.resources.getColor(R.color.ry_primary_color))
            .dayStressTextColor(activityContext.resources.getColor(R.color.ry_color_EFA11F_ff))
        picker.setColorScheme(calendarDecoder)

        picker.M(startDate, endDate)
        // Only the sum side reacts to a range pick. The detail month stays as it was.
        picker.setOnRangeDatePickListener { start, end ->
            startDate = start
            endDate = end

           sumRequest.dateStart =  DateUtils.formatDate(start, "yyyy-MM-dd")
            sumRequest.dateEnd  =  DateUtils.formatDate(end, "yyyy-MM-dd")
            view.showTimeRange("${sumRequest.dateStart}至${sumRequest.dateEnd}")
            //请求
            requestSum()
        }
        picker.show()

    }



    /**
     * 选择月份
     */
    override fun showMonthPicker() {

        // The month picker is built once and then reused, so the bounds and listener from the
        // first call stay in place. The bounds run from DateUtils.monthsAgo(6) to now.
        if (calendarPicker==null){
            val s=DateUtils.monthsAgo(6)
            val e=DateUtils.now()
            calendarPicker=PickerHelper.createTimePicker(activityContext,"选择日期",s,e,
                DatePickerMode.YEAR_MONTH,{date,view->

                    detailRequest.statisticsMonth=DateUtils.formatDate(date,ym)

                    // The this. qualifier is needed because the lambda's own view parameter hides
                    // the presenter's view here.
                    this.view.showMonth(detailRequest.statisticsMonth)

                    //请求
                    requestDetail()

                })
            // Today is preselected only when the dialog is first built, not on later shows.
            calendarPicker?.setSelectedDate(DateUtils.now())

        }
        calendarPicker?.show()
    }

    /**
     * This is an inner class so that onSuccess can reach the presenter's view.
     */
    inner class OnlineDetailCallback:LoadingProtocolCallback<BaseJsonResponse<ArrayList<OnlineDetailResponse>>>() {
        override fun onSuccess(data: BaseJsonResponse<ArrayList<OnlineDetailResponse>>) {
            val result=data.result
            // A null result updates nothing, so the earlier list and counts stay on screen.
            if (result!=null){
                view.showOnlineDetails(result)

                val r3=ArrayList<OnlineDetailResponse>()
                val r6=ArrayList<OnlineDetailResponse>()

                // A day with 6 or more hours is counted in both lists. For example, days of 2, 4
                // and 7 hours give counts of 2 and 1.
                result.forEach {
                    if (it.effectiveHour>=3)r3.add(it)
                    if (it.effectiveHour>=6)r6.add(it)
                }

                view.showHourDays(r3.size,r6.size)
            }
        }
    }

    private fun requestDetail() {

        val protocol=OnlineDetailProtocol()

        // Each call builds a fresh protocol and a fresh callback.
        protocol.request(detailRequest,OnlineDetailCallback())
    }

    private fun requestSum(){

        val protocol=OnlineSumProtocol()

        // A null result leaves the shown distance as it was.
        protocol.request(sumRequest, object : ProtocolCallback<BaseJsonResponse<Double>>(){
            override fun onSuccess(data: BaseJsonResponse<Double>) {
                data.result?.let {
                    view.showDistance(it.toDouble())
                }
            }
        })
    }




}
