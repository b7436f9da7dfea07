package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OnlineCarSharingProblemBillListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarSharingProblemBillListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.OnlineCarSharingProblemBillListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.OnlineCarProblemBillActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ItemActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ProblemBillView
import app.mvp.view.HostContext

class OnlineCarSharingProblemBillListPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<ProblemBillView>(control, view),
    ItemActionView {
    private var request: OnlineCarSharingProblemBillListRequest = OnlineCarSharingProblemBillListRequest()
    private var billList: ArrayList<OnlineCarSharingProblemBillListResponse> = ArrayList()
    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
    }

    override fun refresh() {
        // Clearing before resetting to page 1 keeps a refresh from appending the first page onto
        // rows already shown.
        billList.clear()
        request.pageNo = 1
        requestBillList()
    }

    override fun loadMore() {
        // The request object is shared across calls and keeps its page number, so this asks for
        // the page after the last one requested.
        request.pageNo++
        requestBillList()
    }

    private fun requestBillList() {
        OnlineCarSharingProblemBillListProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<ArrayList<OnlineCarSharingProblemBillListResponse>>>() {
            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                // The loading indicator is hidden and the page number steps back so the same page
                // is asked for again; billList keeps what it held.
                if (request.pageNo > 1) request.pageNo--
                view.clearProblemBills()
            }

            override fun onSuccess(data: BaseJsonResponse<ArrayList<OnlineCarSharingProblemBillListResponse>>) {
                data.result?.let {
                    // Pages accumulate in billList, and the whole list goes to the view each time.
                    billList.addAll(it)
                    // A short page means there is nothing more to load
                    if (it.size < 20) {
                        view.showNoMore()
                    }
                } ?: view.showNoMore()
                // Runs even when result is null, so the view is redrawn with the rows already
                // loaded; a null page ends paging like a short one.
                view.showProblemBills(billList)
            }

        })
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, OnlineCarProblemBillActivity::class.java)
        }
    }
}
