/*
 * Runs the chat screen between a driver and the passenger of one order. The order comes from the
 * launch intent and supplies the carpool and order numbers for every request. Quick-reply
 * templates load once when the view is created, while chat history reloads and the viewed status
 * is sent on every resume, after each sent message and on matching pushes. Incoming EventBus
 * pushes are filtered by carpool number, and passenger chat pushes are consumed here.
 * contactPassenger fetches contact data and shows either a multi-number dialog or a dial prompt.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request.ChatContentsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request.ChatSendMsgRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request.ChatUpdateViewStatusRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.response.ChatContentsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.response.ChatExpressionsListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DriverPsgContactRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DriverPsgContactResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.chat.ChatContentsProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.chat.ChatExpressionsListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.chat.ChatSendMsgProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.chat.ChatUpdateViewStatusProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DriverPsgContactProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ContactPhoneDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.ChatActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.ChatView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderActionView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单聊天
 */
class OrderChatPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<ChatView>(control, view), OrderActionView {

    private var orderInfo: OrderInfoResponse? = null
    /**
     * 常用语
     */
    private val commonPhrases: ArrayList<String> = ArrayList()

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // The key matches ChatLauncher.createIntent; later requests read orderInfo with ?., so a
        // null order sends null numbers.
        orderInfo = (activityContext as Activity).intent.getSerializableExtra("KEY_ORDER_INFO") as OrderInfoResponse
        // Templates are fetched only here, once per view creation, unlike chat contents, which
        // refresh on each resume.
        loadExpressions()
    }

    /**
     * Resuming reloads the chat history and sends the viewed-status update.
     */
    override fun onResume() {
        super.onResume()
        loadChatContents()
        updateViewStatus()
    }

    override fun sendCommonPhrase(position: Int) {
        // position indexes commonPhrases, so it must come from the list last passed to
        // showChatTemplates.
        sendMessage(commonPhrases[position])
    }

    override fun contactPassenger() {
        val request = DriverPsgContactRequest()
        request.tripCarpoolNo = orderInfo?.carPoolNo
        request.tripOrderNo = orderInfo?.orderNo
        // The result is handled by DriverContactCallback, an inner class that uses this
        // presenter's activityContext.
        DriverPsgContactProtocol().request(request, DriverContactCallback())
    }

    /**
     * 模版消息
     */
    private fun loadExpressions() {
        ChatExpressionsListProtocol()
                .request(object : ProtocolCallback<BaseJsonResponse<ArrayList<ChatExpressionsListResponse>>>() {
                    override fun onSuccess(data: BaseJsonResponse<ArrayList<ChatExpressionsListResponse>>) {
                        // Clearing first keeps a repeated success from duplicating entries, and it
                        // keeps positions in sendCommonPhrase aligned with the shown list.
                        commonPhrases.clear()
                        for (res in data.result) {
                            commonPhrases.add(res.content)
                        }
                        view.showChatTemplates(commonPhrases)
                    }
                })
    }

    /**
     * 司机与乘客的历史聊天记录
     */
    private fun loadChatContents() {
        val request = ChatContentsRequest()
        request.tripOrderNo = orderInfo?.orderNo
        ChatContentsProtocol()
                .request(request, object : ProtocolCallback<BaseJsonResponse<ArrayList<ChatContentsResponse>>>() {
                    override fun onSuccess(data: BaseJsonResponse<ArrayList<ChatContentsResponse>>) {
                        // A null result is skipped, so the view keeps whatever history it last
                        // showed.
                        if (data.result != null) {
                            view.showChatContents(data.result!!)
                        }
                    }
                })
    }

    private fun updateViewStatus() {
        val request = ChatUpdateViewStatusRequest()
        request.tripOrderNo = orderInfo?.orderNo
        ChatUpdateViewStatusProtocol()
                .request(request, ChatStatusCallback())
    }

    /**
     * 司机端发送消息
     */
    private fun sendMessage(content: String) {
        val request = ChatSendMsgRequest()
        request.tripCarpoolNo = orderInfo?.carPoolNo
        request.tripOrderNo = orderInfo?.orderNo
        request.content = content
        ChatSendMsgProtocol()
                .request(request, object : ProtocolCallback<BaseJsonResponse<*>>() {
                    override fun onSuccess(data: BaseJsonResponse<*>) {
                        // The history is refetched after a successful send, so the new message
                        // appears from the server's list rather than being added locally.
                        loadChatContents()
                    }
                })
    }

    inner class DriverContactCallback : LoadingProtocolCallback<BaseJsonResponse<DriverPsgContactResponse>>() {
        public override fun onSuccess(data: BaseJsonResponse<DriverPsgContactResponse>) {
            // A multiplePhone value of 1 opens ContactPhoneDialog with the whole result. Any other
            // value shows an alert naming driverMobile, and confirming it dials driverPsgMobile.
            if (data.result.multiplePhone == 1) {
                val dialog = ContactPhoneDialog(activityContext)
                dialog.showContact(data.result)
            } else {
                val msg = "请使用" + data.result.driverMobile + "进行拨号"
                DialogUtils.showTwoButtonAlert(msg, null, "返回", "前往拨号", activityContext) { dialog, which ->
                    if (which == 0) {
                        DensityUtils.dialPhone(activityContext, data.result.driverPsgMobile)
                    }
                }
            }
        }
    }

    /**
     * The success result of the viewed-status update is ignored; the presenter only fires the
     * request.
     */
    class ChatStatusCallback : ProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
        }
    }

    /**
     * With priority 100, this subscriber runs before lower-priority ones. ThreadMode.POSTING runs
     * it on the posting thread, which EventBus requires for the cancelEventDelivery call below.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    fun onMessage(pushEvent: PushEvent) {
        if (NullPointUtils.isEmpty(pushEvent))
            return
        // The push body is parsed only to read carPoolNo. Pushes for another carpool return here
        // without being cancelled, so other subscribers still receive them.
        val info = Gson().fromJson(pushEvent.pushContent, GrabsOrderInfo::class.java)
        if (orderInfo?.carPoolNo != info.carPoolNo)
            return
        when (pushEvent.pushType) {
            "driverPsgChat" -> {
                // While the screen is resumed, the history refreshes in place and is marked
                // viewed. Otherwise only a voice prompt plays, and the next onResume reloads the
                // history.
                if (resumed) {
                    loadChatContents()
                    updateViewStatus()
                } else {
                    AudioPlayer.INSTANCE.play("voice_push_passenger_message", null)
                }
                // 已在此处理，不再分发给优先级更低的订阅者
                EventBus.getDefault().cancelEventDelivery(pushEvent)
            }
            "psgViewMsgNotify" -> {
                // Viewed-status notices refresh the history but are not cancelled, so
                // lower-priority subscribers still receive them.
                loadChatContents()
                updateViewStatus()
            }
        }
    }

    companion object ChatLauncher {
        fun createIntent(context: Context?, response: OrderInfoResponse): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            // The key must match the one onViewCreated reads, which casts the extra back to
            // OrderInfoResponse.
            intent.putExtra("KEY_ORDER_INFO", response)
            return intent
        }
    }

}
