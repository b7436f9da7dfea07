/*
 * Runs a paged list of the driver's black points and opens a map of all of them or of a single
 * point. refresh and loadMore each change the page number in the shared request and then call
 * loadBlackPoints. That method appends the returned page to records and sends the whole list built
 * so far to the view. setKeyword only stores the keyword in the request, so it is used from the
 * next refresh or loadMore onward.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetBlackPointListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetBlackPointInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetBlackPointListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetBlackPointListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.BlackPointActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BlackPointView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.OrderListActionView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils

/**
 * 司机：我的黑点提示
 */
class BlackPointPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<BlackPointView>(control, view), OrderListActionView {
    /**
     * The same request object is reused for every page, so the keyword from setKeyword and
     * the current pageNo carry into each later refresh or load-more.
     */
    private var request = GetBlackPointListRequest()
    /**
     * Holds every page loaded since the last refresh, in order; onItemClick indexes into it, so a
     * clicked position matches the record shown only while the view holds the list last passed to
     * showBlackPointList.
     */
    private var records= arrayListOf<GetBlackPointInfoResponse>()

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
    }

    override fun openMap() {
        activityContext.startActivity(BlackPointMapPresenter.createIntent(activityContext))
    }

    override fun setKeyword(keyword: String) {
        request.keyword=keyword
    }

    override fun refresh() {
        // Clearing first makes a refresh replace the list instead of appending page 1 to older
        // pages.
        records.clear()
        request.pageNo=1
        loadBlackPoints()
    }

    override fun loadMore() {
        // The page number goes up before the request, e.g. after a refresh (page 1) the first
        // loadMore asks for page 2.
        request.pageNo++
        loadBlackPoints()
    }

    override fun startRefresh() {
        view.startRefresh()
    }

    override fun onItemClick(index: Int) {
        // Clicks are acted on only when ListUtils.checkPositionRight accepts the index for
        // records.
        if(ListUtils.checkPositionRight(index,records)){
            // Passing the record's id opens the map on that one point, whereas openMap passes no
            // id.
            activityContext.startActivity(BlackPointMapPresenter.createIntent(activityContext,records[index].id))
        }
    }

    private fun loadBlackPoints(){
        GetBlackPointListProtocol().request(request,object :ProtocolCallback<BaseJsonResponse<GetBlackPointListResponse>>(){
            override fun onSuccess(data: BaseJsonResponse<GetBlackPointListResponse>) {
                // A null result leaves records and the view unchanged, and showNoMore is not
                // called.
                data.result?.let {
                    view.showBlackPointTotal(it)
                    records.addAll(it.records)
                    // The view always gets the full list built so far, not just the new page.
                    view.showBlackPointList(records)
                    // a page shorter than 20 records is the last one
                    if(it.records.size<20){
                        view.showNoMore()
                    }
                }
            }

            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                // A failed load-more steps the page back, so the same page is asked for again.
                if (request.pageNo > 1) request.pageNo--
                view.clearBlackPoints()
            }
        })
    }

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, BlackPointActivity::class.java)
        }
    }
}
