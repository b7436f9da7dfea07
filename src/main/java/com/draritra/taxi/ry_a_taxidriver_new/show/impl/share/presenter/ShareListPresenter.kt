/*
 * Loads and pages the driver's share activities. One ShareActivityListRequest holds the page
 * number, keyword and month range, and records gathers every loaded page for the view. refresh
 * clears records and goes back to page 1, loadNextPage moves to the next page, and both call
 * loadRecords. search and a picked month do not load themselves; they call view.startRefresh.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter

import android.content.Context
import android.content.Intent
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request.ShareActivityListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.ShareActivityListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.share.ShareActivityListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.MyShareActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.ShareActivityListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.ShareListView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import app.mvp.view.HostContext

/**
 * The driver's share activities: a month filter, a keyword search and paging of 20; a row opens
 * its share detail.
 */
class ShareListPresenter(
    control: HostContext,
    view: BaseDialogView<*>,
) : PermissionPresenter<ShareActivityListView>(control, view), ShareListView {

    /**
     * Shared by every load: setKeyword and the date picker change it between requests, and the
     * next load sends whatever it holds.
     */
    private val request = ShareActivityListRequest()
    /**
     * Pages are appended in order. The same list goes to showRecords each time, and onItemClick
     * indexes into it.
     */
    private val records: ArrayList<ShareActivityListResponse> = ArrayList()
    /**
     * Built on the first showDatePicker and reused, so setSelectedDate(now) runs only once.
     */
    private var datePicker: DatePickerDialog? = null

    companion object {
        fun newIntent(context: Context?): Intent = Intent(context, MyShareActivity::class.java)
    }

    private fun loadRecords() {
        ShareActivityListProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<ShareActivityListResponse>>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // Undoes the page bump from loadNextPage so that the next attempt asks for the
                    // same page; page 1 is never lowered. Example: page 3 fails, pageNo drops back
                    // to 2, and the next loadNextPage asks for 3 again. showNoRecords is still
                    // called even when earlier pages are shown.
                    if (request.pageNo > 1) request.pageNo--
                    view.showNoRecords()
                }

                override fun onSuccess(data: BaseJsonResponse<ArrayList<ShareActivityListResponse>>) {
                    // A null result changes nothing, including the no-more state.
                    data.result?.let {
                        records.addAll(it)
                        view.showRecords(records)
                        // A short page ends paging. With a pageSize of 20, a page of 7 calls
                        // showNoMore, but a full page of 20 does not, so a total of 40 needs a
                        // third, empty load before showNoMore.
                        if (it.size < request.pageSize) {
                            view.showNoMore()
                        }
                    }
                }
            })
    }

    override fun refresh() {
        // Cleared before the request, so the first page replaces the list instead of extending it;
        // the old rows stay in the view until that load succeeds.
        records.clear()
        request.pageNo = 1
        loadRecords()
    }

    override fun loadNextPage() {
        // Bumped before the request; onError takes it back if the load fails.
        request.pageNo = request.pageNo + 1
        loadRecords()
    }

    override fun search() {
        view.startRefresh()
    }

    override fun setKeyword(keyword: String) {
        request.keyword = keyword
    }

    override fun showDatePicker() {
        if (datePicker == null) {
            // Offers year-month choices from ten years back to twenty years ahead of now.
            datePicker = PickerHelper.createTimePicker(
                context,
                "选择日期",
                DateUtils.subtractYears(DateUtils.now(), 10),
                DateUtils.addYears(DateUtils.now(), 20),
                DatePickerDialog.DatePickerMode.YEAR_MONTH
            ) { date, _ ->
                request.startDate = DateUtils.formatMonthStart(date)
                // startDate and endDate span the picked month, so one whole month is filtered; the
                // keyword is kept.
                request.endDate = DateUtils.formatMonthEnd(date)
                view.showDate(DateUtils.formatDate(date, "yyyy-MM"))
                // Reloads through the view instead of calling refresh directly.
                view.startRefresh()
            }
            datePicker?.setSelectedDate(DateUtils.now())
        }
        datePicker?.show()
    }

    override fun onItemClick(position: Int) {
        // Checks the index with ListUtils.checkPositionRight before reading records, which is
        // empty just after refresh clears it.
        if (ListUtils.checkPositionRight(position, records)) {
            context.startActivity(ShareDetailPresenter.createIntent(context, records[position]))
        }
    }
}
