/*
 * Drives a paged list of check-in records filtered by a date range and a station group. All
 * filters live in the single pageRequest. onViewCreated fills the four time types and sets the
 * default last-30-days range. selectTimeType, the date picker callback and selectStation change
 * the request's dates or groupId and then ask the view to startRefresh. refresh restarts at page 1
 * and loadMore advances the page, and both go through loadRecords, which appends each page to
 * records. openStationPicker fetches the groups for the current date range and keeps them in
 * groups, so that selectStation can map a picked row back to a groupId.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInHistoryGroupListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInHistoryPageRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckInHistoryGroupListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckInHistoryPageResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckInRecord
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CheckInHistoryGroupListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CheckInHistoryPageProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.CheckInRecordActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CheckInRecordView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import java.util.ArrayList
import java.util.Date

/**
 * 签到列表
 */
class CheckInRecordPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<CheckInRecordView>(control, view), ActionView {

    /**
     * 请求体
     */
    private var pageRequest = CheckInHistoryPageRequest()

    /**
     * 记录列表
     */
    private var records = ArrayList<CheckInRecord>()

    /**
     * 分组列表
     */
    private var groups = ArrayList<CheckInHistoryGroupListResponse>()

    /**
     * 签到时间类型
     */
    private val mTimeTypeList = ArrayList<String>()

    /**
     * 站场名称列表
     */
    private val mStationList = ArrayList<String>()

    /**
     * 时间选择
     */
    private var timePicker: DatePickerDialog? = null

    /**
     * 当前的时间选择索引
     */
    private var timeTypeIndex: Int = 3

    /**
     * 日期格式
     */
    private var pattern = "yyyy-MM-dd"

