/*
 * Loads a paged list of records for one driver record id, filtered by month and upload status, and
 * opens a record's upload screen on tap. One request object serves the whole screen: onViewCreated
 * seeds its id and current-month range, the pickers change its filters, and loadRecords sends it
 * and appends the results to records. Filter changes, search and RefreshShareRecordsEvent all go
 * through view.startRefresh rather than reloading directly. refresh resets the page and the list
 * before loading.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request.DriverRecordDetailListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.DriverRecordDetailListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.share.DriverRecordDetailListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.ShareRecordsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.event.RefreshShareRecordsEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.DriverRecordListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.ShareRecordsView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * 分享列表记录
 *
 */
class ShareRecordsPresenter(
    control: HostContext,
    view: BaseDialogView<*>,
) : PermissionPresenter<DriverRecordListView>(control, view), ShareRecordsView {

    // 请求
    private var request: DriverRecordDetailListRequest = DriverRecordDetailListRequest()

    /**
     * Accumulates every page loaded since the last refresh. Positions passed to openUpload index
     * into it.
     */
    private var records: ArrayList<DriverRecordDetailListResponse> = ArrayList()

    // 上传状态列表
    private var uploadStatusList = arrayListOf("全部", "是", "否")

    // 日期弹窗
    private var datePicker: DatePickerDialog? = null

    /**
     * Year-month pattern used for the label only. The request itself carries month start and end
     * values from DateUtils.
     */
    private var dateFormatPattern = "yyyy-MM"

    /**
     *
     * 启动器
     *
     */
    companion object {
        fun createIntent(context: Context?, response: Int?): Intent {
            val intent = Intent(context, ShareRecordsActivity::class.java)
            intent.putExtra("KEY_ID", response)
            return intent
        }
    }

    /**
     *
     * 加载出车记录
     *
     */
    private fun loadRecords() {
        DriverRecordDetailListProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<DriverRecordDetailListResponse>>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // Undoes the increment from loadNextPage so the next attempt asks for the same
                    // page. Page 1 is never lowered.
                    if (request.pageNo > 1) {
                        request.pageNo = request.pageNo - 1
                    }
                    // The view is told there are no records even when earlier pages are already
                    // shown.
                    view.showNoRecords()
                }

                override fun onSuccess(data: BaseJsonResponse<ArrayList<DriverRecordDetailListResponse>>) {
                    // A null result leaves both the list and the view untouched.
                    data.result?.let {
                        records.addAll(it)
                        view.showRecords(records)
                        // Fewer than 20 items marks the last page. For example, 20 items still
                        // allow another loadNextPage, while 13 trigger showNoMore.
                        if (it.size < 20) {
                            view.showNoMore()
                        }
                    }
                }

            })
    }

    override fun refresh() {
        // Clearing before resetting pageNo to 1 keeps the list from holding earlier results
        // alongside the fresh page 1.
        records.clear()
        request.pageNo = 1
        loadRecords()
    }

    override fun search() {
        view.startRefresh()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        // Falls back to 0 if the extra is missing.
        request.driverRecordId =
            (context as Activity).intent.getIntExtra("KEY_ID", 0)
        // The initial range is the current month, matching what the date picker sets when a month
        // is picked.
        request.startDate = DateUtils.formatMonthStart(Date(System.currentTimeMillis()))
        request.endDate = DateUtils.formatMonthEnd(Date(System.currentTimeMillis()))
        this.view.showDate(DateUtils.formatDate(Date(System.currentTimeMillis()), dateFormatPattern))
        // Only the label is set here. uploadPicture keeps the request's default until
        // selectUploadStatus runs.
        this.view.showUploadStatus(uploadStatusList[0])
    }

    override fun loadNextPage() {
        // pageNo is raised before the request and is lowered again if it fails.
        request.pageNo = request.pageNo + 1
        loadRecords()
    }

    override fun selectUploadStatus(index: Int) {
        when (index) {
            // The list index maps to the filter value: 0 (all) sends -1, 1 (yes) sends 1, 2 (no)
            // sends 0. Any other index leaves the filter unchanged, but uploadStatusList[index] below
            // throws for it.
            0 -> request.uploadPicture = -1  //全部
            1 -> request.uploadPicture = 1  //是
            2 -> request.uploadPicture = 0  // 否
        }
        view.startRefresh()
        view.showUploadStatus(uploadStatusList[index])
    }

    override fun showDatePicker() {
        // The picker is built once and reused, so the default selection below applies only on
        // first opening.
        if (datePicker == null) {
            // Selectable months run from ten years before now to twenty years after, in year-month
            // mode.
            datePicker = PickerHelper.createTimePicker(
                context,
                "选择日期",
                DateUtils.subtractYears(DateUtils.now(), 10),
                DateUtils.addYears(DateUtils.now(), 20),
                DatePickerDialog.DatePickerMode.YEAR_MONTH
            ) { date, _ ->
                request.startDate = DateUtils.formatMonthStart(date)
                // The start and end of the chosen month bound the query, followed by a label
                // update and a reload.
                request.endDate = DateUtils.formatMonthEnd(date)
                view.showDate(DateUtils.formatDate(date, dateFormatPattern))
                view.startRefresh()
            }
            // 设置默认时间
            datePicker?.setSelectedDate(DateUtils.now())
        }
        datePicker?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: RefreshShareRecordsEvent) {
        // Delivered on the main thread, and reloads the list the same way a search does.
        view.startRefresh()
    }

    override fun openUpload(position: Int) {
        // Positions that ListUtils.checkPositionRight rejects are ignored. A valid position passes
        // that record to the upload screen.
        if (ListUtils.checkPositionRight(position, records)) {
            context.startActivity(UploadDetailPresenter.createIntent(context, records[position]))
        }
    }

    override fun setKeyword(keyword: String) {

    }

    override fun showUploadStatusPicker() {
        // The index chosen from this list is what selectUploadStatus receives, so the order of the
        // labels must match its mapping.
        view.showUploadStatusPicker(uploadStatusList)
    }
}
