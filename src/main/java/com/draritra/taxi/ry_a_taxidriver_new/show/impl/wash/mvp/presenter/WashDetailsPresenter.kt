/*
 * Drives the wash order details screen: it reads the order number from the launching Intent,
 * requests the order's details again on every resume, and passes each non-null result to the view.
 * It also handles the view's actions: showing the signed receipt photo, giving the order back
 * after a confirmation dialog, and opening the signing flow. The latest response is cached in
 * carDetails, so showSignPhoto does nothing until a details request has succeeded with a signUrl.
 * The nested navigator builds the Intent for this screen under the same extra key that
 * onViewCreated reads.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request.GetWashCarDetailsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request.WashGiveBackRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarDetailsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash.GetWashCarDetailsProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash.WashGiveBackProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.PhotoBrowseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.WashCarDetailsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashDetailsLoadView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashDetailsView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext

class WashDetailsPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<WashDetailsLoadView>(control, view), WashDetailsView {

    companion object {
        /**
         * Shared Intent builder, so callers put the order number under the key that onViewCreated
         * reads.
         */
        val navigator = WashDetailsNavigator()
    }

    /**
     * 洗车工单号
     */
    private var orderNo: String? = ""

    /**
     * Last details response; it stays null until the first request succeeds, and while it is null
     * showSignPhoto does nothing.
     */
    private var carDetails: GetWashCarDetailsResponse? = null

    override fun onViewCreated(bundle: Bundle?, view: View) {
        super.onViewCreated(bundle, view)
        // Replaces the empty default; if the Intent has no such extra it becomes null, and that
        // null is what the details and give-back requests then carry.
        orderNo = (context as Activity).intent.getStringExtra("KEY_ORDER_NO")
    }

    override fun onResume() {
        super.onResume()
        // Because the request runs on every resume, the details are reloaded whenever the user
        // comes back from a screen this presenter opened.
        requestDetails()
    }

    /**
     * 请求洗车工单详情
     */
    private fun requestDetails() {
        val request = GetWashCarDetailsRequest()
        request.washOrderNo = orderNo
        GetWashCarDetailsProtocol().request(request, DetailsRequestCallback())
    }

    override fun showSignPhoto() {
        carDetails?.signUrl?.let {
            val list: MutableList<String> = ArrayList()
            list.add(it)
            // The cast is needed because newIntent takes an ArrayList; the list holds just the
            // sign photo URL, opened at index 0.
            context.startActivity(PhotoBrowseActivity.newIntent(context, list as ArrayList<String>?, 0))
        }
    }

    override fun confirmGiveBack() {
        DialogUtils.showTwoButtonAlert("确定要退回吗？", "如因为服务项目等原因退回，建\n议先与负责人联络沟通具体事项", null, null, context) { _, which ->
            if (which == 0) {
                val request = WashGiveBackRequest()
                request.washOrderNo = orderNo
                WashGiveBackProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<Any>>() {
                    override fun onSuccess(data: BaseJsonResponse<Any>) {
                        ToastUtils.toast(data.message)
                        // Closes the details page once the give-back succeeds, after showing the
                        // server's message.
                        finishPage()
                    }
                })
            }
        }
    }

    override fun openSigning() {
        // Uses WashEvaluatePresenter's navigator, which opens WashSigningActivity and passes the
        // order number on.
        context.startActivity(WashEvaluatePresenter.navigator.createIntent(context, orderNo))
    }

    private inner class DetailsRequestCallback : LoadingProtocolCallback<BaseJsonResponse<GetWashCarDetailsResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<GetWashCarDetailsResponse>) {
            // A null result also overwrites any earlier details, so the view keeps its old display
            // but showSignPhoto stops working until a later success.
            carDetails = data.result
            if (null != carDetails) {
                view.showDetails(carDetails!!)
            }
        }
    }

    class WashDetailsNavigator {
        fun createIntent(context: Context, orderNo: String?): Intent =
            Intent(context, WashCarDetailsActivity::class.java).apply {
                putExtra("KEY_ORDER_NO", orderNo)
            }
    }
}
