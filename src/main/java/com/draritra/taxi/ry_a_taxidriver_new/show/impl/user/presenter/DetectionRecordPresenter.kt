/*
 * Drives a paged list of detection records filtered by a date range and a recognition pattern, all
 * held in one FacePageListRequest. onViewCreated sets the range to today and shows the first
 * pattern label. The pattern and date pickers rewrite the request in place and then ask the view
 * to start a refresh. refresh resets to page 1 and clears records, loadMore bumps pageNo, and
 * requestPage sends the request, appends each page to records and shows the whole list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.github.gzuliyujiang.calendarpicker.CalendarPicker
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.FacePageListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.DetectionRecordInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.FacePageListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.FacePageListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.DetectionRecordActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ConfirmView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DetectionView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import java.util.Calendar
import java.util.Date

class DetectionRecordPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<DetectionView>(control, view),
    ConfirmView {
    /**
     * Date forms of request.startDate and request.endDate, kept so the calendar opens on the
     * current range. They are set in onViewCreated and in the picker callback.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * One request object is reused for every page. pageNo, the date range, the pattern and
     * driverPhone are overwritten in place, so any field not set again keeps its earlier value.
     */
    private var request = FacePageListRequest()
    /**
     * Accumulates across pages; only refresh clears it.
     */
    private var records = ArrayList<DetectionRecordInfo>()
    private val identifyPatterns = ArrayList<String>()
    /**
     * Used both to format and to parse request dates. The view label uses MM-dd instead.
     */
    private var datePattern = "yyyy-MM-dd"

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // 获取单日区间
        request.startDate = DateUtils.formatDate(
            Date(System.currentTimeMillis()), datePattern
        )
        request.endDate = request.startDate
        // Parsing the formatted strings back gives Date values at the start of that day, which the
        // picker later uses as its default range.
        startDate = DateUtils.parseDate(request.startDate, datePattern)
        endDate = DateUtils.parseDate(request.endDate, datePattern)
        val today = DateUtils.reformat(request.startDate, datePattern, "MM-dd")
        this.view.showTime(today)

        // Order matters: selectPattern maps position 0 to the filter value -1 and sends
        // positions 1 and 2 as they are.
        identifyPatterns.add("全部")
        identifyPatterns.add("人脸识别")
        identifyPatterns.add("车容车貌识别")
        this.view.showPattern(identifyPatterns[0])
    }

    override fun refresh() {
        // Records are cleared before the request goes out, so the list starts empty even if the
        // reload fails.
        records.clear()
        request.pageNo = 1
        requestPage()
    }

    override fun loadMore() {
        // pageNo is raised before sending; onError lowers it again, so a failed page is not
        // skipped.
        request.pageNo++
        requestPage()
    }

    override fun openPatternPicker() {
        view.showDetectionItems(identifyPatterns)
    }

    override fun openDatePicker() {
        showDatePicker()
    }

    override fun selectPattern(index: Int) {
        // Index 0 becomes -1. Indexes 1 and 2 are sent as 1 and 2.
        request.identifyPatterns = if (index == 0) -1 else index
        view.showPattern(identifyPatterns[index])
        view.startRefresh()
    }

    companion object Navigator {
        fun createDetectionRecordIntent(context: Context?): Intent {
            return Intent(context, DetectionRecordActivity::class.java)
        }
    }

    private fun requestPage() {
        // driverPhone is only written while logged in; otherwise the request keeps whatever phone
        // it last held.
        if (userInfos.isLogin) {
            request.driverPhone = userInfos.currentUser.mobile
        }
        FacePageListProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<FacePageListResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<FacePageListResponse>) {
                    data.result?.records?.let {
                        records.addAll(it)
                        // Pages are taken to hold 20 rows. A page of 7 rows shows no-more. A final
                        // page of exactly 20 leaves loading on until the next, empty request.
                        if (it.size < 20) {
                            view.showNoMore()
                        }
                    } ?: view.showNoMore()
                    // Runs even when result or records is null, re-showing the list unchanged;
                    // such a page ends paging like a short one.
                    view.showDetectionRecords(records)
                }

                override fun onError(msg: ErrorMsg) {
                    super.onError(msg)
                    // Errors keep the records loaded so far, step pageNo back so the same page is
                    // asked for again, and hide the loading state.
                    if (request.pageNo > 1) {
                        request.pageNo--
                    }
                    view.clearDetections()
                }
            })
    }

    private fun showDatePicker() {
        // 初始化日历选择器
        val picker = CalendarPicker((activityContext as Activity))
        // 限制查询区间，可选范围2024-01-01至今日
        val minCalendar = DateUtils.parseDate("2024-01-01", datePattern)
        // The upper limit is the current moment, so future days cannot be picked.
        val maxCalendar = Calendar.getInstance().time
        picker.L(minCalendar, maxCalendar)
        picker.J(
            ColorScheme()
                .daySelectBackgroundColor(activityContext.resources.getColor(R.color.ry_primary_color))
                .dayStressTextColor(activityContext.resources.getColor(R.color.ry_color_EFA11F_ff))
        )
        // startDate and endDate open the picker on the range the list was last loaded with.
        picker.M(startDate, endDate) // 设置默认日期
        // The lambda keeps the chosen Dates, rewrites both request dates in yyyy-MM-dd and
        // rebuilds the label.
        picker.K { startDate, endDate ->
            this.startDate = startDate
            this.endDate = endDate
            request.startDate = DateUtils.formatDate(startDate, datePattern)
            request.endDate = DateUtils.formatDate(endDate, datePattern)

            val showStartTime = DateUtils.reformat(request.startDate, datePattern, "MM-dd")
            val showEndTime = DateUtils.reformat(request.endDate, datePattern, "MM-dd")
            // A single day shows one MM-dd value. A longer range shows both values joined by 至.
            if (showStartTime == showEndTime) {
                view.showTime(showStartTime)
            } else {
                view.showTime("$showStartTime" + "至" + showEndTime)
            }
            // Only the filter changes here; the records list is cleared by refresh, not by this
            // callback.
            view.startRefresh()
        }

        picker.show()
    }
}
