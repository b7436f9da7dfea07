/*
 * Drives a paged, filterable task list. The view's actions set keyword, status and date range on
 * one shared TaskListRequest, then refresh or loadMore fetch a page through TaskListProtocol. Each
 * page is appended to taskList and the whole list is redrawn, so refresh must clear the list and
 * reset pageNo to 1 before fetching. onViewCreated fills the status tabs and a 30-day default
 * range before the first load. Item clicks open either the signing submit screen or the video list
 * for the chosen task.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play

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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.TaskListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.TaskListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video.TaskListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.LearningTasksActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.TaskListResultView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.TaskListView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import java.util.Calendar
import java.util.Date

class LearningTasksPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<TaskListResultView>(control, view), TaskListView {

    /**
     * The two flags make a launch reuse an existing LearningTasksActivity in the task and close
     * the screens above it, instead of stacking a second copy.
     */
    companion object LearningTasksNavigator {
        fun learningTasksIntent(context: Context?): Intent {
            val intent = Intent(context, LearningTasksActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }
    }

    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Shared query state: every filter method writes here and each fetch sends it as it stands, so
     * filters persist across page loads.
     */
    private var request: TaskListRequest = TaskListRequest()
    /**
     * Holds every page loaded since the last reset. Only refresh clears it.
     */
    private var taskList: ArrayList<TaskListResponse> = ArrayList()
    private val statusList: ArrayList<String> = ArrayList()
    /**
     * Used both to send dates and to rebuild them as Date values, so the request strings and
     * startDate/endDate agree.
     */
    private var datePattern = "yyyy-MM-dd"

    private fun requestTasks() {
        view.showKeyword(request.keyword)
        val requestedPage = request.pageNo
        TaskListProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<ArrayList<TaskListResponse>>>() {

            override fun onSuccess(data: BaseJsonResponse<ArrayList<TaskListResponse>>) {
                data.result?.let { newList ->
                    taskList.addAll(newList)
                    // Fewer than 20 rows means there is no further page: 20 then 7 rows leaves 27
                    // items and stops load-more. A null result appends nothing and does not signal
                    // the end.
                    if (newList.size < 20) {
                        view.showNoMore()
                    }
                }
                view.showTaskList(taskList)
            }

            override fun onFailure(msg: ErrorMsg?) {
                super.onFailure(msg)
                // The list is left unchanged on failure, and a failed later page is stepped back
                // unless a reload has reset pageNo, so the next load-more asks for it again.
                if (requestedPage > 1 && request.pageNo == requestedPage) {
                    request.pageNo = requestedPage - 1
                }
                view.clearTasks()
            }
        })
    }

    /**
     * The default range runs from 30 days ago to today. The Date fields are parsed back from the
     * formatted strings, so they carry only the day, matching what the request sends.
     */
    private fun initDateRange() {
        val startStr = DateUtils.formatDate(DateUtils.daysAgo(30).time, datePattern)
        val endStr = DateUtils.formatDate(DateUtils.now().time, datePattern)
        startDate = DateUtils.parseDate(startStr, datePattern)
        endDate = DateUtils.parseDate(endStr, datePattern)
        request.startDate = startStr
        request.endDate = endStr
    }

    private fun showDatePicker() {
        // 创建时间对话框
        val picker = CalendarPicker(context as Activity)
        picker.L(DateUtils.parseDate("2025-01-01", datePattern), Calendar.getInstance().time)
        picker.setColorScheme(
            ColorScheme().daySelectBackgroundColor(context.resources.getColor(R.color.ry_primary_color))
                .dayStressTextColor(context.resources.getColor(R.color.ry_color_EFA11F_ff))
        )
        picker.M(startDate, endDate)
        // A confirmed range goes through onDateRangePicked, which refreshes from page 1.
        picker.setOnRangeDatePickListener { start, end ->
            onDateRangePicked(start, end)
        }
        // 显示对话框
        picker.show()
    }

    private fun onDateRangePicked(start: Date, end: Date) {
        startDate = start
        endDate = end
        request.startDate = DateUtils.formatDate(start, datePattern)
        request.endDate = DateUtils.formatDate(end, datePattern)
        view.showTime(request.startDate + "至" + request.endDate)
        refresh()
    }

    override fun openStatusPicker() {
        view.showStatusPicker(statusList)
    }

    /**
     * Only stores the keyword; it is sent, and echoed through showKeyword, on the next fetch the
     * view starts.
     */
    override fun search(keyword: String) {
        request.keyword = keyword
        view.startRefresh()
    }

    override fun openSigningRecords() {
        context.startActivity(SigningRecordsPresenter.SigningRecordsNavigator.signingRecordsIntent(context))
    }

    override fun openDatePicker() {
        showDatePicker()
    }

    /**
     * Clearing before resetting pageNo keeps pages loaded under the old filters out of the new
     * list.
     */
    override fun refresh() {
        taskList.clear()
        request.pageNo = 1
        requestTasks()
    }

    override fun onViewCreated(bundle: Bundle?, contentView: View?) {
        super.onViewCreated(bundle, contentView)
        // Tab order must match the progressStatus mapping in selectStatus: index 0, 1, 2.
        statusList.add("全部")
        statusList.add("未完成")
        statusList.add("已完成")
        view.showStatus(statusList[0])
        initDateRange()
        view.showTime(request.startDate + "至" + request.endDate)
    }

    override fun loadMore() {
        // Next page. Pages stay numbered from 1, as set by refresh.
        request.pageNo = request.pageNo + 1
        requestTasks()
    }

    /**
     * Asks the view to start a refresh on every resume, as search does after changing the keyword.
     */
    override fun onResume() {
        super.onResume()
        view.startRefresh()
    }

    /**
     * Tab position minus one: position 0 sends -1, position 1 sends 0 and position 2 sends 1.
     */
    override fun selectStatus(position: Int) {
        request.progressStatus = position - 1
        refresh()
    }

    override fun onItemClick(position: Int) {
        // Out-of-range positions are ignored by the bounds check.
        if (ListUtils.checkPositionRight(position, taskList)) {
            // progressStatus 1 with signatureStatus 0 opens the signing submit screen; every other
            // combination opens the video list. Both are keyed by taskProgressId.
            if (taskList[position].progressStatus == 1 && taskList[position].signatureStatus == 0) {
                context.startActivity(
                    SigningSubmitPresenterImpl.SigningSubmitNavigator.signingSubmitIntent(
                        context,
                        taskList[position].taskProgressId
                    )
                )
            } else {
                context.startActivity(
                    VideoListPresenter.createIntent(
                        context,
                        taskList[position].taskProgressId
                    )
                )
            }
        }
    }
}
