/*
 * Shows one message passed in by intent and, when showRefresh is called, sends that message's
 * msgPushTaskId with the user's phone through MessageCommitProtocol. onViewCreated must run first,
 * because it sets the lateinit response that showRefresh and the callback read. Calling
 * showRefresh earlier throws UninitializedPropertyAccessException. On success, the callback sets
 * replyStatus to 1 on the same object and shows it again.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.MessageCommitRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetMessageListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.MessageCommitProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.MessageDetailsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.MessageView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.RefreshView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter

class MessageDetailsPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<MessageView>(control, view), RefreshView {

    companion object Navigator {
        fun createIntent(context: Context?, response: GetMessageListResponse) =
            Intent(context, MessageDetailsActivity::class.java).apply {
                // onViewCreated reads this key back with getSerializableExtra, so the message
                // travels as a Serializable extra under "KEY_RESPONSE".
                putExtra("KEY_RESPONSE", response)
            }
    }

    private lateinit var response: GetMessageListResponse

    override fun showRefresh() {
        val request = MessageCommitRequest()
        request.msgPushTaskId = response.msgPushTaskId
        request.phone = userInfos.currentUser.mobile
        MessageCommitProtocol().request(request, MessageCommitCallback())
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // The cast is to a non-null type, so a missing extra or one of another type throws here.
        this.response = (activityContext as Activity).intent.getSerializableExtra(
            "KEY_RESPONSE"
        ) as GetMessageListResponse
        this.view.showMessage(response)
    }

    /**
     * The class is inner so it can reach the presenter's response and view.
     */
    inner class MessageCommitCallback : LoadingProtocolCallback<BaseJsonResponse<Any?>>() {
        override fun onSuccess(data: BaseJsonResponse<Any?>) {
            // The shown message object is changed in place rather than fetched again.
            response.replyStatus = 1
            view.showMessage(response)
        }
    }
}
