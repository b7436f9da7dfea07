/*
 * Loads the driver's message list page by page and marks messages as viewed. loadMessages requests
 * the current pageNo, appends the page to the shared records list and advances pageNo only on
 * success. refresh clears the list and restarts at page 1, while loadMore just requests the next
 * page. Opening an item marks it viewed and opens it as a web page or mini program, depending on
 * its viewType. UpdateViewStatusCallback updates one record in place, or reloads everything when
 * the call was made for all messages.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetTaxiMessageListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpdateViewStatusRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetTaxiMessageListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.Records
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetTaxiMessageListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.UpdateViewStatusProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.TaxiMessageCenterActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.PickerView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.RecordsView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils

class TaxiMessageCenterPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<RecordsView>(control, view), PickerView {

    /**
     * Holds every loaded page in order; the same instance is handed to the view, and onItemClick
     * indexes into it by position.
     */
    val records = ArrayList<Records>()

    /**
     * Next page to request, starting at 1 and reset to 1 by refresh.
     */
    private var pageNo = 1

    companion object {

        fun createIntent(context: Context) = Intent(context, TaxiMessageCenterActivity::class.java)
    }
    
    private fun markViewed(record: Records?) {
        val request = UpdateViewStatusRequest()
        // A null record leaves msgId unset; markAllViewed takes this path, and its callback then
        // reloads the whole list.
        if (record != null) request.msgId = record.msgId
        UpdateViewStatusProtocol().request(request, UpdateViewStatusCallback(record))
    }

    fun loadMessages() {
        val request = GetTaxiMessageListRequest()
        // The page is captured so the success handler advances from the page actually requested; a
        // failed request leaves pageNo unchanged, so the next loadMore asks for the same page
        // again.
        val page = pageNo
        request.pageNo = page
        GetTaxiMessageListProtocol().request(request, object: ProtocolCallback<BaseJsonResponse<GetTaxiMessageListResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<GetTaxiMessageListResponse>) {
                pageNo = page + 1
                // For example, after pages 1 and 2 of 20 items each, records holds 40 items and
                // pageNo is 3.
                records.addAll(data.result.records)
                view.showRecords(records)
                // Fewer than a full page means there is nothing more to load
                if (data.result.records.size < 20) view.showNoMore()
            }
        })
    }

    override fun markAllViewed() = markViewed(null)

    override fun refresh() {
        records.clear()
        pageNo = 1
        loadMessages()
    }

    override fun loadMore() {
        loadMessages()
    }

    override fun onItemClick(position: Int) {
        // Out-of-range positions are ignored, so a click that arrives after refresh has cleared
        // records does nothing.
        if (ListUtils.checkPositionRight(position, records)) {
            markViewed(records[position])
            // H5 pages get the current user's authorization appended as a token parameter; any
            // other viewType is only marked viewed and opens nothing.
            when (records[position].viewType) {
                "H5" -> AppNavigator.openWebPage(context, records[position].url + "&token=" + userInfo.currentUser.authorization)
                "MINI" -> AppNavigator.launchMiniProgram(records[position].url, records[position].miniProgramId)
            }
        }
    }

    /**
     * This property shadows the outer records list and holds only the single clicked record, or
     * null for mark-all.
     */
    private inner class UpdateViewStatusCallback(val records: Records?): ProtocolCallback<BaseJsonResponse<*>>() {

        override fun onSuccess(data: BaseJsonResponse<*>) {
            if (records == null) {
                refresh()
            } else {
                // The shared record object is changed in place, so the view only redraws instead
                // of reloading from the server.
                records.viewStatus = 1
                view.refreshRecords()
            }
        }
    }
}
