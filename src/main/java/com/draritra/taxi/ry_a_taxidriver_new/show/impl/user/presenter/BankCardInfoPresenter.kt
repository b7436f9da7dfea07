/*
 * Shows the details of one bank card passed in through the launching Intent and lets the driver
 * unbind it. createIntent stores the BankCardListResponse under KEY_CARD_INFO, and onViewCreated
 * reads it back into cardInfo and hands it to the view. unbindCard asks for confirmation first,
 * and only then does deleteCard send the delete request with that card's number. On success the
 * callback closes the dialog, posts BankCardAddSuccessEvent so the card list reloads, shows a
 * toast and finishes the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardDeleteRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BankCardDeleteProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.BankCardInfoActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BankCardView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SimpleActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.event.BankCardAddSuccessEvent
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import org.greenrobot.eventbus.EventBus

class BankCardInfoPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<BankCardView>(control, view), SimpleActionView {

    /**
     * Null until onViewCreated runs. It stays null if the Intent carries no card under
     * KEY_CARD_INFO, and deleteCard then sends the request without assigning cardNo.
     */
    private var cardInfo: BankCardListResponse? = null

    /**
     * Keeps the confirmation dialog so the success path can close it once the server has answered.
     */
    inner class BankCardDeleteCallback(private val dialog: CommonDialog) : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {

            dialog.dismiss()

            // 删除成功之后，刷新卡片列表
            EventBus.getDefault().post(BankCardAddSuccessEvent())

            ToastUtils.toast("解绑成功！")

            finishPage()
        }
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {

        super.onViewCreated(bundle, view)

        // Requires the presenter's context to be an Activity. A missing extra gives null here
        // rather than an exception, so the view is simply not filled.
        cardInfo = (context as Activity).intent.getSerializableExtra("KEY_CARD_INFO") as BankCardListResponse?
        cardInfo?.let { this@BankCardInfoPresenter.view.showBankCards(it) }
    }

    override fun unbindCard() {

        val dialog = CommonDialog(context)

        // The cancel button does nothing here. Only confirm leads to the delete request, and the
        // same dialog is passed along so it can be dismissed after success.
        dialog.showWithButtons(null, "确定要解绑这张卡吗？", "返回", "确定", false, object : CommonDialog.CommonDialogListener {
            override fun onCancel() {}
            override fun onConfirm() {
                deleteCard(dialog)
            }
        })
    }

    private fun deleteCard(dialog: CommonDialog) {
        val request = BankCardDeleteRequest()
        cardInfo?.let {
            request.cardNo = it.cardNo
        }
        BankCardDeleteProtocol().request(request, BankCardDeleteCallback(dialog))
    }

    companion object {
        /**
         * The response is put in as a Serializable extra, which onViewCreated reads back under
         * the same key.
         */
        fun createIntent(context: Context?, info: BankCardListResponse): Intent {
            return Intent(context, BankCardInfoActivity::class.java).apply {
                putExtra("KEY_CARD_INFO", info)
            }
        }
    }
}
