/*
 * Runs the service-score detail screen around one paged GetScoreDetailRequest, whose date range
 * follows a time mode: 0 by day, 1 by month, 2 custom range. Each returned page of non-zero scores
 * is appended to details and shown through the ScoreDetailView. refresh resets paging and clears
 * the list, loadMore asks for the next page, and both go through requestScoreDetails. Choosing a
 * mode or a date only rewrites the request dates and the label, then calls view.showNoMore; none
 * of these fetch data themselves. selectTimeType sets timeType and pattern together, and the
 * day/month picker is built from both the next time it opens.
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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.GetScoreDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.GetScoreDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.ScoreDetail
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.GetScoreDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog.DatePickerMode
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.ServiceScoreDetailsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.ScoreDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.ToolbarView
import com.briroria.ruyuetripdriver.R
import java.util.Calendar
import java.util.Date

/**
 * 评分明细P层
 */
class ServiceScoreDetailsPresenter(control: HostContext,view: BaseDialogView<*>)  :
    PermissionPresenter<ScoreDetailView>(control,view),ToolbarView  {


    /**
     * The Intent carries no extras.
     */
    companion object ScoreDetailLauncher{
        fun newIntent(context: Context): Intent {
            return Intent(context, ServiceScoreDetailsActivity::class.java)
        }
    }

    /**
     * 时间选择器
     */
    private var calendarPicker: DatePickerDialog?=null

    /**
     * 时间类型下标
     */
    private var timeType=0


    /**
     * startDate and endDate are rewritten by mode changes and date picks. pageNo is changed by
     * refresh, loadMore and failed pages.
     */
    private var request=GetScoreDetailRequest()


    //列表信息
    private var details=ArrayList<ScoreDetail>()

    /**
     * Records are appended to details, never replacing them, so starting over needs details
     * cleared first, as refresh does.
     */
    private fun requestScoreDetails(){

        val protocol=GetScoreDetailProtocol()


        protocol.request(request,object : ProtocolCallback<BaseJsonResponse<GetScoreDetailResponse>>(){
            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                // A failed load-more page is asked for again on the next load more.
                if (request.pageNo>1) request.pageNo--
                // clearScoreDetails is called on every failed page, after the base handling.
                view.clearScoreDetails()
            }
            override fun onSuccess(data: BaseJsonResponse<GetScoreDetailResponse>) {
                // Even with a null result or null records, the current list is still sent to the
                // view below.
                data.result?.let {

                    it.records?.let { pet->

                        //过滤0的
                        pet.forEach { s->
                            if (s.score!=0)details.add(s)
                        }

                        // This page-end test uses the page size before zero scores were filtered
                        // out. For example, 15 records with 3 zeros add 12 items and still call
                        // startRefresh, while a full page of 20 does not.
                        if (pet.size<20){
                            //页尾
                            view.startRefresh()
                        }
                    }
                }
                //列表更新
                view.showScoreDetails(details)
            }
        })
    }

    /**
     * selectTimeType and showDatePicker set this to match the mode. It formats both the request
     * dates and the label.
     */
    private var pattern="yyyy-MM-dd"

    /**
     * 选择回调统一封装
     */
    private fun onDatePicked(date: Date, view: View){
        //时间
        when(timeType){
            // By day, start and end are the same formatted day.
            0->{
                request.startDate=DateUtils.formatDate(date,pattern)
                request.endDate=request.startDate
            }
            // By month, the range covers the picked month from its start to its end, while the
            // label below shows only the yyyy-MM month.
            1->{
                request.startDate= DateUtils.formatMonthStart(date)
                request.endDate= DateUtils.formatMonthEnd(date)
            }
        }
        // The label uses pattern, so it matches the mode only while pattern has been set for the
        // current timeType.
        this.view.showScoreDetailError(DateUtils.formatDate(date,pattern))

        // Each pick ends with showNoMore, the same way a mode change does.
        this.view.showNoMore()
    }


    /**
     * 首次载入
     */
    override fun refresh() {
        // onSuccess only appends, so clearing here makes page 1 start a fresh list.
        details.clear()

        request.pageNo=1
        //请求
        requestScoreDetails()
    }

    /**
     * 视图创建
     */
    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)

        // The order of this list must match the timeType values 0, 1 and 2 that the when blocks
        // switch on, because selectTimeType indexes it with the same number.
        timeTypeNames.add("按日")
        timeTypeNames.add("按月")
        timeTypeNames.add("自定义时间")

        this.view.showDate(timeTypeNames[0])

        // In the default mode 0, both ends are today's date.
        val date = Date(System.currentTimeMillis())
        request.startDate=DateUtils.formatDate(date,pattern)
        request.endDate=request.startDate

        this.view.showScoreDetailError(request.startDate)

    }

    override fun onResume() {
        super.onResume()

        // showNoMore runs on every resume, not only the first.
        this.view.showNoMore()

    }


    private var startDate: Date?=null
    private var endDate: Date?=null

    /**
     * 选择日期
     */
    override fun showDatePicker() {

        // Custom mode builds a new range calendar each time and returns early, so it never touches
        // calendarPicker.
        when(timeType){
            2->{
                val picker = CalendarPicker(activityContext as Activity)
                picker.L(DateUtils.parseDate("2024-08-01","yyyy-MM-dd"), Calendar.getInstance().time)

                val calendarDecoder: com.github.gzuliyujiang.calendarpicker.core.ColorScheme  = com.github.gzuliyujiang.calendarpicker.core.ColorScheme()
                calendarDecoder.daySelectBackgroundColor(activityContext.resources.getColor(R.color.ry_primary_color))
                    .dayStressTextColor(activityContext.resources.getColor(R.color.ry_color_EFA11F_ff))
                picker.setColorScheme(calendarDecoder)
                picker.M(startDate, endDate)
                // A range pick stores the dates for the next opening, writes pattern-formatted
                // ends into the request and shows a shorter label.
                picker.setOnRangeDatePickListener { start, end ->
                    startDate = start
                    endDate = end

                    request.startDate= DateUtils.formatDate(start,pattern)
                    request.endDate= DateUtils.formatDate(end,pattern)


                    // Reformatting to MM-dd drops the year from the label only. The request keeps
                    // the full dates.
                    val s= DateUtils.reformat(request.startDate,pattern,"MM-dd")
                    val e= DateUtils.reformat(request.endDate,pattern,"MM-dd")

                    view.showScoreDetailError("${s}至${e}")

                    view.showNoMore()
                }
                picker.show()
                return
            }
        }

        // The picker is built lazily for the current mode. selectTimeType clears it, so a mode
        // change rebuilds it with the right precision.
        if (calendarPicker==null){

            // Mode 1 keeps the YEAR_MONTH precision set here by default.
            var pickerMode=DatePickerMode.YEAR_MONTH
            when(timeType){
                0->{
                    pickerMode=DatePickerMode.YEAR_MONTH_DAY
                    pattern="yyyy-MM-dd"
                }
                1->{
                    pattern="yyyy-MM"
                }
            }

            // This is the same lower bound as the custom range picker, written with a time part
            // for parseCalendar.
            val s=DateUtils.parseCalendar("2024-08-01 00:00:00")
            val e=DateUtils.now()

            calendarPicker=PickerHelper.createTimePicker(activityContext,"选择日期",s,e,
                     pickerMode,{date,view->
                    onDatePicked(date,view)
                })
            // Today is preselected only when the dialog is built, which is once per mode change.
            calendarPicker?.setSelectedDate(DateUtils.now())
        }

        calendarPicker?.show()
    }

    /**
     * i is used as an index into timeTypeNames, so it must be 0 to 2, or timeTypeNames[i] throws.
     */
    override fun selectTimeType(i: Int) {
        timeType=i
        calendarPicker=null
        this.view.showDate(timeTypeNames[i])

        // Each mode resets to a default around now: today, this month, or the start of this month
        // up to today.
        val date = Date(System.currentTimeMillis())

        when(timeType){
            0->{
                pattern="yyyy-MM-dd"

                request.startDate=DateUtils.formatDate(date,pattern)
                request.endDate=request.startDate

                view.showScoreDetailError(DateUtils.formatDate(date,pattern))
            }
            1->{
                pattern="yyyy-MM"

                request.startDate= DateUtils.formatMonthStart(date)
                request.endDate= DateUtils.formatMonthEnd(date)

                view.showScoreDetailError(DateUtils.formatDate(date,pattern))
            }
            2->{
                pattern="yyyy-MM-dd"

                // Same default as mode 1's start, but the end is today rather than the end of the
                // month.
                request.startDate= DateUtils.formatMonthStart(Date(System.currentTimeMillis()))
                request.endDate= DateUtils.formatCalendar(DateUtils.now(), pattern)

                // These are parsed back so the range picker opens on this default range.
                startDate=DateUtils.parseDate(request.startDate, pattern)
                endDate=DateUtils.parseDate(request.endDate, pattern)

                val s= DateUtils.reformat(request.startDate,pattern,"MM-dd")
                val e= DateUtils.reformat(request.endDate,pattern,"MM-dd")

                view.showScoreDetailError("${s}至${e}")
            }
        }

        // Runs after every mode change, whichever branch was taken.
        this.view.showNoMore()
    }

    /**
     * 加载更多
     */
    override fun loadMore() {
        // The next page is appended to details. pageNo goes back to 1 in refresh, and a failed page lowers it again.
        request.pageNo++
        //请求
        requestScoreDetails()
    }

    /**
     * 标签列表
     */
     private val timeTypeNames = ArrayList<String>()

    /**
     * 切换
     */
    override fun openTimeTypePicker() {

        // This passes the same list instance that onViewCreated filled.
        view.showTimeTypePicker(timeTypeNames)
    }
}
