/*
 * Drives the screen where a driver enters an Alipay account for verification before paying fees.
 * On creation it reads the fee confirmation that createIntent put under KEY_RESPONSE and hands it
 * to the view. showNotice then submits the typed account through one of two protocols, chosen by
 * that response's isOnlineCar flag. AlipayVerifyCallback turns the result into a dialog: on
 * failure it shows the server's message with a single dismiss button, and on success it offers to
 * open Alipay with the returned sign URL and then closes the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletAddAlipayEmployeeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletAddAlipayEmployeeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletPayFeesConfirmResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.OnlineCarAddAlipayEmployeeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TaxiWalletAddAlipayEmployeeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.VerifyAlipayAccountActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.NoticeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.PayFeesView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import java.net.URLEncoder

class AlipayAccountPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<PayFeesView>(control, view), NoticeView {

    /**
     * Null until onViewCreated runs, and also null when the launching intent carried no response;
     * in that case showNotice uses the taxi protocol.
     */
    private var confirmResponse: TaxiWalletPayFeesConfirmResponse? = null

    override fun onViewCreated(savedInstanceState: Bundle?, fromParent: View?) {
        super.onViewCreated(savedInstanceState, fromParent)
        // Requires the host context to be an Activity, and the extra key must match the one
        // written by createIntent.
        confirmResponse =
            (context as Activity).intent.getSerializableExtra("KEY_RESPONSE") as TaxiWalletPayFeesConfirmResponse?
        confirmResponse?.also(view::showPayFeesConfirm)
    }

    override fun showNotice(alipayAccount: String) {
        // An empty account only shows the hint toast and sends no request.
        if (alipayAccount.isEmpty()) {
            ToastUtils.toast(getString(R.string.ry_user_tv_alipay_account_hint))
        } else {
            val request = TaxiWalletAddAlipayEmployeeRequest()
            request.alipayAccount = alipayAccount
            // A null response counts as not online-car, because the null from the ?. chain is not
            // equal to true.
            if (confirmResponse?.isOnlineCar == true) {
                OnlineCarAddAlipayEmployeeProtocol().request(request, AlipayVerifyCallback())
            } else {
                TaxiWalletAddAlipayEmployeeProtocol().request(request, AlipayVerifyCallback())
            }
        }
    }

    /**
     * A new instance is made for each request, and it reports the verification result as a
     * CommonDialog built on the presenter's context.
     */
    inner class AlipayVerifyCallback :
        LoadingProtocolCallback<BaseJsonResponse<TaxiWalletAddAlipayEmployeeResponse>>() {

        override fun onFailure(msg: ErrorMsg?) {
            // The base handling runs first; the dialog body is msg.errMsg, which is null when msg
            // itself is null.
            super.onFailure(msg)
            val dialog = CommonDialog(context)
            dialog.showWithButtons(
                "校验未通过",
                msg?.errMsg,
                null,
                "返回",
                false,
                DismissDialogListener(dialog)
            )
        }

        override fun onSuccess(data: BaseJsonResponse<TaxiWalletAddAlipayEmployeeResponse>) {
            // When result is null no dialog appears and the page stays open.
            data.result?.also { response ->
                val dialog = CommonDialog(context)
                dialog.showWithButtons(
                    "校验成功，即将跳转支付宝",
                    "为保证提现及时到账，请您先完成支付宝企业账户的关联。",
                    "返回",
                    "确定",
                    true,
                    OpenAlipayDialogListener(dialog, response, this@AlipayAccountPresenter)
                )
            }
        }

        override fun shouldShowLoading() = false

        private inner class DismissDialogListener(
            private val dialog: CommonDialog
        ) : CommonDialog.CommonDialogListener {

            override fun onConfirm() {
                dialog.dismiss()
            }

            override fun onCancel() {
            }
        }

        private inner class OpenAlipayDialogListener(
            private val dialog: CommonDialog,
            private val response: TaxiWalletAddAlipayEmployeeResponse,
            private val presenter: AlipayAccountPresenter
        ) : CommonDialog.CommonDialogListener {

            /**
             * The dialog is dismissed before launching, and finishPage below runs after either
             * launch path, so the page closes even when the browser fallback is used.
             */
            override fun onConfirm() {
                dialog.dismiss()
                try {
                    // The sign URL is percent-encoded so it travels as one value of the url
                    // parameter; for example, ? and & inside it become %3F and %26 and do not
                    // split into extra parameters of the outer alipays URL.
                    var url =
                        URLEncoder.encode(response.signUrl, "UTF-8")
                    url =
                        "alipays://platformapi/startapp?appId=20000067&url=$url"
                    val intent = Intent("android.intent.action.VIEW",
                        Uri.parse(url))
                    // With the package pinned, startActivity throws when that app is not installed
                    // instead of offering another handler, which sends control to the catch block.
                    intent.setPackage("com.eg.android.AlipayGphone")
                    presenter.context.startActivity(intent)
                } catch (e: Exception) {
                    // Alipay could not be launched, open the sign URL another way
                    DensityUtils.openBrowser(presenter.context, response.signUrl)
                }
                presenter.finishPage()
            }

            override fun onCancel() {
            }
        }
    }

    companion object {

        /**
         * The response may be null; the presenter then uses the taxi protocol rather than the
         * online-car one.
         */
        fun createIntent(context: Context, response: TaxiWalletPayFeesConfirmResponse?) =
            Intent(context, VerifyAlipayAccountActivity::class.java).apply {
                putExtra("KEY_RESPONSE", response)
            }
    }
}
