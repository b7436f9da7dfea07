/*
 * Shows a pushed message in a centered dialog that cannot be cancelled, with a detail link and one
 * action button. The constructor builds the view, measures the screen width, wires both clicks to
 * companion helpers and sizes the window. The button label sets the action. If the message needs a
 * reply not yet given, it reads 确认 and posts a receipt commit, closing only on success. Otherwise
 * it reads 我知道了 and just dismisses. The text link dismisses and opens the message detail screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.MessageCommitRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetMessageListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.MessageCommitProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.MessageDetailsPresenter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * 新的消息弹窗
 */
class MessagePushDialog(context: Context, private val messageResponse: GetMessageListResponse) : Dialog(
    context,
    R.style.ry_dialog_style
) {

    /**
     * Display width in pixels, set once in init and read by applyDialogLayout; it stays 0 when the
     * dialog has no window.
     */
    private var screenWidth = 0
    
    init {
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Window features must be requested before content is set, and the findViewById calls
        // below need this layout in place.
        setContentView(R.layout.ry_dialog_message_push)
        // 获取屏幕宽度
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)){
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels
        this.findViewById<View>(R.id.ry_tv_view_text)
            .setOnClickListener { view -> openMessageDetail(this, context, view) }
        val confirmButton = findViewById<Button>(R.id.ry_btn_confirm)
        confirmButton.setOnClickListener { view -> onConfirmClicked(confirmButton, this, view) }
        findViewById<TextView>(R.id.ry_tv_content).run { text = messageResponse.title }
        confirmButton.run {
            // Example: needReply 1 with replyStatus 0 gives 确认; needReply 1 with replyStatus 1, or
            // needReply 0, gives 我知道了.
            text =
                if (messageResponse.needReply == 1 && messageResponse.replyStatus == 0) "确认" else "我知道了"
        }
        applyDialogLayout()
    }

    /**
     * 确认操作
     */
    private fun confirmReceipt(){
        val request = MessageCommitRequest()
        request.msgPushTaskId = messageResponse.msgPushTaskId
        request.phone = AppRegistry.getConfig().userManager.currentUser.mobile
        val protocol = MessageCommitProtocol()
        protocol.request(request, object : ProtocolCallback<BaseJsonResponse<Any>>() {
            override fun onSuccess(response: BaseJsonResponse<Any>) {
                // Dismissal happens only in onSuccess; this override adds no other callback
                // handling.
                this@MessagePushDialog.dismiss()
            }
        })
    }

    /**
     * 窗口样式
     */
    private fun applyDialogLayout() {
        val window = window
        if (!NullPointUtils.isEmpty(window)){
            // Example: a 1080 px wide screen gives an 864 px wide window; with no window the whole
            // block is skipped.
            val params = window!!.attributes
            // 宽度设置为屏幕的0.8
            params.width = (screenWidth * 0.8).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // 透明度
            params.alpha = 1f
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
        // 点击外面不消失
        setCanceledOnTouchOutside(false)
        // 点击返回键是否 true可以 false不可以
        setCancelable(false)
    }

    companion object {
        private fun openMessageDetail(dialog: MessagePushDialog, context: Context, view: View) {
            // Dismissed first, so the dialog is gone when the user returns from the detail screen.
            dialog.dismiss()
            val intent = MessageDetailsPresenter.createIntent(context, dialog.messageResponse)
            context.startActivity(intent)
        }

        private fun onConfirmClicked(confirmButton: Button, dialog: MessagePushDialog, view: View) {
            // The branch follows the label set in init, so a change to either string there must be
            // matched here.
            if (confirmButton.text == "确认") {
                dialog.confirmReceipt()
            } else {
                dialog.dismiss()
            }
        }
    }

    /**
     * 调用弹窗的展示
     *
     */
    fun showDialog() {
        if (this.isShowing){
            this.dismiss()
        }
        this.show()
    }

    /**
     * 消息
     */
    fun getMessageResponse(): GetMessageListResponse {
        return messageResponse
    }
}
