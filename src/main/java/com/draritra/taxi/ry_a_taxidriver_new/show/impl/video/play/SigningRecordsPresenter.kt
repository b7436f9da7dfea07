/*
 * Lists signing records page by page, filtered by keyword and by a date range held in one shared
 * SignedListRequest. Date picks call refresh directly, while search and onResume ask the view to
 * start a refresh. refresh clears the list and restarts at page 1, and loadMore asks for the next
 * page and steps back on failure. Each page is appended to list, the full list is redrawn, and a
 * clicked record is passed whole to the detail screen.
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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.SignedListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.SignedListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video.SignedListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.SigningRecordsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.SignedListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.SignedResultView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import java.util.Calendar
import java.util.Date

class SigningRecordsPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<SignedResultView>(control, view), SignedListView {

    companion object SigningRecordsNavigator {
        fun signingRecordsIntent(context: Context?): Intent {
            // Carries no extras; the screen builds its own default filters in onViewCreated.
            return Intent(context, SigningRecordsActivity::class.java)
        }
    }

    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Every filter writes here and each fetch sends it unchanged, so keyword and dates stay in
     * force across load-more.
     */
    private var request: SignedListRequest = SignedListRequest()
    /**
     * Holds every page loaded since the last refresh. Each item is handed whole to the
     * detail screen on click.
     */
    private var list: ArrayList<SignedListResponse> = ArrayList()
    private var datePattern = "yyyy-MM-dd"

    private fun requestRecords() {
        view.showKeyword(request.keyword)
        // Captured so that a late failure can tell whether a refresh has reset pageNo in the
        // meantime.
        val requestedPage = request.pageNo
        SignedListProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<ArrayList<SignedListResponse>>>() {

            override fun onSuccess(data: BaseJsonResponse<ArrayList<SignedListResponse>>) {
                // A null result appends nothing and ends paging, but the list collected so far is
                // still redrawn.
                data.result?.let { newList ->
                    list.addAll(newList)
                    // Fewer than 20 rows ends paging: 20 then 12 rows leaves 32 records and stops
                    // load-more.
                    if (newList.size < 20) {
                        view.showNoMore()
                    }
                } ?: view.showNoMore()
                view.showSignedList(list)
            }

            override fun onFailure(msg: ErrorMsg?) {
                super.onFailure(msg)
                // A failed later page is stepped back: failing page 3 leaves pageNo at 2, so the
                // next load-more asks for page 3 again. Page 1 and superseded requests are left
                // alone.
                if (requestedPage > 1 && request.pageNo == requestedPage) {
                    request.pageNo = requestedPage - 1
                }
                view.clearSigned()
            }
        })
    }

    private fun initDateRange() {
        // The default window is the last 30 days through today. The Date fields are parsed back
        // from the same strings, so they match the request at day precision.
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
        picker.setOnRangeDatePickListener { start, end ->
            onDateRangePicked(start, end)
        }
        // 显示对话框
        picker.show()
    }

    /**
     * A new range resets to page 1 through refresh.
     */
    private fun onDateRangePicked(start: Date, end: Date) {
        startDate = start
        endDate = end
        request.startDate = DateUtils.formatDate(start, datePattern)
        request.endDate = DateUtils.formatDate(end, datePattern)
        // The range text joins both dates with the same separator used in onViewCreated.
        view.showTime(request.startDate + "至" + request.endDate)
        refresh()
    }

    /**
     * Stores the keyword only; it reaches the server, and is echoed through showKeyword, on the
     * next fetch.
     */
    override fun search(keyword: String) {
        request.keyword = keyword
        view.startRefresh()
    }

    override fun openDatePicker() {
        showDatePicker()
    }

    /**
     * Clearing first and then setting page 1 keeps pages from the old filters out of the new list.
     */
    override fun refresh() {
        list.clear()
        request.pageNo = 1
        requestRecords()
    }

    override fun onViewCreated(bundle: Bundle?, contentView: View?) {
        super.onViewCreated(bundle, contentView)
        initDateRange()
        view.showTime(request.startDate + "至" + request.endDate)
    }

    override fun loadMore() {
        request.pageNo = request.pageNo + 1
        requestRecords()
    }

    /**
     * Asks the view to start a refresh on every resume.
     */
    override fun onResume() {
        super.onResume()
        view.startRefresh()
    }

    override fun onItemClick(position: Int) {
        // Positions outside list are ignored. A valid one sends the whole record to the detail
        // screen, which needs no further fetch.
        if (ListUtils.checkPositionRight(position, list)) {
            context.startActivity(SigningDetailPresenter.SigningDetailNavigator.signingDetailIntent(context, list[position]))
        }
    }
}
