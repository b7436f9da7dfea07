/*
 * Polls one charge order while the charging page is visible and hands the driver on to a result
 * page when the order reaches a final status. Each message with what 1 sends a
 * GetChargeOrderInfoProtocol request. Each reply either schedules the next message after
 * response.reqTimespan seconds or opens a result activity and finishes the page. orderNo comes
 * from the launch intent in onViewCreated, onResume starts the loop, and onPause and onStop cancel
 * the pending tick. Stopping a charge goes through a confirm dialog and an end-order request, then
 * an immediate poll. response and lastTimestamp carry state from one reply to the next request.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.EndChargeOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetChargeOrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.EndChargeOrderProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetChargeOrderInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeChargingActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeStatusView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.OrderInfoView
import app.mvp.view.HostContext

/**
 * 类描述：充电页面
 */
class ChargeChargingPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<OrderInfoView>(control, view), ChargeStatusView {
    /**
     * 订单信息
     */
    private var response: GetChargeOrderInfoResponse = GetChargeOrderInfoResponse()

    /**
     * 订单号
     */
    private var orderNo: String? = ""

    /**
     * 轮询订单信息
     */
    private val handler = Handler { msg ->
        if (msg.what == 1) {
            // A tick sends a request only while isFinishing is false; otherwise it is dropped and
            // nothing schedules the next one.
            if (!isFinishing) {
                requestChargeOrderInfo()
            }
        }
        // Returning true tells the Handler the message was consumed, whatever its what value.
        true
    }

    /**
     * 时间戳
     */
    private var lastTimestamp = ""

    /**
     * 查询充电订单信息
     */
    private fun requestChargeOrderInfo() {
        val request = GetChargeOrderInfoRequest()
        orderNo?.let {
            request.OrderNo = it
        }
        // Sends back the timestamp taken from the last successful reply; a failed reply leaves it
        // unchanged.
        request.lastTimestamp = lastTimestamp
        GetChargeOrderInfoProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<GetChargeOrderInfoResponse>>() {
            override fun onFailure(msg: ErrorMsg?) {
                super.onFailure(msg)

                handler.removeMessages(1)
                // Retries using the interval from the last stored response, so the delay is
                // reqTimespan seconds turned into milliseconds, for example 5 becomes 5000.
                // Removing pending messages first keeps at most one tick queued.
                handler.sendEmptyMessageDelayed(1, (response.reqTimespan * 1000).toLong())
            }

            override fun onSuccess(data: BaseJsonResponse<GetChargeOrderInfoResponse>) {
                // The order view is redrawn only when total power has risen since the previous
                // reply: a stored 12.5 and a new 12.5 causes no redraw, while 12.6 does.
                if (response.totalPower < data.result.totalPower) {
                    view.showOrderInfo(data.result)
                }

                response = data.result
                lastTimestamp = response.lastTimestamp

                // Order matters here: status 5 with incrementType 1 must be tested before the
                // broader 3, 4 or 5 branch, or it would go to the details page instead. Any other
                // status keeps polling.
                if (response.orderStatus == 5 && response.incrementType == 1) {
                    view.dismissToast()
                    context.startActivity(ChargeOrderInfoPresenter.createIntent(context, orderNo))
                    // No tick is rescheduled on these branches, so polling ends with the page.
                    finishPage()
                } else if (response.orderStatus == 3 || response.orderStatus == 4 || response.orderStatus == 5) {
                    view.dismissToast()
                    context.startActivity(ChargeOrderDetailsPresenter.createIntent(context, orderNo))
                    finishPage()
                } else {
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, (response.reqTimespan * 1000).toLong())
                }
            }
        })
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)

        // The key must match the one createIntent writes. A missing extra leaves orderNo null, and
        // requests then keep their default OrderNo.
        orderNo = (context as Activity).intent.getStringExtra("KEY_ORDER_NO")
    }

    /**
     * 停止充电前确认
     */
    override fun confirmStopCharging() {
        // The dialog result is passed to onEndChargeConfirmed, which acts only on button index 0.
        DialogUtils.showTwoButtonAlert("提示", "确定停止充电？", null, null, context) { dialog: Any?, which: Int -> onEndChargeConfirmed(dialog, which) }
    }

    private fun onEndChargeConfirmed(dialog: Any?, which: Int) {
        if (0 == which) {
            val request = EndChargeOrderRequest()
            orderNo?.let {
                request.OrderNo = it
            }
            EndChargeOrderProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<Any?>>() {
                override fun onRequestStart() {
                    super.onRequestStart()
                    view.showToast("正在停止充电设备，请稍候...")
                }

                override fun onFailure(msg: ErrorMsg?) {
                    super.onFailure(msg)
                    view.dismissToast()
                }

                override fun onSuccess(data: BaseJsonResponse<Any?>) {
                    view.dismissToast()
                    view.showToast("订单确费中，请稍候...")
                    handler.removeMessages(1)
                    // Polls at once so the closing order reaches a final status quickly; the
                    // "订单确费中" toast stays up until a final-status branch dismisses it.
                    handler.sendEmptyMessage(1)
                }
            })
        }
    }

    /**
     * 立即刷新订单信息
     */
    override fun refreshOrder() {
        // Cancels any queued tick before sending a new one, so a manual refresh does not start a
        // second polling loop.
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    override fun openChargeDetails() {
        response.chargeDetails?.let {
            view.showChargeDetails(it)
        }
    }

    override fun onStop() {
        super.onStop()

        // Only queued ticks are cancelled; a request already in flight still schedules a tick when
        // its reply arrives.
        handler.removeMessages(1)
    }

    override fun onPause() {
        super.onPause()

        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()

        handler.removeMessages(1)
        // Removing first and then sending makes each resume start exactly one immediate poll.
        handler.sendEmptyMessage(1)
    }

    companion object ChargeDetailLauncher {
        /**
         * Builds the intent that opens ChargeChargingActivity, carrying the order number under the
         * key that onViewCreated reads.
         */
        fun createIntent(context: Context?, orderNo: String?): Intent {
            val intent = Intent(
                context,
                ChargeChargingActivity::class.java
            )
            intent.putExtra("KEY_ORDER_NO", orderNo)
            return intent
        }
    }
}
