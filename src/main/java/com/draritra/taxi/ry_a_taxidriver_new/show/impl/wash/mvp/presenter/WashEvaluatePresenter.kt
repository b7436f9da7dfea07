/*
 * Runs the rating and sign-off step for a wash order: it reads the order number from the Intent,
 * lets the user open the signature submit screen, and learns the uploaded signature URL through an
 * EventBus SigningSuccessEvent. submitRating sends the evaluation only when the rating is positive
 * and a non-empty signature URL is held, then finishes the page on success.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request.WashEvaluateRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash.WashEvaluateProtocol
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.WashSigningActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.event.SigningSuccessEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashEvaluateView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashSigningView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WashEvaluatePresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<WashSigningView>(control, view), WashEvaluateView {

    companion object {
        val navigator = WashEvaluateNavigator()
    }

    /**
     * 洗车工单号
     */
    private var orderNo: String? = ""

    /**
     * Empty until a SigningSuccessEvent arrives; submitRating refuses to send while it is null or
     * empty.
     */
    private var signUrl: String? = ""

    override fun onViewCreated(bundle: Bundle?, view: View) {
        super.onViewCreated(bundle, view)
        orderNo = (context as Activity).intent.getStringExtra("KEY_ORDER_NO")
    }

    override fun openSigning() {
        context.startActivity(WashSigningSubmitPresenter.navigator.createIntent(context))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: SigningSuccessEvent) {
        // The URL is stored even when null, but a null URL leaves the view untouched; an empty one
        // marks the view as not signed.
        signUrl = event.url
        signUrl?.let {
            view.setSigned(it.isNotEmpty())
        }
    }

    override fun submitRating(rating: Float) {
        // Zero or negative ratings stop here with a toast asking the user to rate.
        if (rating <= 0) {
            ToastUtils.toast("请您对本次服务做出评价")
            return
        }
        if (signUrl.isNullOrEmpty()) {
            ToastUtils.toast("请您签名验收")
            return
        }
        val request = WashEvaluateRequest()
        request.washOrderNo = orderNo
        // toInt truncates, so a rating of 3.5 is sent as 3; a rating of 0.5 passes the check above
        // yet is sent as 0.
        request.starRating = rating.toInt()
        request.signUrl = signUrl
        WashEvaluateProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<Any>>() {
            override fun onSuccess(data: BaseJsonResponse<Any>) {
                ToastUtils.toast(data.message)
                finishPage()
            }
        })
    }

    class WashEvaluateNavigator {
        /**
         * Builds the Intent for WashSigningActivity, carrying the order number under the key this
         * presenter reads.
         */
        fun createIntent(context: Context, orderNo: String?): Intent =
            Intent(context, WashSigningActivity::class.java).apply {
                putExtra("KEY_ORDER_NO", orderNo)
            }
    }
}
