/*
 * Lists the driver's disputed wallet bills and opens a bill's detail screen on tap. Nothing shown
 * here loads data on creation; each onRefresh empties `items`, queries
 * TaxiWalletDisputeBillProtocol, and on success rebuilds `items` as one summary row followed by
 * one row per daily detail. The rebuilt list then goes to the view. On error the view is told to
 * clear its bills. Clicks map a position back into `items` and use that row's dailyList billId.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletDisputeBillRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BillItem
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletDisputeBillResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TaxiWalletDisputeBillProtocol
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.ProblemBillActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BillListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListClickView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils

/**
 * 账单列表
 */
class ProblemBillPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<BillListView>(control, view), ListClickView {

    /**
     * Builds an explicit intent for ProblemBillActivity with no extras.
     */
    companion object BillLauncher {
        fun createIntent(context: Context): Intent {
            return Intent(context, ProblemBillActivity::class.java)
        }
    }

    /**
     * Shared by onRefresh, buildItems and onItemClick; buildItems only appends, so each reload
     * relies on onRefresh clearing it first.
     */
    private val items = arrayListOf<BillItem>()

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View) {
        super.onViewCreated(savedInstanceState, rootView)
    }

    /**
     * buildItems sets dailyList only on type 1 rows, so tapping the summary row, or any row whose
     * dailyList is null, opens nothing.
     */
    override fun onItemClick(position: Int) {
        if (ListUtils.checkPositionRight(position, items)) {
            var bill = items[position].dailyList
            if (bill != null) {
                context.startActivity(BillDetailPresenter.createIntent(context, bill.billId))
            }
        }
    }

    override fun onRefresh() {
        // Clearing before the request keeps a second refresh from stacking a second copy of the
        // rows onto the first.
        items.clear()
        loadBills()
    }

    /**
     * 查询司机账单
     */
    private fun loadBills() {
        // The request is sent with no fields set.
        val request = TaxiWalletDisputeBillRequest()
        TaxiWalletDisputeBillProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<TaxiWalletDisputeBillResponse?>>() {

            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                // `items` was already emptied by onRefresh, so after an error both the presenter
                // and the view hold no bills.
                view.clearBills()
            }

            override fun onSuccess(body: BaseJsonResponse<TaxiWalletDisputeBillResponse?>) {
                // When result is null or details is null or empty, no rows are added and the view
                // receives the empty list. With 3 details, `items` ends up with 4 rows: the
                // summary plus 3 daily rows.
                if (body.result?.details!=null && body.result?.details?.isNotEmpty() == true) {
                    // `result` was checked non-null in the condition just above.
                    buildItems(body.result!!)
                }
                view.showBillList(items)
            }
        })
    }

    /**
     * 构建列表项
     */
    private fun buildItems(result: TaxiWalletDisputeBillResponse) {
        // 类型0为合计项，类型1为每日明细项
        var item = BillItem(0)
        // The type 0 row carries only the total text and leaves dailyList unset.
        item.dateTotalAmountText = result.totalAmountText
        items.add(item)
        result.details?.forEach {
            val child = BillItem(1)
            child.dailyList = it
            items.add(child)
        }
    }
}