    /**
     * 对外的静态启动入口
     */
    companion object {

        /**
         * 创建一个启动的intent参数
         *
         * @param context context
         * @return ret
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, CheckInRecordActivity::class.java)
        }

    }

    /**
     * 加载记录
     */
    private fun loadRecords() {
        // Sends pageRequest as it stands at call time, so the page number, dates and groupId must
        // already be set when this runs.
        CheckInHistoryPageProtocol().request(pageRequest, object : ProtocolCallback<BaseJsonResponse<CheckInHistoryPageResponse>>() {

            override fun onError(errorMsg: ErrorMsg?) {
                super.onError(errorMsg)
                // On error nothing is appended, and any increment made by loadMore is
                // undone so the same page is requested again.
                if (pageRequest.pageNo > 1) pageRequest.pageNo--
                view.clearRecords()
            }

            override fun onSuccess(data: BaseJsonResponse<CheckInHistoryPageResponse>) {
                data.apply {
                    result?.apply {
                        // When records is null, nothing is shown and showNoMore is not called.
                        records?.let {
                            // Each page is appended to the shared records list and the whole list
                            // is passed to the view; refresh clears it first so that page 1
                            // replaces the old data.
                            this@CheckInRecordPresenter.records.addAll(it)
                            view.showRecordList(this@CheckInRecordPresenter.records)
                            // Only a page of fewer than 20 items triggers showNoMore; a full
                            // page of 20 does not.
                            if (it.size < 20) view.showNoMore()
                        }
                    }
                }
            }
        })
    }

    /**
     * 设置日期范围
     */
    private fun setDefaultDateRange() {
        // Both bounds use the day pattern: the start is 30 days before now and the end is today.
        val startDate = DateUtils.formatDate(DateUtils.daysAgo(30).time, "yyyy-MM-dd")
        val endDate = DateUtils.formatDate(DateUtils.now().time, "yyyy-MM-dd")
        pageRequest.startDate = startDate
        pageRequest.endDate = endDate
    }

    /**
     * 根据选择的时间应用日期范围
     *
     * @param date 选择的日期
     */
    private fun applyDateRange(date: Date) {
        // Indexes follow the order of mTimeTypeList: 0 by year, 1 by month, 2 by day, 3 last 30
        // days. Index 3 ignores the picked date. Every branch ends with startRefresh.
        when (timeTypeIndex) {
            // By year: the request range comes from formatYearStart and formatYearEnd of the
            // picked date, while the label shows only its year.
            0 -> {
                // 按年
                pattern = "yyyy"
                pageRequest.startDate = DateUtils.formatYearStart(date)
                pageRequest.endDate = DateUtils.formatYearEnd(date)
                view.showTime(DateUtils.formatDate(date, pattern))
            }
            1 -> {
                // 按月
                pattern = "yyyy-MM"
                pageRequest.startDate = DateUtils.formatMonthStart(date)
                pageRequest.endDate = DateUtils.formatMonthEnd(date)
                view.showTime(DateUtils.formatDate(date, pattern))
            }
            2 -> {
                // 按天
                pattern = "yyyy-MM-dd"
                // By day: start and end are formatted from the same date with the same pattern, so
                // the range covers a single day.
                pageRequest.startDate = DateUtils.formatDate(date, "yyyy-MM-dd")
                pageRequest.endDate = DateUtils.formatDate(date, pattern)
                view.showTime(DateUtils.formatDate(date, pattern))
            }
            // The label reads 全部 here, the same text onViewCreated shows for the default range.
            3 -> {
                // 近30天
                setDefaultDateRange()
                view.showTime("全部")
            }
        }
        view.startRefresh()
    }

    override fun refresh() {
        // The list is cleared before the page is reset and loaded, so the append in loadRecords
        // does not mix the previous result set with the new page 1.
        records.clear()
        pageRequest.pageNo = 1
        loadRecords()
    }

    override fun showDatePicker() {
        // The picker is built once and then reused. selectTimeType drops it, so the next picker
        // opens in the mode of the new time type.
        if (timePicker == null) {
            // The picker spans from 20 years before now to 10 years after now.
            val startDate = DateUtils.subtractYears(DateUtils.now(), 20)
            val endDate = DateUtils.addYears(DateUtils.now(), 10)
            // Index 3 matches no branch below, so the last-30-days type opens the picker in
            // YEAR_MONTH mode.
            var initMode = DatePickerDialog.DatePickerMode.YEAR_MONTH
            when (timeTypeIndex) {
                0 -> initMode = DatePickerDialog.DatePickerMode.YEAR
                1 -> initMode = DatePickerDialog.DatePickerMode.YEAR_MONTH
                2 -> initMode = DatePickerDialog.DatePickerMode.YEAR_MONTH_DAY
            }
            timePicker = PickerHelper.createTimePicker(
                activityContext, "选择日期", startDate, endDate, initMode
            ) { date, _ ->
                this@CheckInRecordPresenter.applyDateRange(date)
            }
            // The initial selection is today, and it is set only when the picker is built.
            timePicker?.setSelectedDate(DateUtils.now())
        }
        timePicker?.show()
    }

    /**
     * position must be a valid index into mTimeTypeList, which onViewCreated fills with four
     * entries; it is used both as the list index and as timeTypeIndex.
     */
    override fun selectTimeType(position: Int) {
        timeTypeIndex = position
        timePicker = null
        view.showTimeType(mTimeTypeList[position])
        // 切换时间类型时，重置为"全部"分组
        pageRequest.groupId = ""
        view.showStationName("全部站场")
        // The current time is used as the picked date, so by year, month or day selects the
        // current year, month or day, and applyDateRange then triggers the refresh.
        applyDateRange(Date(System.currentTimeMillis()))
    }

    override fun openStationPicker() {
        // The list is cleared first so that opening the picker again rebuilds the names instead of
        // adding to the old ones.
        mStationList.clear()
        val request = CheckInHistoryGroupListRequest()
        // Groups are requested only for the current date range, so the station list can differ
        // after the time filter changes.
        request.startDate = pageRequest.startDate
        request.endDate = pageRequest.endDate
        CheckInHistoryGroupListProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<ArrayList<CheckInHistoryGroupListResponse>>>() {

            override fun onError(errorMsg: ErrorMsg?) {
                super.onError(errorMsg)
                // On failure the picker offers only the all-stations row, and groups keeps
                // whatever an earlier success stored.
                mStationList.add(0, "全部站场")
                view.showStationPicker(mStationList)
            }

            override fun onSuccess(data: BaseJsonResponse<ArrayList<CheckInHistoryGroupListResponse>>) {
                data.apply {
                    result?.apply {
                        // groups is replaced by the response list; its index i pairs with station
                        // row i + 1 once the all-stations row is inserted below.
                        groups = this
                        for (item in this) {
                            mStationList.add(item.groupName)
                        }
                    }
                }
                // This row is inserted at index 0 after the names are added, which shifts them
                // down by one; with groups A and B the rows become 全部站场, A, B.
                mStationList.add(0, "全部站场")
                view.showStationPicker(mStationList)
            }
        })
    }

    override fun selectStation(position: Int) {
        if (ListUtils.checkPositionRight(position, mStationList)) {
            view.showStationName(mStationList[position])
            if (position == 0) {
                pageRequest.groupId = ""
            } else {
                // Offset by one because index 0 is the all-stations entry added in
                // openStationPicker.
                pageRequest.groupId = groups[position - 1].groupId
            }
            // Only a valid position updates the filter and refreshes; any other position is
            // ignored.
            view.startRefresh()
        }
    }

    override fun loadMore() {
        // The page advances from the last one requested; for example, after refresh sets 1, the
        // first loadMore asks for page 2.
        pageRequest.pageNo++
        loadRecords()
    }

    override fun openTimeTypePicker() {
        // The view receives the same list whose indexes selectTimeType expects back.
        view.showTimeTypePicker(mTimeTypeList)
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // This insertion order is the index scheme that timeTypeIndex, applyDateRange and
        // showDatePicker rely on.
        mTimeTypeList.add("按年")
        mTimeTypeList.add("按月")
        mTimeTypeList.add("按日")
        mTimeTypeList.add("近30天")
        // 初始化默认日期范围：近30天
        setDefaultDateRange()
        // Index 3 matches the initial timeTypeIndex, so the shown type agrees with the default
        // 30-day range set just above.
        view.showTimeType(mTimeTypeList[3])
        view.showTime("全部")
    }

}
