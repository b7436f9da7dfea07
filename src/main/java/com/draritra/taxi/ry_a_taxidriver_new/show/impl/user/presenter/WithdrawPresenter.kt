/*
 * Drives a page that either pays the driver's car rent or withdraws wallet money to a bank card or
 * to Alipay, chosen by an int extra in the launching Intent. Each resume reloads a fee
 * confirmation from the server, which sets the amount and the Alipay status. submit() then shows
 * either an agreement dialog or a confirm dialog. Confirming sends one payment request, guarded by
 * the submitting flag. Success opens a result page and closes this one. In card mode the bound
 * cards are loaded on creation and again after a card-added event, and the selected card is
 * whichever one the server marks as the default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardDefaultRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardWithdrawRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiOnlineBaseRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletAlipayWithdrawRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletPayRentOrWithdrawRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardWithdrawResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletPayFeesConfirmResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BankCardDefaultProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BankCardListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BankCardWithdrawProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TaxiWalletAlipayWithdrawProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TaxiWalletPayFeesConfirmProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TaxiWalletPayRentOrWithdrawProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.PayCarRentActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.event.BankCardAddSuccessEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BankCardSelectView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.WithdrawView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

import app.mvp.view.HostContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * 提现页
 */
class WithdrawPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<BankCardSelectView>(control, view), WithdrawView {

    /**
     * 获取到的银行卡信息集合
     */
    private var bankCards = ArrayList<BankCardListResponse>()

    /**
     * 当前选择的银行卡信息
     */
    private var selectedCard: BankCardListResponse? = null

    /**
     * 提现金额 or 待缴纳租金金额
     */
    private var toBePaidAmount = 0.0

    /**
     * 服务器下发的缴费确认信息
     */
    private var feesConfirm: TaxiWalletPayFeesConfirmResponse? = null

    /**
     * 类型：1 缴纳租金 2 银行卡提现 3 支付宝提现
     */
    private var type = 1

