/*
 * Fetches one wallet bill's daily breakdown and shows it. createIntent puts the bill id under
 * KEY_ID, and onViewCreated reads it back. loadBillDetail sends the id in a
 * TaxiWalletBillDetailRequest, and the callback hands a non-null DailyList to the view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletBillDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.DailyList
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TaxiWalletBillDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.BillDetailsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DailyListResultView

class BillDetailPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<DailyListResultView>(control, view), DialogView {

    inner class BillDetailCallback : LoadingProtocolCallback<BaseJsonResponse<DailyList>>() {
        override fun onSuccess(data: BaseJsonResponse<DailyList>) {
            // A null result leaves the view untouched. Unlike the card list, no empty state is
            // pushed to the view.
            data.result?.let {
                view.showDailyList(it)
            }
        }
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)

        // A missing extra yields null, and that null is still sent as billId.
        val billId = (context as Activity).intent.getStringExtra("KEY_ID")
        loadBillDetail(billId)
    }

    private fun loadBillDetail(billId: String?) {

        val request = TaxiWalletBillDetailRequest()
        request.billId = billId
        TaxiWalletBillDetailProtocol().request(request, BillDetailCallback())
    }

    companion object {
        /**
         * id is non-null here, but onViewCreated still treats the value it reads back as nullable.
         */
        fun createIntent(context: Context?, id: String): Intent {
            return Intent(context, BillDetailsActivity::class.java).apply {
                putExtra("KEY_ID", id)
            }
        }
    }
}
