/*
 * Backs the charging main screen's scan flow. onViewCreated preselects a list tab from the status
 * extra. openWeChatQrCode opens the QR page. onMessage takes the ScanResultEvent, stops its
 * further delivery, and sends the scanned text to be checked. ScanCheckCallback places a charge
 * order with that same text only when the check passes; otherwise it shows the server message.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckQrCodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckQrCodeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckQrCodeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.ChargeScanHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeMainActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeSiteView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.SiteMessageView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.ScanResultEvent
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChargeScanPresenter(control: HostContext, view: BaseDialogView<*>) : BasePresenter<SiteMessageView>(control, view), ChargeSiteView {

    override fun onViewCreated(savedInstanceState: Bundle?, contentView: View?) {
        super.onViewCreated(savedInstanceState, contentView)
        (activityContext as Activity).intent.getStringExtra(KEY_ORDER_STATUS)?.let {
            view.selectListTab(it)
        }
    }

    override fun openWeChatQrCode() {
        activityContext.startActivity(WeChatQRCodeActivity.createIntent(activityContext, 2))
    }

    /**
     * EventBus allows cancelEventDelivery only from a POSTING-mode handler. Priority 90 makes this
     * subscriber run before lower-priority ones.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 90)
    fun onMessage(event: ScanResultEvent) {
        // Consume the scan result so lower-priority subscribers don't receive it
        EventBus.getDefault().cancelEventDelivery(event)
        checkQrCode(event.result)
    }

    private fun checkQrCode(content: String) {
        val request = CheckQrCodeRequest().apply {
            qrCodeContent = content
        }
        // The raw content goes to the callback so the order is placed with the exact scanned
        // string.
        CheckQrCodeProtocol().request(request, ScanCheckCallback(content))
    }

    inner class ScanCheckCallback(private val content: String) : LoadingProtocolCallback<BaseJsonResponse<CheckQrCodeResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<CheckQrCodeResponse>) {
            // CheckResult 1 means the check passed and an order is placed. Any other value only
            // shows the response message.
            if (data.result.CheckResult == 1) ChargeScanHelper(activityContext).placeChargeOrder(content)
             else ToastUtils.toast(data.message)
        }
    }

    companion object ChargeScanNavigator {

        /**
         * Unlike the other presenters' keys, this one is public.
         */
        const val KEY_ORDER_STATUS = "KEY_ORDER_STATUS"

        /**
         * The status defaults to an empty string, which still reaches selectListTab.
         */
        fun createIntent(context: Context?, status: String = ""): Intent = Intent(context, ChargeMainActivity::class.java).apply {
            putExtra(KEY_ORDER_STATUS, status)
        }
    }
}