    /**
     * 防止重复提交标识
     */
    private var submitting = false
    /**
     * Reads the page mode once from the hosting Activity's Intent, so the context must be an
     * Activity here. A missing extra falls back to 1, which is RENT_TYPE.
     */
    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        val intent = (context as Activity).intent
        type = intent.getIntExtra(KEY_TYPE, 1)
        this.view.showPageType(type)
        // Only bank-card withdrawal needs the card list; false loads it without opening the
        // picker.
        if (type == CARD_TYPE) {
            loadBankCards(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so toBePaidAmount and feesConfirm are refreshed after returning
        // from pages such as the Alipay account page.
        loadFeesConfirm()
    }

    /**
     * 根据上次同意协议的时间，先展示提现协议或直接弹出确认框
     */
    override fun submit(amount: String) {
        // The amount sent on is always the server-supplied toBePaidAmount from the last successful
        // loadFeesConfirm, or 0.0 if none has succeeded yet.
        val total = toBePaidAmount
        // Rent stores its agreement time under its own preference key, while card and Alipay
        // withdrawal share one key; any other type yields 0L. A 0L time means the epoch, which
        // never formats to today's date.
        val lastTime = (if (type == RENT_TYPE) {
            sharePreference[R.string.ry_sp_pay_rent_protocol_timestamp, 0L]
        } else if (type == CARD_TYPE) {
            // Card mode stops here with a toast when no card is selected or its number is empty,
            // before any dialog is shown.
            val number = selectedCard?.cardNo
            if (number == null || number.isEmpty()) {
                ToastUtils.toast("请选择提现银行卡")
                return
            }
            sharePreference[R.string.ry_sp_withdrawal_protocol_timestamp, 0L]
        } else if (type == ALIPAY_TYPE) {
            sharePreference[R.string.ry_sp_withdrawal_protocol_timestamp, 0L]
        } else {
            0L
        }) as Long
        // The comparison is by calendar day, not elapsed time. An agreement accepted at 23:59
        // counts as stale one minute later, and the agreement is shown again.
        if (DateUtils.formatDate(Date(lastTime), "yyyy-MM-dd") != DateUtils.formatDate(Date(), "yyyy-MM-dd")) {
            // Not agreed today: fetch the agreement text first, and the agreement dialog's confirm
            // submits directly.
            submitBankCardWithdraw(total)
        } else {
            // Already agreed today: skip the agreement and ask only for confirmation.
            showWithdrawConfirm(total)
        }
    }

    override fun selectBankCard(code: Int) {
        // code is an index into bankCards as last shown in the picker; it must be in range. The
        // selection only takes effect once the server accepts the new default and the list is
        // reloaded.
        val cardNo = bankCards[code].cardNo
        setDefaultBankCard(cardNo)
    }

    override fun showBankCardPicker() {
        view.showBankCardList(bankCards)
    }

    override fun openAddBankCard() {
        context.startActivity(BankCardAddPresenter.navigator.createIntent(context))
    }

    override fun openBankCardManagement() {
        context.startActivity(BankCardListPresenter.createIntent(context))
    }

    override fun openRewardsRules() {
        AppNavigator.openWebPage(context, WebUrls.alipayRewardsRulesUrl)
    }

    /**
     * Delivered on the main thread, so the view calls inside the resulting callback happen on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: BankCardAddSuccessEvent) {
        // true also reopens the picker with the refreshed list, so a newly added card appears
        // right away.
        loadBankCards(true)
    }

    /**
     * 加载绑定过的银行卡列表
     */
    private fun loadBankCards(code: Boolean) {
        // code is passed through to BankCardListCallback, where true means the picker list is
        // shown after loading.
        val request = BankCardListRequest()
        val protocol = BankCardListProtocol()
        protocol.request(request, BankCardListCallback(code))
    }

    /**
     * 缴费确认(查询提现金额 或者 待缴费用)
     */
    private fun loadFeesConfirm() {
        val request = TaxiOnlineBaseRequest()
        val protocol = TaxiWalletPayFeesConfirmProtocol()
        protocol.request(request, object : ProtocolCallback<BaseJsonResponse<TaxiWalletPayFeesConfirmResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<TaxiWalletPayFeesConfirmResponse>) {
                // A response without a result keeps the previous feesConfirm and amount unchanged.
                val result = data.getResult() ?: return
                feesConfirm = result
                val paidAmount = result.toBePaidAmount
                toBePaidAmount = paidAmount
                view.showPayFeesConfirm(result)
            }
        })
    }

    /**
     * 获取提现协议并展示
     */
    private fun submitBankCardWithdraw(amount: Double) {
        val request = BankCardWithdrawRequest()
        // The request uses its own numbering: 2 for rent and 1 for both withdrawal types, which is
        // not the RENT_TYPE/CARD_TYPE numbering of this class.
        request.type = if (type == RENT_TYPE) 2 else 1
        val protocol = BankCardWithdrawProtocol()
        protocol.request(request, BankCardWithdrawCallback(amount))
    }

    /**
     * 显示提现确认对话框
     */
    private fun showWithdrawConfirm(amount: Double) {
        val dialog = CommonDialog(context)
        // Only the title depends on the mode; the same warning text is shown for rent and
        // withdrawal.
        dialog.showWithButtons(
                if (type == RENT_TYPE) "您确定申请缴交车租吗？" else "您确定申请提现吗？",
                "申请提交后无法撤回，请确认金额及个人信息是否有误",
                "返回", "确定", false,
                WithdrawConfirmListener(dialog, amount))
    }

    /**
     * 将选择的银行卡设置为默认
     */
    private fun setDefaultBankCard(cardNo: String) {
        val request = BankCardDefaultRequest()
        // The server call only changes the default; selectedCard is updated by the list reload in
        // BankCardDefaultCallback.
        request.cardNo = cardNo
        val protocol = BankCardDefaultProtocol()
        protocol.request(request, BankCardDefaultCallback())
    }

    /***
     * 提交提现
     * @param dialog 确认对话框
     */
    private fun submitWithdraw(dialog: CommonDialog, amount: Double) {
        // submitting is set before any request and cleared in every success and error callback,
        // and in the Alipay not-opened branch. A second confirm tap while a request is pending is
        // ignored.
        if (submitting) {
            return
        }
        submitting = true
        //是支付宝提现
        if (type == ALIPAY_TYPE) {
            submitAlipayWithdraw(dialog, amount)
        } else {
            //提交缴纳租金或者银行卡提现
            submitPayRent(dialog)
        }
    }

    /**
     * 提交支付宝提现
     */
    private fun submitAlipayWithdraw(dialog: CommonDialog, amount: Double) {
        // A null feesConfirm (the fee load never succeeded) skips this check and submits the
        // withdrawal anyway. Only status 0 diverts to the account page.
        if (feesConfirm != null && feesConfirm!!.alipayWalletStatus == 0) {
            //支付宝账号未开通时跳转到支付宝账户页面
            submitting = false
            dialog.dismiss()
            // Passes the current fee confirmation to the account page; the resume after returning
            // reloads it.
            context.startActivity(AlipayAccountPresenter.createIntent(context, feesConfirm))
            return
        }

        //提交支付宝提现
        val request = TaxiWalletAlipayWithdrawRequest()
        // The Alipay request carries the amount explicitly, while the rent/bank-card request below
        // sends no amount.
        request.withdrawAmount = amount
        TaxiWalletAlipayWithdrawProtocol().request(request, AlipayWithdrawCallback(dialog))
    }

    /**
     * 提交缴纳租金或者银行卡提现
     */
    private fun submitPayRent(dialog: CommonDialog) {
        //提交缴纳租金或者银行卡提现
        val request = TaxiWalletPayRentOrWithdrawRequest()
        // Only RENT_TYPE or CARD_TYPE reach here, because ALIPAY_TYPE takes the other branch in
        // submitWithdraw.
        request.type = type
        // Rent mode may have no selected card, in which case a null card number is sent.
        request.bankCardNo = if (selectedCard == null) null else selectedCard!!.cardNo
        TaxiWalletPayRentOrWithdrawProtocol().request(request, PayRentCallback(dialog))
    }

    /**
     * 显示提现确认框回调
     */
    private inner class WithdrawConfirmListener(private val dialog: CommonDialog, private val amount: Double) : CommonDialog.CommonDialogListener {
        override fun onConfirm() {
            // The confirm dialog is handed on so the response callback can dismiss it when the
            // request finishes.
            submitWithdraw(dialog, amount)
        }

        override fun onCancel() {}
    }

    /**
     * 同意提现协议回调：记录同意时间后提交
     */
    private inner class ProtocolAgreeListener(private val dialog: CommonDialog, private val amount: Double) : CommonDialog.CommonDialogListener {
        override fun onConfirm() {
            // Records acceptance under the same per-mode key that submit() reads. Further submits
            // on the same day then skip the agreement.
            if (type == RENT_TYPE) {
                sharePreference.put(R.string.ry_sp_pay_rent_protocol_timestamp, System.currentTimeMillis())
            } else {
                sharePreference.put(R.string.ry_sp_withdrawal_protocol_timestamp, System.currentTimeMillis())
            }
            // Accepting the agreement submits immediately; no separate confirm dialog follows.
            submitWithdraw(dialog, amount)
        }

        override fun onCancel() {}
    }

    /**
     * 获取提现协议的回调，失败时直接显示确认框
     */
    private inner class BankCardWithdrawCallback(private val amount: Double) :
            LoadingProtocolCallback<BaseJsonResponse<BankCardWithdrawResponse>>() {
        override fun onError(msg: ErrorMsg?) {
            super.onError(msg)
            // If the agreement text cannot be loaded, the flow falls back to the plain confirm
            // dialog. No acceptance time is stored, so the agreement is requested again on the
            // next submit.
            showWithdrawConfirm(amount)
        }

        override fun onSuccess(data: BaseJsonResponse<BankCardWithdrawResponse>) {
            val result = data.getResult() ?: return
            val dialog = CommonDialog(context)
            // result.name and result.content come from the server as the dialog title and body.
            dialog.showWithButtons(result.name, result.content, "返回", "我同意", true,
                    ProtocolAgreeListener(dialog, amount))
        }
    }

    /**
     * 设置默认选中银行卡后回调
     */
    private inner class BankCardDefaultCallback : LoadingProtocolCallback<BaseJsonResponse<Any>>() {
        override fun onSuccess(data: BaseJsonResponse<Any>) {
            // Reloads with false so the picker is not reopened; it is then dismissed, and the
            // reload's callback sets selectedCard to the new default.
            loadBankCards(false)
            view.dismissBankCardPicker()
        }
    }

    /**
     * 缴租、提现 回调
     */
    private inner class PayRentCallback(private val dialog: CommonDialog) :
            LoadingProtocolCallback<BaseJsonResponse<Any>>() {
        /**
         * No loading indicator is shown by this callback while the confirm dialog stays open
         * during the request.
         */
        override fun shouldShowLoading(): Boolean {
            return false
        }

        override fun onError(msg: ErrorMsg?) {
            super.onError(msg)
            // Clearing the flag first lets the user retry after the error dialog.
            submitting = false
            dialog.dismiss()
            if (msg != null) {
                // The error dialog has only a "返回" button and no listener. A null message just
                // dismisses the confirm dialog silently.
                CommonDialog(context).showWithButtons(null, msg.errMsg, "返回", null, false, null)
            }
        }

        override fun onSuccess(data: BaseJsonResponse<Any>) {
            submitting = false
            dialog.dismiss()
            // The result page receives this page's mode, so it can tell rent from withdrawal; this
            // page then finishes.
            context.startActivity(PayCarRentResultPresenter.NAVIGATOR.createIntent(context, type))
            finishPage()
        }
    }

    /**
     * 提交支付宝提现 回调
     */
    private inner class AlipayWithdrawCallback(private val dialog: CommonDialog) :
            LoadingProtocolCallback<BaseJsonResponse<Any>>() {
        override fun shouldShowLoading(): Boolean {
            return false
        }

        override fun onError(msg: ErrorMsg?) {
            super.onError(msg)
            submitting = false
            dialog.dismiss()
            if (msg != null) {
                // Error code 2655 leads to the Alipay account page instead of the error dialog.
                // The flag and dialog are already reset above.
                if (msg.errCode == 2655) {
                    context.startActivity(AlipayAccountPresenter.createIntent(context, feesConfirm))
                    return
                }
                CommonDialog(context).showWithButtons(null, msg.errMsg, "返回", null, false, null)
            }
        }

        override fun onSuccess(data: BaseJsonResponse<Any>) {
            submitting = false
            dialog.dismiss()
            context.startActivity(PayCarRentResultPresenter.NAVIGATOR.createIntent(context, type))
            finishPage()
        }
    }

    /**
     * 获取银行卡列表的回调
     */
    private inner class BankCardListCallback(private val code: Boolean) : LoadingProtocolCallback<BaseJsonResponse<ArrayList<BankCardListResponse>>>() {
        override fun onError(msg: ErrorMsg?) {
            super.onError(msg)
            // A failed load clears the selection and the list, so submit() in card mode then asks
            // the user to pick a card.
            view.showBankCard(null)
            selectedCard = null
            bankCards.clear()
            if (code) {
                view.showBankCardList(bankCards)
            }
        }

        override fun onSuccess(data: BaseJsonResponse<ArrayList<BankCardListResponse>>) {
            bankCards.clear()
            selectedCard = null
            // bankCards is replaced with the returned list rather than copied into. The clear
            // above only leaves it empty when the result is null.
            val result = data.getResult()
            if (result != null) {
                bankCards = result
                // The first card with withdrawDefault == 1 becomes the selection and the loop
                // returns early. Later cards that are also flagged are ignored.
                for (card in bankCards) {

                    //查找默认银行卡
                    if (card.withdrawDefault == 1) {
                        selectedCard = card
                        view.showBankCard(card)
                        if (code) {
                            view.showBankCardList(bankCards)
                        }
                        return
                    }
                }
            }
            // No default card (or a null result) means no card is shown as selected, though the
            // picker can still list the cards.
            view.showBankCard(null)
            if (code) {
                view.showBankCardList(bankCards)
            }
        }
    }

    /**
     * The three type values are what KEY_TYPE carries and what request.type is set to in
     * submitPayRent.
     */
    companion object {
        /**
         * 提现类型的判断
         */
        const val KEY_TYPE = "KEY_TYPE"

        /**
         * 缴纳租金
         */
        const val RENT_TYPE = 1

        /**
         * 银行提现
         */
        const val CARD_TYPE = 2

        /**
         * 支付宝提现
         */
        const val ALIPAY_TYPE = 3

        /**
         * 创建携带提现类型的跳转Intent
         * @param context 上下文
         * @param type 类型
         */
        fun createIntent(context: Context?, type: Int): Intent {
            // Every mode opens the same PayCarRentActivity; only the extra decides the behaviour
            // in onViewCreated.
            val intent = Intent(context, PayCarRentActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            return intent
        }
    }
}
