/*
 * Runs a page that animates a start-up progress bar while it polls a charge order's status, with
 * both loops driven by one Handler. Message 2 advances the progress count by one per tick, up to
 * 100. Message 1 queries the order; while queryActive is true, the next query is re-queued 3000 ms
 * after each response. Each response sets orderInfo, which changes the progress speed. Status 3
 * opens order details, status 4 shows a failure toast and closes the page, and status 2 stops the
 * queries. The page moves to charging once the progress reaches 100 and the status is 2, whichever
 * of the two happens last.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetChargeOrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetChargeOrderInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeStartingActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.CouponSwitchView
import com.briroria.draritra.coach.client.lib_net.BaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

import app.mvp.view.HostContext

class ChargeStartingPresenter(control: HostContext, view: BaseDialogView<*>) : BasePresenter<CouponSwitchView>(control, view), PageView {

    companion object PendingOrderDetailRouter {
        fun createIntent(context: Context?, orderNo: String?): Intent {
            return Intent(context, ChargeStartingActivity::class.java).apply {
               putExtra("KEY_ORDER_NO", orderNo)
            }
        }
    }

    /**
     * Progress steps done, from 0 to 100. At 100 the progress loop stops re-queuing itself.
     */
    private var pollCount = 0
    /**
     * Set only between onResume and onPause. It gates both the re-queuing of queries and the
     * handling of results.
     */
    private var queryActive = false
    private var orderNo: String? = ""
    /**
     * Holds the latest query result. Until the first response, it is a default instance, so
     * pollingChargeStatus uses the slow 300 ms step.
     */
    private var orderInfo = GetChargeOrderInfoResponse()

    //消息1：查询订单信息；消息2：更新启动进度
    private val handler = Handler(Handler.Callback {
        when(it.what) {
            1 -> {
                requestOrderInfo()
            }

            2 -> {
                pollingChargeStatus()
            }
        }
        return@Callback true
    })

    /**
     * 查询充电结果
     */
    private fun requestOrderInfo() {
        val request = GetChargeOrderInfoRequest().apply {
            this@ChargeStartingPresenter.orderNo?.let { OrderNo = it }
        }
        GetChargeOrderInfoProtocol().request(request, object: ProtocolCallback<BaseJsonResponse<GetChargeOrderInfoResponse>>() {

            override fun onResponse(protocol: BaseProtocol<*>?, response: HttpResponse?) {
                // Removing then resending keeps at most one query pending. While the page is
                // visible, the next query is scheduled 3000 ms after any response, success or
                // failure, before onSuccess runs.
                if (queryActive) {
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, 3000)
                }
                super.onResponse(protocol, response)
            }

            override fun onSuccess(data: BaseJsonResponse<GetChargeOrderInfoResponse>) {
                // A response that arrives after onPause is dropped without changing state.
                if (!queryActive) return
                orderInfo = data.result
                // The safe-charge view is shown only when inSureFlag is 1.
                view.setSafeChargeVisible(orderInfo.inSureFlag == 1)
                when(orderInfo.orderStatus) {
                    //充电中。进度走完则跳转至充电中界面
                    2 -> {
                        // This cancels the query queued in onResponse, so polling stops once
                        // charging has begun.
                        handler.removeMessages(1)
                        // If the progress has already reached 100, the page navigates now.
                        // Otherwise the progress loop navigates when it reaches 100, because
                        // orderInfo now reads status 2.
                        if (pollCount >= 100) {
                            context.startActivity(ChargeChargingPresenter.ChargeDetailLauncher.createIntent(context, orderNo))
                            finishPage()
                        }
                    }

                    //跳转至充电订单详情界面
                    3 -> {
                        context.startActivity(ChargeOrderDetailsPresenter.FACTORY.createIntent(context, orderNo))
                        finishPage()
                    }

                    4 -> {
                        ToastUtils.toast("充电设备启动失败，请重试。")
                        finishPage()
                    }
                }
            }

        })
    }

    //更新启动进度
    private fun pollingChargeStatus() {
        // For example, at 300 ms per tick, 100 ticks take about 30 s. After status 2 arrives, each
        // tick takes 50 ms, so 40 remaining ticks finish in about 2 s.
        pollCount ++
        view.showChargeProgress(pollCount)

        //结束之前的计时
        handler.removeMessages(2)

        // For example, tick 99 becomes 100 here and nothing is re-queued. If the status is not 2
        // at that moment, only a later status-2 response in onSuccess can navigate.
        if (pollCount == 100) {
            //进度条走完，充电中则延时跳转至充电中界面
            if (orderInfo.orderStatus == 2) {
                // This posts a Runnable, not a numbered message. Only removeCallbacksAndMessages
                // in onDestroy cancels it.
                handler.postDelayed({
                    navigateToStarting()
                }, 1000)
            }
        } else {
            //准备开启新的计时
            handler.sendEmptyMessageDelayed(2, if (orderInfo.orderStatus == 2) {
                50
            } else {
                300
            })
        }
    }

    //跳转至充电中界面
    private fun navigateToStarting() {
        context.startActivity(ChargeChargingPresenter.ChargeDetailLauncher.createIntent(context, orderNo))
        finishPage()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)

        // The value is null if the extra is absent. In that case requestOrderInfo leaves OrderNo
        // unset on the request.
        orderNo = (context as Activity).intent.getStringExtra("KEY_ORDER_NO")

        handler.removeMessages(2)
        // This starts only the progress bar. Order queries start from onResume.
        handler.sendEmptyMessageDelayed(2, 300)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(1)
        handler.removeMessages(2)
        // A null token removes every pending message and Runnable, including the delayed
        // navigation.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        queryActive = false
        // Pausing stops only the queries. Progress ticks keep running, and so can a posted
        // navigation.
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // This sends an immediate query, which repeats every 3000 ms until onPause, onDestroy or
        // a status-2 response removes it.
        queryActive = true
        handler.run {
            removeMessages(1)
            sendEmptyMessage(1)
        }
    }

}
