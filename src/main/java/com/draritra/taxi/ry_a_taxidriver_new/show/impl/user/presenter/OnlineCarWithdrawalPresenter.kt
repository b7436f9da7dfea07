/*
 * Runs the online-car wallet withdrawal flow. On each resume it fetches the fee confirmation,
 * keeps the payable amount and wallet status, and passes the response to the view. On submit it
 * checks whether the withdrawal agreement was accepted today, using a timestamp in shared
 * preferences. If not, it loads the agreement text into a dialog and saves the time when the
 * driver agrees; otherwise it shows a plain confirm dialog. Both dialogs lead to startWithdraw,
 * which guards against repeat requests and then either opens the Alipay account screen or posts
 * the withdrawal and opens the result page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter.LoadingProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardWithdrawRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OnlineCarAlipayWithdrawRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OnlineCarPayFeesConfirmRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardWithdrawResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletPayFeesConfirmResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BankCardWithdrawProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.OnlineCarAlipayWithdrawProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.OnlineCarPayFeesConfirmProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.OnlineCarWithdrawalActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.RetryRequestView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.WalletPayFeesView
import com.briroria.ruyuetripdriver.R
import java.util.Date

class OnlineCarWithdrawalPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<WalletPayFeesView>(control, view), RetryRequestView {

    /**
     * The amount is read once in submit and handed to the dialogs by value, so a refresh in
     * onResume does not change an amount already given to an open dialog.
     */
    private var toBePaidAmount: Double = 0.0
    /**
     * Used by withdrawByAlipay for the wallet-status check and passed to the Alipay account
     * screen. It is null until the first successful fee response.
     */
    private var feesConfirmResponse: TaxiWalletPayFeesConfirmResponse? = null

    // Prevents duplicate withdrawal requests while one is in progress
    private var withdrawing: Boolean = false

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
    }

    override fun onResume() {
        super.onResume()
        // The amount and wallet status that submit and withdrawByAlipay rely on come from this
        // response; until it arrives the amount stays 0.0.
        requestFeesConfirm()
    }

    override fun submit() {
        val amount = toBePaidAmount
        // A default of 0L dates to 1970, so a driver who has never agreed always differs from
        // today and sees the agreement.
        val timestamp = sharePreference.get(R.string.ry_sp_withdrawal_protocol_timestamp_by_online_car, 0L) as Long
        // Calendar days are compared as yyyy-MM-dd strings. An acceptance at 23:59 yesterday is
        // stale at 00:01 today, so the agreement is shown again.
        if (DateUtils.formatDate(Date(timestamp), "yyyy-MM-dd") != DateUtils.formatDate(Date(), "yyyy-MM-dd")) {
            withdrawByBankCard(amount)
        } else {
            showWithdrawConfirm(amount)
        }
    }

    private fun requestFeesConfirm() {
        // onError is not overridden here, and a null result is ignored, so a failed or empty
        // response leaves the previous amount and response in place.
        OnlineCarPayFeesConfirmProtocol().request(
            OnlineCarPayFeesConfirmRequest(),
            object : ProtocolCallback<BaseJsonResponse<TaxiWalletPayFeesConfirmResponse>>() {
                override fun onSuccess(data: BaseJsonResponse<TaxiWalletPayFeesConfirmResponse>) {
                    val result = data.result
                    if (result != null) {
                        // The response is flagged as online car before it is stored and given to
                        // the view and the Alipay account screen.
                        result.isOnlineCar = true
                        feesConfirmResponse = result
                        toBePaidAmount = result.toBePaidAmount
                        view.showPayFeesConfirm(result)
                    }
                }
            })
    }

    private fun withdrawByBankCard(amount: Double) {
        val request = BankCardWithdrawRequest()
        request.type = 1
        BankCardWithdrawProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<BankCardWithdrawResponse>>() {
            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                // If the agreement text cannot be loaded, the flow falls back to the plain confirm
                // dialog, so the error does not block withdrawal.
                showWithdrawConfirm(amount)
            }

            override fun onSuccess(data: BaseJsonResponse<BankCardWithdrawResponse>) {
                val result = data.result
                // A null result shows no dialog, and the driver stays on the page with nothing
                // happening.
                if (result != null) {
                    val dialog = CommonDialog(activityContext)
                    dialog.showWithButtons(result.name, result.content, "返回", "我同意", true,
                        object : CommonDialog.CommonDialogListener {
                            override fun onConfirm() {
                                // The acceptance time is saved before withdrawing, so later
                                // submits today skip the agreement even if this withdrawal then
                                // fails.
                                sharePreference.put(
                                    R.string.ry_sp_withdrawal_protocol_timestamp_by_online_car,
                                    System.currentTimeMillis()
                                )
                                // The dialog is passed along so the withdrawal callbacks can
                                // dismiss it once the request finishes.
                                startWithdraw(dialog, amount)
                            }

                            override fun onCancel() {
                            }
                        })
                }
            }
        })
    }

    private fun showWithdrawConfirm(amount: Double) {
        val dialog = CommonDialog(activityContext)
        dialog.showWithButtons(
            "您确定申请提现吗？",
            "申请提交后无法撤回，请确认金额及个人信息是否有误",
            "返回", "确定", false, object : CommonDialog.CommonDialogListener {
                override fun onConfirm() {
                    startWithdraw(dialog, amount)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * While a request is pending, further confirm taps return here early. The flag is cleared in
     * every branch of withdrawByAlipay, including success and error.
     */
    private fun startWithdraw(dialog: CommonDialog, amount: Double) {
        if (withdrawing) {
            return
        }
        withdrawing = true
        withdrawByAlipay(dialog, amount)
    }

    private fun withdrawByAlipay(dialog: CommonDialog, amount: Double) {
        val response = feesConfirmResponse
        // When status is 0, the account screen opens without any request. A null response, meaning
        // fee data has not loaded yet, skips this check and sends the withdrawal directly.
        if (response != null && response.alipayWalletStatus == 0) {
            withdrawing = false
            dialog.dismiss()
            activityContext.startActivity(AlipayAccountPresenter.createIntent(activityContext, feesConfirmResponse))
        } else {
            val request = OnlineCarAlipayWithdrawRequest()
            request.withdrawAmount = amount
            OnlineCarAlipayWithdrawProtocol().request(request, object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    withdrawing = false
                    dialog.dismiss()
                    if (msg != null) {
                        // This error code opens the Alipay account screen in place of the error
                        // message.
                        if (msg.errCode == 2655) {
                            activityContext.startActivity(
                                AlipayAccountPresenter.createIntent(activityContext, feesConfirmResponse)
                            )
                            return
                        }
                        // Any other error shows its message in a single-button dialog; a null msg
                        // shows nothing.
                        CommonDialog(activityContext).showWithButtons(null, msg.errMsg, "返回", null, false, null)
                    }
                }

                override fun onSuccess(data: BaseJsonResponse<*>) {
                    withdrawing = false
                    dialog.dismiss()
                    // The result screen is opened and this page is finished, so Back does not
                    // return to the withdrawal form.
                    activityContext.startActivity(PayCarRentResultPresenter.NAVIGATOR.createIntent(activityContext, 2))
                    finishPage()
                }

                // The default error toast is turned off because onError shows its own dialog or
                // opens the account screen.
                override fun isSilent(): Boolean {
                    return true
                }
            })
        }
    }

    companion object {
        /**
         * Builds the Intent for OnlineCarWithdrawalActivity; the caller starts it.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, OnlineCarWithdrawalActivity::class.java)
        }
    }
}
