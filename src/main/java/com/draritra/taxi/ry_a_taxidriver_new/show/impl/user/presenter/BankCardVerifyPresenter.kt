/*
 * Reads a VerifyCardResponse from the launching Intent under KEY_CARD_INFO and shows it. On
 * addBankCard it sends an add request with that card's number. A successful add posts
 * BankCardAddSuccessEvent so BankCardListPresenter reloads its list, then shows a toast and closes
 * the page. createIntent is the matching way to start the screen, since it writes the extra that
 * onViewCreated reads.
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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardAddRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.VerifyCardResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BankCardAddProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.BankCardVerifyActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.HideLoadingView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.VerifyCardView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.event.BankCardAddSuccessEvent
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * Shows the result of a card verification and binds that card when the view triggers addBankCard.
 */
class BankCardVerifyPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<VerifyCardView>(control, view),
    HideLoadingView {

    inner class BankCardAddCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {

            // 添加成功之后，刷新卡片列表
            EventBus.getDefault().post(BankCardAddSuccessEvent())

            ToastUtils.toast("添加成功！")

            finishPage()
        }
    }

    /**
     * Set once in onViewCreated. It is null if the Intent has no KEY_CARD_INFO extra, and in that
     * case addBankCard leaves cardNo unassigned.
     */
    private var verifyInfo: VerifyCardResponse? = null

    override fun onViewCreated(bundle: Bundle?, view: View?) {

        super.onViewCreated(bundle, view)

        // The key string is the same one BankCardInfoPresenter uses, but here the value is cast to
        // VerifyCardResponse. The extra must therefore come from this class's createIntent, or the
        // cast throws.
        verifyInfo = (context as Activity).intent.getSerializableExtra("KEY_CARD_INFO") as VerifyCardResponse?
        verifyInfo?.let { this@BankCardVerifyPresenter.view.showVerifyResult(it) }
    }

    override fun addBankCard() {

        val request = BankCardAddRequest()
        verifyInfo?.let {
            request.cardNo = it.cardNo
        }

        BankCardAddProtocol().request(request, BankCardAddCallback())
    }

    companion object {
        fun createIntent(context: Context?, info: VerifyCardResponse): Intent {
            return Intent(context, BankCardVerifyActivity::class.java).apply {
                putExtra("KEY_CARD_INFO", info)
            }
        }
    }
}
