/*
 * Loads paged records for one phone number and ID card, and keeps every page fetched so far in one
 * list. setQuery fills the shared request. refresh resets it to page one and loadMore advances it,
 * and each then sends the request. The callback appends the results and redraws the whole list. A
 * short page signals the end, and a failed page rolls the page index back.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.presenter

import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetPageOfPowerRechargeOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPageOfPowerRechargeOrderResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetPageOfPowerRechargeOrderProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view.IChangingElectricityHistoryPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view.IChangingElectricityHistoryView
import app.mvp.view.HostContext

class ChangingElectricityHistoryPresenter(
    control: HostContext,
    view: BaseDialogView<*>
) : BasePresenter<IChangingElectricityHistoryView>(control, view),
    IChangingElectricityHistoryPresenter {

    /**
     * Grows with each successful page and is emptied only by refresh.
     */
    private val orders = arrayListOf<GetPageOfPowerRechargeOrderResponse>()
    /**
     * One request object is reused across calls, so phone, ID card and pageIndex carry over from
     * call to call.
     */
    private val request = GetPageOfPowerRechargeOrderRequest()

    /**
     * Returns the same list object the callbacks append to, not a copy.
     */
    fun getRechargeOrders() = orders

    private fun requestPage() {
        GetPageOfPowerRechargeOrderProtocol().request(
            request, object :
                ProtocolCallback<BaseJsonResponse<ArrayList<GetPageOfPowerRechargeOrderResponse>>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // Stepping pageIndex back on a failure past page one lets the next loadMore
                    // retry the same page. For example, a failure on page 3 resets the index to 2,
                    // so loadMore asks for 3 again. The rows already loaded stay on screen.
                    if (request.pageIndex > 1) {
                        --request.pageIndex
                        view.showList(orders)
                    } else {
                        view.clearList()
                    }
                }

                override fun onSuccess(data: BaseJsonResponse<ArrayList<GetPageOfPowerRechargeOrderResponse>>) {
                    orders.addAll(data.result)
                    view.showList(orders)
                    // A page shorter than 20 ends paging; a page of 12 shows no-more. A full page
                    // of exactly 20 does not, so the next page, even an empty one, then triggers
                    // it.
                    if (data.result.size < 20) view.showNoMore()
                }

            }
        )
    }

    /**
     * Only stores the values; nothing loads until refresh or loadMore.
     */
    override fun setQuery(phone: String?, IDCard: String?) {
        request.phone = phone
        request.iDCard = IDCard
    }

    override fun refresh() {
        orders.clear()
        // Starting again at page 1 with a cleared list means earlier pages are not duplicated.
        request.pageIndex = 1
        requestPage()
    }

    override fun loadMore() {
        ++request.pageIndex
        requestPage()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
    }
}
