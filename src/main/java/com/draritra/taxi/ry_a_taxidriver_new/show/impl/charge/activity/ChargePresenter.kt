/*
 * Runs the charge confirmation screen for one charging order. It reads the order number from the
 * launching intent, polls the order's status, loads card, coupon, plate, insurance and prepay
 * data, and turns the chosen pay type into one of three flows. Type 1 confirms a WeChat pay-score
 * order and opens WeChat. Type 2 creates a WeChat or Alipay payment through the SDK, a mini
 * program or a browser. Type 3 locks card quota. One Handler carries three poll message codes; the
 * payVerifying and payPending flags decide which polls onResume restarts, and an order status of 1
 * to 4 closes the screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CancelChargeOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ChangePaymentRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckPayUsingQuotaRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ConfirmOrderPaidRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ConfirmPayScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetCardInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetChargeOrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetItemOfCouponReduceConfigRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetListOfCouponDetailInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetPaymentInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetStatusOfConfirmPayScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.PlateNoDelV2Request
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckPayScoreStatusResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckPayUsingQuotaResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ChangePaymentResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ConfirmPayScoreResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetCardInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetItemOfCouponReduceConfigResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetListOfCouponDetailInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetPaymentInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetPlateNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetStatusOfConfirmPayScoreResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PlateNoList
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PrepayNoticeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.SearchInSureInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CancelChargeOrderProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ChangePaymentProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckPayScoreStatusProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckPayUsingQuotaProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ConfirmOrderPaidProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ConfirmPayScoreProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetCardInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetChargeOrderInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetItemOfCouponReduceConfigProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetListOfCouponDetailInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetPaymentInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetPlateNoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetStatusOfConfirmPayScoreProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.PlateNoDelV2Protocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.PrepayNoticeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.SearchInSureInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PayDialogHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonChargeDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.InputChargePointsDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.OptionDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeConfirmNewActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeFlowView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.PointsView
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import app.pay.PayCallback
import app.pay.model.request.AlipaySdkMsg
import app.pay.model.request.PayRequest
import app.pay.model.request.WechatPayMsg
import app.pay.model.result.PayResult
import app.pay.model.result.ResultCode
import app.wechat.WechatManager

/**
 * Implements ChargeFlowView, whose overrides below are the screen's user actions, and
 * IWXAPIEventHandler, so that onResp receives WeChat results once onViewCreated registers this
 * instance; onDestroy unregisters it.
 */
class ChargePresenter(control: HostContext, dialog: BaseDialogView<*>) : PermissionPresenter<PointsView>(control, dialog),
    ChargeFlowView, IWXAPIEventHandler {
    /**
     * Set true by the first successful coupon-reduce-config response; until then every order poll
     * requests that config again.
     */
    private var discountLoaded = false
    /**
     * Set true only when a prepay notice with a non-null result arrives. Until then every order
     * poll re-selects the points mode and re-requests the notice, so a failed request is tried
     * again on the next poll.
     */
    private var prepayNoticeLoaded = false
    /**
     * Flow used by confirmCharge: 1 pay score, 2 WeChat or Alipay payment, 3 card quota. Only
     * selectPayType changes it, and any value outside 1 to 3 leaves the start button as it was.
     */
    private var payType = 1
    /**
     * Card data, reloaded on every onResume. updateDefaultAmount and showUpgradeDialog return
     * early until both this and prepayNotice are set, so updateDefaultAmount, which both loaders
     * call, takes effect when the later of the two responses arrives.
     */
    private var cardInfoResponse: GetCardInfoResponse? = null
    private var insureInfoResponse: SearchInSureInfoResponse? = null
    /**
     * Toggled by toggleInsurance. When true, each payment request carries InSureFlag 1 and the
     * insurance price is combined into payAmount or into the locked quota.
     */
    private var insuranceChecked = false
    /**
     * Amount sent with changePayment and shown on the start button; refreshAmount derives it from
     * amount, combined by DensityUtils.add with the insurance price when insuranceChecked.
     */
    private var payAmount = 0.0
    /**
     * Whole amount typed while pay type 2 is selected; onAmountChanged sets it to 0 for an empty
     * field.
     */
    private var amount = 0
    /**
     * Once set, the order poll reschedules itself every 5 s while the order status is outside 1 to
     * 4, and onResume restarts that poll; without it, a poll that finds such a status stops there.
     */
    private var payVerifying = false
    /**
     * Prepay rules from the server: startAmount is the minimum used by the quota flow and the
     * tips, and currentDefStartAmount is the suggested default amount.
     */
    private var prepayNotice: PrepayNoticeResponse? = null
    /**
     * Kept so that showUpgradeDialog does not open a second top-up prompt while one is still
     * showing.
     */
    private var confirmDialog: CommonChargeDialog? = null
    /**
     * Replaced as a whole on each reload; selectPlateNo, confirmDeletePlateNo and deletePlateNo
     * index into it, so an index must come from the list the view currently shows.
     */
    private var plateNoList: ArrayList<PlateNoList> = ArrayList()//车牌集合
    /**
     * Starts as an empty response and is replaced only when a poll returns a non-null result, so
     * the last known order data stays in use when a result is missing.
     */
    private var orderInfo = GetChargeOrderInfoResponse()
    /**
     * Read from the intent in onViewCreated. The pay-score flow overwrites it with the order
     * number from the ConfirmPayScore response, which can be null. Most requests copy it only when
     * non-null, while GetPaymentInfoRequest and the mini-program path take it as is.
     */
    private var orderNo: String? = ""
    /**
     * Copied from payModeSetFlag on every successful order poll and sent with changePayment and
     * with the payment-info poll.
     */
    private var payMode = 0
    /**
     * True while a payment has been handed to a WeChat mini program or a browser; onResume then
     * starts the payment-info poll. confirmCharge clears it, and so do final payment results and
     * the retry limits.
     */
    private var payPending = false
    /**
     * Null until the coupon list loads; on load every entry is marked enabled and selectable.
     */
    private var couponList: ArrayList<CouponInfo>? = null
    /**
     * Count of payment-info polls that gave no final result, shared by the error and the success
     * callbacks. It is reset only by a final result or by choosing 未支付 in the prompt.
     */
    private var retryCount = 0

    /** 是否可使用微信支付分 */
    private var allowStart = true

    /**
     * Created at construction with activityContext. It runs the SDK payments, its toasts are
     * disabled between onPause and onResume, and onDestroy dismisses everything it shows.
     */
    private val payHelper = PayDialogHelper(activityContext)

    /** 支付结果回调监听器 */
    private val payResultLauncher = PayCallback { payResult: PayResult ->
        if (payResult.resultCode == ResultCode.RESULT_OK) {
            // Paid in the SDK: the payment is reported to the server without waiting for the
            // reply, and the order is polled at once, so the order status, not this result,
            // decides which screen follows.
            confirmOrderPaid()
            view.showToast("正校验支付情况，请稍候...")
            // Keeps the order poll rescheduling until the order leaves the unpaid states, and
            // makes onResume restart it.
            payVerifying = true
            // Removing the code before sending keeps at most one copy of a poll message queued;
            // the same pattern comes before every send below.
            handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
            handler.sendEmptyMessage(M_CODE_POLL_CHARGE_ORDER)
        } else {
            view.showToast("您已取消支付，请重新扫码下单")
            // A cancelled or failed SDK payment goes back after 2 s. goBack cancels the current
            // order unless view.hideKeyboardIfShown is true.
            Handler().postDelayed({ this.goBack() }, 2000L)
        }
    }

    /** 轮询消息分发 */
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            // Each branch checks isFinishing, so a message still queued when the screen closes
            // sends no request; onDestroy also empties the queue.
            M_CODE_POLL_CHARGE_ORDER -> if (!this.isFinishing()) pollChargeOrder()
            M_CODE_CHECK_PAY_SCORE_STATUS -> if (!this.isFinishing()) pollPayScoreStatus()
            M_CODE_CHECK_PAY_STATUS -> if (!this.isFinishing()) pollPaymentInfo()
        }
        // Returning true marks every message as handled.
        true
    })

    /** 更新默认充电金额 */
    private fun updateDefaultAmount() {
        if (cardInfoResponse == null || prepayNotice == null) return
        val response = cardInfoResponse!!
        val notice = prepayNotice!!
        // An amount is suggested only when the quota reaches startAmount: the default start amount
        // if the quota covers it, else the quota cut to an integer. E.g. with startAmount 10 and
        // default "50", a quota of 37.8 gives "37" and a quota of 80 gives "50".
        if (response.quota >= notice.startAmount) {
            view.updatePoints(
                if (response.quota >= notice.currentDefStartAmount.toDouble()) notice.currentDefStartAmount else response.quota.toInt().toString()
            )
        }
    }

    /** 显示提示信息 */
    private fun showUpgradeDialog() {
        // Returns while an earlier top-up prompt is still visible, so repeated switches to pay
        // type 3 do not stack dialogs.
        if (confirmDialog != null && confirmDialog!!.isShowing) return

        if (cardInfoResponse == null || prepayNotice == null) return

        val response = cardInfoResponse!!
        val notice = prepayNotice!!
        // Only a quota below startAmount prompts a top-up; the confirm button opens the member
        // card web page and closes the prompt.
        if (response.quota < notice.startAmount) {
            confirmDialog = CommonChargeDialog(activityContext)
            confirmDialog!!.showWithText("提示",
                "当前积分少于${notice.startAmount}积分，去充个值吧！",
                "去充值",
                false,
                object : CommonChargeDialog.CommonChargeListener {
                    override fun onConfirm() {
                        AppNavigator.openWebPage(activityContext, WebUrls.substituteMemberCardUrl, "无")
                        confirmDialog?.dismiss()
                    }

                    override fun onCancel() {

                    }

                })
        }
    }

    /**
     * 切换付款方式
     */
    private fun changePayment(plateNo: String, payChannelType: Int) {
        // Creates a WeChat (index 0) or Alipay (index 1) payment from the OptionDialog choice. The
        // response's PayMode picks the path: 0 pays in the app through the SDK, while any other
        // value goes to a mini program or a browser page, whose outcome is found by polling.
        val request = ChangePaymentRequest()
        orderNo?.let { request.sysOrderNo = it }
        request.plateNo = plateNo
        request.amount = payAmount
        // Index 1 maps to channel "2" and every other index to "3"; the response branch below
        // tests index 0 for WeChat, so index 1 means Alipay in both places.
        request.payChannel = if (payChannelType == 1) "2" else "3"
        request.payMode = payMode
        request.InSureFlag = if (insuranceChecked) 1 else 0
        ChangePaymentProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<ChangePaymentResponse>>() {
            override fun onSuccess(response: BaseJsonResponse<ChangePaymentResponse>) {
                // A null result, or a missing WeChat or Alipay block, ends the flow with no
                // message.
                val data = response.result ?: return
                if (payChannelType == 0) {
                    val wx = data.WxPay ?: return
                    // A non-zero PayMode leaves the app for a WeChat mini program; payPending
                    // makes onResume poll the payment status when the user comes back.
                    if (data.PayMode != 0) {
                        payPending = true
                        // Each & in the mini-program path becomes $, so that the path's own
                        // separators do not split the query string built below.
                        val path = wx.wxMiniPayData?.path?.replace("&", "$")
                        AppNavigator.launchMiniProgram(
                            ("src/show/views/Other/Payment/Payment?entrance=charge&price=" + payAmount
                                    + "&appId=" + wx.wxMiniPayData?.appId + "&orderNo=" + orderNo + "&path="
                                    + path))
                        return
                    }

                    // PayMode 0 pays in the app: the server's prepay fields are copied into the
                    // SDK request, and payResultLauncher handles the outcome.
                    val appPayData = wx.appPayData
                    val wxPayReq = WechatPayMsg()
                    wxPayReq.setPrepayId(appPayData?.prepayId)
                    wxPayReq.setPartnerId(appPayData?.partnerId)
                    wxPayReq.setAppId(appPayData?.appId)
                    wxPayReq.setPackageValue(appPayData?.packageName)
                    wxPayReq.setNonceStr(appPayData?.nonceStr)
                    wxPayReq.setTimeStamp(appPayData?.timestamp)
                    wxPayReq.setSign(appPayData?.sign)
                    payHelper.startPay(
                        PayRequest(wxPayReq),
                        activityContext.getString(R.string.ry_pay_wechat_call_fail_hint),
                        payResultLauncher
                    )
                } else {
                    val aliPay = data.AliPay ?: return
                    // Same rule as for WeChat: a non-zero PayMode opens the returned web URL in a
                    // browser and relies on payment polling after the user returns.
                    if (data.PayMode != 0) {
                        payPending = true
                        DensityUtils.openBrowser(activityContext, aliPay.webURL)
                        return
                    }
                    // PayMode 0 passes the server's order string to the Alipay SDK unchanged.
                    val alipaySdkMsg = AlipaySdkMsg()
                    alipaySdkMsg.setOrderInfo(aliPay.appPayData)
                    payHelper.startPay(
                        PayRequest(alipaySdkMsg),
                        activityContext.getString(R.string.ry_pay_alipay_call_fail_hint),
                        payResultLauncher
                    )
                }
            }

            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                // Error code 3000 closes the screen; other errors get only the base handling.
                if (msg != null && msg.errCode == 3000) {
                    finish()
                }
            }
        })
    }

    /**
     * 启动微信支付分支付场景打开微信
     */
    private fun launchWxScorePay(response: ConfirmPayScoreResponse) {
        // Pay score needs the installed WeChat to report at least this API level; an older version
        // gets a toast and no request is sent.
        if (WechatManager.INSTANCE.getInstance().wxAppSupportAPI >= 620889344) {
            val req = WXOpenBusinessView.Req()
            req.businessType = "wxpayScoreUse"
            // The server's query string goes unchanged into the wxpayScoreUse business view, and
            // the result comes back through onResp.
            req.query = response.query
            req.extInfo = "{\"miniProgramType\": 0}"
            WechatManager.INSTANCE.getInstance().sendReq(req)
        } else {
            ToastUtils.toast("微信版本过低，请升级微信")
        }
    }

    /** 更新待支付金额 */
    private fun refreshAmount() {
        // The amount becomes a Double. With insurance, DensityUtils.add combines it with the
        // product price, and a missing price passes 0.0.
        payAmount =
            (if (insuranceChecked) DensityUtils.add(
                amount.toDouble(), insureInfoResponse?.ProductInfo?.Price ?: 0.0
            ) else amount).toDouble()

        // Only pay type 2 shows the amount on the button, and an amount of 0 disables starting.
        // E.g. amount 100 with insurance off shows 预支付￥100.0 并开始充电, because payAmount is a Double.
        if (payType == 2) {
            if (amount > 0) {
                view.setStartText("预支付￥$payAmount 并开始充电")
                view.setStartEnabled(true)
            } else {
                view.setStartText("请输入充电金额")
                view.setStartEnabled(false)
            }
        }
    }

    /** 更新充电提示 */
    private fun showPointsInfo() {
        // Builds the quota-mode tip from two optional parts: the minimum from prepayNotice and,
        // when lockQuota is above 0, the frozen quota line. With neither loaded, the tip is empty.
        val builder = StringBuilder()
        prepayNotice?.run {
            builder.append("${startAmount}积分起充，订单确费后根据订单实付金额多退少补。")
        }
        cardInfoResponse?.run {
            if (lockQuota > 0) {
                builder.append(
                    getFormattedString(
                        R.string.ry_charge_tv_freeze_charge_points, lockQuota
                    )
                )
            }
        }
        view.showPointsTip(builder.toString())
    }

    /** 查询微信支付分是否可用 */
    private fun checkPayScoreStatus() {
        // Called after the prepay notice for orders whose whitelist flag is not 1; a null result
        // leaves allowStart unchanged.
        val request = BaseJsonRequest()
        CheckPayScoreStatusProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<CheckPayScoreStatusResponse>>() {
            override fun onSuccess(response: BaseJsonResponse<CheckPayScoreStatusResponse>) {
                val data = response.result ?: return
                // Only Status 1 enables pay score. Any other status disables the points control
                // and moves to pay type 2, which selectPayType accepts regardless of allowStart.
                allowStart = data.Status == 1
                view.setPointsEnabled(allowStart)
                if (!allowStart) {
                    selectPayType(2)
                }
            }

            override fun shouldShowLoading(): Boolean {
                return false
            }
        })
    }

    /** 验证车牌号码 */
    private fun validatePlateNo(plateNo: String): Boolean {
        // An empty plate shows an alert whose text depends on the order: parkType 0 together with
        // whitelist ordering leaves out the parking-fee warning.
        if (plateNo.isEmpty()) {
            DialogUtils.showConfirmAlert(
                null, if (orderInfo.parkType == 0 && orderInfo.isOrderByWhiteList == 1
                ) "请输入车牌号才能启动充电。" else "请输入车牌号才能启动充电，如果输错车牌号将无法减免停车费。", activityContext, null
            )
            return false
        }
        // Plates of 1 to 6 characters are rejected; 7 or more pass with no further format check.
        if (plateNo.length in 1..6) {
            ToastUtils.toast("请输入正确的车牌号")
            return false
        }
        return true
    }

    /** 确认已支付 */
    private fun confirmOrderPaid() {
        // Reports the order as paid and ignores the response; the order poll that callers start
        // next decides what follows.
        val request = ConfirmOrderPaidRequest()
        orderNo?.let { request.SysOrderNo = it }
        ConfirmOrderPaidProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(response: BaseJsonResponse<*>) {
            }
        })
    }

    /**
     * 删除车牌号码
     */
    private fun deletePlateNo(dialog: CommonChargeDialog, i: Int) {
        // i indexes plateNoList. On success the dialog closes and the whole list is fetched again,
        // replacing plateNoList.
        val request = PlateNoDelV2Request()
        request.plateNo = plateNoList[i].plateNo
        PlateNoDelV2Protocol().request(request, object :
            LoadingProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(response: BaseJsonResponse<*>) {
                dialog.dismiss()
                reloadPlateNoList()
            }
        })
    }

    /**
     * 查询卡信息
     */
    private fun loadCardInfo() {
        // Runs on every onResume, so the shown quota and the default amount pick up changes made
        // while the screen was in the background.
        GetCardInfoProtocol().request(GetCardInfoRequest(),
            object :
                ProtocolCallback<BaseJsonResponse<GetCardInfoResponse>>() {
                override fun onSuccess(response: BaseJsonResponse<GetCardInfoResponse>) {
                    val data = response.result ?: return
                    cardInfoResponse = data
                    view.showCardInfo(data)
                    updateDefaultAmount()
                }
            })
    }

    /**
     * 拉取车牌列表
     */
    private fun reloadPlateNoList() {
        // On success plateNoList is replaced, and the view gets the new list together with the
        // server's IsShow flag.
        GetPlateNoListProtocol().request(BaseJsonRequest(), object :
            ProtocolCallback<BaseJsonResponse<GetPlateNoListResponse>>() {
            override fun onSuccess(response: BaseJsonResponse<GetPlateNoListResponse>) {
                val data = response.result ?: return
                this@ChargePresenter.plateNoList = data.PlateNoList
                view.showPointsPlates(data.IsShow, plateNoList)
            }
        })
    }

    /**
     * Runs on every onResume and asks for up to 1000 Charge coupons for the user's phone in one
     * page; the count shown comes from Total, not from the list size.
     */
    private fun loadCouponList() {
        val request = GetListOfCouponDetailInfoRequest()
        request.BussinessCode = "Charge"
        val userResponse = userInfo.getUser()
        request.Phone = userResponse?.mobile
        request.PageSize = 1000
        GetListOfCouponDetailInfoProtocol().request(
            request, object : ProtocolCallback<BaseJsonResponse<GetListOfCouponDetailInfoResponse>>() {
                override fun onSuccess(response: BaseJsonResponse<GetListOfCouponDetailInfoResponse>) {
                    val listOfCouponDetailInfoResponse = response.result ?: return
                    view.showCouponCount(listOfCouponDetailInfoResponse.Total)
                    couponList = listOfCouponDetailInfoResponse.Data
                    // Every loaded coupon is marked enabled and selectable, so the picker starts
                    // with all coupons available.
                    if (couponList != null) {
                        for (info in couponList!!) {
                            info.isEnable = true
                            info.isCanSelected = true
                        }
                    }
                }
            })
    }

    /**
     * 获取优惠券减免配置
     */
    private fun loadCouponReduceConfig() {
        // Uses the order's provider and station IDs, which is why the order poll requests it
        // instead of onViewCreated.
        val request = GetItemOfCouponReduceConfigRequest()
        request.phone = userInfo.getUser()?.mobile
        request.serviceId = orderInfo.serviceProviderID
        request.stationId = orderInfo.stationID
        GetItemOfCouponReduceConfigProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<GetItemOfCouponReduceConfigResponse>>() {
            override fun onSuccess(response: BaseJsonResponse<GetItemOfCouponReduceConfigResponse>) {
                // Marked loaded on any successful response, even one with a null result, so a null
                // result is not requested again.
                discountLoaded = true
                val data = response.result
                if (data != null) {
                    view.showDiscount(data.DisaccountValueDisplay)
                }
            }
        })
    }

    /**
     * Reads the order and routes by orderStatus: 1 and 2 open the next screens and close this one,
     * 3 closes, 4 closes 2 s after a toast, and any other status repolls every 5 s, but only while
     * payVerifying.
     */
    private fun pollChargeOrder() {
        val request = GetChargeOrderInfoRequest()
        orderNo?.let { request.OrderNo = it }
        GetChargeOrderInfoProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<GetChargeOrderInfoResponse>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // A failed request retries after 5 s whether or not payVerifying is set;
                    // onPause stops it.
                    handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
                    handler.sendEmptyMessageDelayed(M_CODE_POLL_CHARGE_ORDER, 5000L)
                }

                override fun onSuccess(response: BaseJsonResponse<GetChargeOrderInfoResponse>) {
                    val data = response.result
                    if (data != null) {
                        orderInfo = data
                    }
                    // The first polls also set up the pay choices: the whitelist flag selects the
                    // points mode and the prepay notice type, and this repeats until that notice
                    // loads.
                    payMode = orderInfo.payModeSetFlag
                    if (!prepayNoticeLoaded) {
                        view.selectPointsMode(orderInfo.isOrderByWhiteList)
                        requestPrepayNotice(orderInfo.isOrderByWhiteList)
                    }
                    if (!discountLoaded) {
                        loadCouponReduceConfig()
                    }
                    when (orderInfo.orderStatus) {
                        1 -> {
                            activityContext.startActivity(
                                ChargeStartingPresenter.PendingOrderDetailRouter.createIntent(
                                    activityContext, this@ChargePresenter.orderNo
                                )
                            )
                            view.dismissToast()
                            finish()
                        }
                        2 -> {
                            activityContext.startActivity(
                                ChargeChargingPresenter.ChargeDetailLauncher.createIntent(
                                    activityContext, this@ChargePresenter.orderNo
                                )
                            )
                            view.dismissToast()
                            finish()
                        }
                        3 -> {
                            view.dismissToast()
                            finish()
                        }
                        4 -> {
                            view.dismissToast()
                            ToastUtils.toast("交易已取消，请重新扫描设备二维码")
                            // This post uses a separate Handler, so
                            // handler.removeCallbacksAndMessages in onDestroy does not cancel it.
                            Handler().postDelayed({ finish() }, 2000L)
                        }
                        else -> {
                            // Unpaid or unknown statuses keep polling only after a payment,
                            // pay-score confirmation or quota lock was submitted; otherwise the
                            // first load ends here.
                            if (payVerifying) {
                                handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
                                handler.sendEmptyMessageDelayed(M_CODE_POLL_CHARGE_ORDER, 5000L)
                            }
                        }
                    }
                    // The view gets the order after each successful poll, including the polls that
                    // have just called finish.
                    view.showPointsOrderInfo(orderInfo)
                }
            })
    }

    /**
     * Polls the result of a payment made in a mini program or a browser every 3 s. payResult 1
     * means paid, 2 or -1 failed, and any other value or a null result counts as still pending.
     */
    private fun pollPaymentInfo() {
        view.showPayLoading(false)
        val request = GetPaymentInfoRequest()
        request.orderNo = orderNo
        request.payMode = payMode

        GetPaymentInfoProtocol().request(
            request, object : ProtocolCallback<BaseJsonResponse<GetPaymentInfoResponse>>() {
                override fun shouldShowLoading(): Boolean {
                    return false
                }

                // An error also raises retryCount; the order is cancelled only when the count
                // reaches exactly 10, and any other count repolls in 3 s.
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    handler.removeMessages(M_CODE_CHECK_PAY_STATUS)
                    retryCount++
                    when (retryCount) {
                        10 -> {
                            payPending = false
                            view.hidePayLoading()
                            cancelOrder(true)
                        }
                        else -> {
                            handler.sendEmptyMessageDelayed(M_CODE_CHECK_PAY_STATUS, 3000L)
                        }
                    }
                }

                // Clearing the queue first means a reply that arrives while a retry is already
                // queued does not leave two polls running.
                override fun onSuccess(response: BaseJsonResponse<GetPaymentInfoResponse>) {
                    handler.removeMessages(M_CODE_CHECK_PAY_STATUS)
                    val infoResponse = response.result

                    if (infoResponse != null) {
                        // Paid: clear the pending state and hand over to the order poll with
                        // payVerifying, as after an SDK payment.
                        if (infoResponse.payResult == 1) {
                            payPending = false
                            retryCount = 0
                            view.hidePayLoading()
                            view.showToast("正校验支付情况，请稍候...")
                            payVerifying = true
                            handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
                            handler.sendEmptyMessage(M_CODE_POLL_CHARGE_ORDER)
                            return
                        }

                        // Failed: stop polling and show a toast without cancelling the order.
                        if (infoResponse.payResult == 2 || infoResponse.payResult == -1) {
                            payPending = false
                            retryCount = 0
                            ToastUtils.toast("支付失败！")
                            view.hidePayLoading()
                            return
                        }
                    }

                    // No final result yet. The 2nd pending count stops polling and asks whether
                    // the user paid, the 6th cancels the order, and other counts repoll in 3 s.
                    // Errors share the tally, e.g. one error and then one pending reply makes the
                    // count 2.
                    retryCount++
                    when (retryCount) {
                        2 -> {
                            payPending = false
                            view.hidePayLoading()
                            // 已支付 polls again at once and continues counting from 2, so the 4th
                            // pending reply after it makes 6 and cancels. 未支付 resets the count and
                            // leaves polling stopped.
                            val dialog = CommonDialog(activityContext)
                            dialog.showWithButtons(null, "是否已支付？",
                                "未支付",
                                "已支付",
                                false,
                                object : CommonDialog.CommonDialogListener {
                                    override fun onConfirm() {
                                        dialog.dismiss()
                                        handler.removeMessages(M_CODE_CHECK_PAY_STATUS)
                                        handler.sendEmptyMessage(M_CODE_CHECK_PAY_STATUS)
                                    }

                                    override fun onCancel() {
                                        retryCount = 0
                                        return
                                    }

                                })
                        }
                        6 -> {
                            ToastUtils.toast("支付异常，取消订单中...")
                            payPending = false
                            view.hidePayLoading()
                            cancelOrder(true)
                        }
                        else -> {
                            handler.sendEmptyMessageDelayed(M_CODE_CHECK_PAY_STATUS, 3000L)
                        }
                    }
                }
            }
        )
    }

    /**
     * Polls pay-score confirmation every 5 s while Status is "5" and after errors. "6" hands over
     * to the order poll, and any other status is shown in a toast and polling stops.
     */
    private fun pollPayScoreStatus() {
        val request = GetStatusOfConfirmPayScoreRequest()
        orderNo?.let { request.SysOrderNo = it }
        GetStatusOfConfirmPayScoreProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<GetStatusOfConfirmPayScoreResponse>>() {
            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                handler.removeMessages(M_CODE_CHECK_PAY_SCORE_STATUS)
                handler.sendEmptyMessageDelayed(M_CODE_CHECK_PAY_SCORE_STATUS, 5000L)
            }

            override fun onSuccess(
                response: BaseJsonResponse<GetStatusOfConfirmPayScoreResponse>
            ) {
                // A null result stops this poll without a message.
                val data = response.result ?: return
                if (data.Status == "5") {
                    handler.removeMessages(M_CODE_CHECK_PAY_SCORE_STATUS)
                    handler.sendEmptyMessageDelayed(M_CODE_CHECK_PAY_SCORE_STATUS, 5000L)
                } else if (data.Status == "6") {
                    view.showToast("正请求启动充电设备，请稍候...")
                    payVerifying = true
                    handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
                    handler.sendEmptyMessage(M_CODE_POLL_CHARGE_ORDER)
                } else {
                    ToastUtils.toast("Status=${data.Status}")
                }
            }
        })
    }

    /**
     * type is the order's whitelist flag: 1 selects pay type 2, and any other value selects type 1
     * and checks pay-score availability. The error path makes the same selection, so the start
     * button is set even without the notice.
     */
    private fun requestPrepayNotice(type: Int) {
        PrepayNoticeProtocol().request(object :
            ProtocolCallback<BaseJsonResponse<PrepayNoticeResponse>>() {

            override fun onSuccess(response: BaseJsonResponse<PrepayNoticeResponse>) {
                val data = response.result ?: return
                prepayNoticeLoaded = true
                prepayNotice = data
                selectPayType(if (type == 1) 2 else 1)
                // The status check can later disable points and switch to type 2 if pay score is
                // unavailable.
                if (type != 1) checkPayScoreStatus()
                view.showPointsPrepayNotice(payType, data)
                updateDefaultAmount()
            }

            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                selectPayType(if (type == 1) 2 else 1)
            }
        })
    }

    /**
     * Requested once, from onViewCreated; until it arrives, amounts use an insurance price of 0.0.
     */
    private fun loadInsuranceInfo() {
        SearchInSureInfoProtocol().request(BaseJsonRequest(), object :
            ProtocolCallback<BaseJsonResponse<SearchInSureInfoResponse>>() {
            override fun onSuccess(response: BaseJsonResponse<SearchInSureInfoResponse>) {
                val data = response.result ?: return
                insureInfoResponse = data
                view.showInsuranceInfo(data)
            }
        })
    }

    /**
     * showResult is true when a payment poll gives up: the request shows loading, success toasts
     * and closes the screen, and an error falls back to polling the order with payVerifying. With
     * the default false, as from goBack, it runs with no feedback.
     */
    private fun cancelOrder(showResult: Boolean = false) {
        val request = CancelChargeOrderRequest()
        orderNo?.let { request.OrderNo = it }
        CancelChargeOrderProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<Any>>() {
            override fun shouldShowLoading(): Boolean {
                return showResult
            }

            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                if (showResult) {
                    payVerifying = true
                    handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
                    handler.sendEmptyMessage(M_CODE_POLL_CHARGE_ORDER)
                }
            }

            override fun onSuccess(response: BaseJsonResponse<Any>) {
                if (showResult) {
                    ToastUtils.toast("订单已取消，请重新扫码")
                    finish()
                }
            }
        })
    }

    /**
     * step is the pay type, and 1 is ignored while pay score is unavailable. Each type sets the
     * start button's text and enabled state; type 3 also shows the quota tip and may prompt a
     * top-up; the prepay notice view is refreshed once the notice is loaded.
     */
    override fun selectPayType(step: Int) {
        if (step == 1 && !allowStart) return
        payType = step
        when (payType) {
            1 -> {
                view.setStartText(getString(R.string.ry_charge_btn_start_charge_by_wechat_points))
                view.setStartEnabled(true)
            }
            2 -> {
                // Type 2 stays disabled until onAmountChanged passes an amount above 0 through
                // refreshAmount; switching back to it resets the button even if an amount was
                // typed before.
                view.setStartText("请输入充电金额")
                view.setStartEnabled(false)
            }
            3 -> {
                view.setStartText(getString(R.string.ry_charge_btn_start_charge_by_charge_points_fund))
                view.setStartEnabled(true)
                showPointsInfo()
                showUpgradeDialog()
            }
        }

        if (prepayNotice != null) {
            view.showPointsPrepayNotice(payType, prepayNotice!!)
        }
    }

    /**
     * Checks the plate first, then runs the flow for payType; any other value does nothing after
     * the check. payPending is cleared, so an earlier unfinished external payment no longer starts
     * polling on resume.
     */
    override fun confirmCharge(plateNo: String, points: String) {
        payPending = false
        if (!validatePlateNo(plateNo)) {
            return
        }
        when (payType) {
            1 -> {
                val request = ConfirmPayScoreRequest()
                orderNo?.let { request.SysOrderNo = it }
                request.PlateNo = plateNo
                request.InSureFlag = if (insuranceChecked) 1 else 0
                ConfirmPayScoreProtocol().request(request,
                    object :
                        LoadingProtocolCallback<BaseJsonResponse<ConfirmPayScoreResponse>>() {
                        override fun onSuccess(response: BaseJsonResponse<ConfirmPayScoreResponse>) {
                            val data = response.result ?: return
                            // The pay-score response supplies the order number used by later polls
                            // and by the onResp confirmation.
                            orderNo = data.WxPay?.detailData?.orderNo
                            launchWxScorePay(data)
                        }

                        override fun onError(msg: ErrorMsg?) {
                            super.onError(msg)
                            // Same handling of code 3000 as in changePayment.
                            if (msg != null && msg.errCode == 3000) {
                                finish()
                            }
                        }
                    })
            }
            2 -> {
                // Index 0 is WeChat and 1 is Alipay; index 2 (取消) closes the menu without a
                // request.
                val menuDialog = OptionDialog(
                    activityContext, arrayListOf("微信支付", "支付宝", "取消")
                )
                menuDialog.setOnItemSelectListener { index ->
                    if (index != 2) {
                        changePayment(plateNo, index)
                    }
                }
                menuDialog.showDialog()
            }
            3 -> {
                // A points value below the minimum, including empty or non-numeric text read as 0,
                // opens an input dialog instead; its confirmed value goes to the view, and this
                // call ends without a request.
                if (prepayNotice != null && (points.toIntOrNull() ?: 0) < prepayNotice!!.startAmount) {
                    val chargeDialog = InputChargePointsDialog(activityContext)
                    chargeDialog.showWithPoints(points, prepayNotice!!, object :
                        InputChargePointsDialog.PointsConfirmListener {
                        override fun onPointsConfirmed(newPoints: String) {
                            view.updatePoints(newPoints, true)
                            chargeDialog.dismiss()
                        }
                    })
                    return
                }
                val request = CheckPayUsingQuotaRequest()
                orderNo?.let { request.sysOrderNo = it }
                request.plateNo = plateNo
                // Empty points leave lockQuota at the request's default value.
                if (points.isNotEmpty()) {
                    request.lockQuota = points.toDouble()
                }
                // With insurance, DensityUtils.add combines the price into lockQuota, so one lock
                // covers both the charge and the insurance.
                if (insuranceChecked) {
                    request.lockQuota = DensityUtils.add(
                        request.lockQuota, insureInfoResponse?.ProductInfo?.Price ?: 0.0
                    ).toDouble()
                }
                request.InSureFlag = if (insuranceChecked) 1 else 0
                CheckPayUsingQuotaProtocol().request(request, object :
                    LoadingProtocolCallback<BaseJsonResponse<CheckPayUsingQuotaResponse>>() {

                    override fun shouldShowLoading(): Boolean {
                        return false
                    }

                    override fun onSuccess(response: BaseJsonResponse<CheckPayUsingQuotaResponse>) {
                        val data = response.result ?: return
                        // Only a non-empty OrderNo starts the order poll with payVerifying;
                        // otherwise nothing follows the request.
                        if (data.OrderNo?.isNotEmpty() == true) {
                            payVerifying = true
                            handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
                            handler.sendEmptyMessage(M_CODE_POLL_CHARGE_ORDER)
                        }
                    }

                    override fun onError(msg: ErrorMsg?) {
                        super.onError(msg)
                        // Codes 2999, 3000 and 3001 show the server message with a button to the
                        // member card page, labelled 去充值 for 2999 and 去开通 otherwise. Other
                        // non-null errors toast the message in the center and poll the order once.
                        if (msg?.errCode == 2999 || msg?.errCode == 3000 || msg?.errCode == 3001) {
                            val chargeDialog = CommonChargeDialog(activityContext)
                            chargeDialog.showWithText("提示",
                                msg.errMsg,
                                if (msg.errCode == 2999) "去充值" else "去开通",
                                false,
                                object : CommonChargeDialog.CommonChargeListener {
                                    override fun onConfirm() {
                                        AppNavigator.openWebPage(activityContext,
                                            WebUrls.substituteMemberCardUrl,
                                            "无")
                                        chargeDialog.dismiss()
                                    }

                                    override fun onCancel() {
                                    }
                                })
                        } else {
                            msg?.apply {
                                ToastUtils.toastInCenter(msg.errMsg)
                                handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
                                handler.sendEmptyMessage(M_CODE_POLL_CHARGE_ORDER)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun openSurprisePoints() {
        AppNavigator.openWebPage(activityContext, WebUrls.surpriseIntegralListUrl, "无")
    }

    override fun onAmountChanged(message: String) {
        // Only pay type 2 uses the typed amount; input under the other types is ignored here.
        if (payType == 2) {
            // message must be empty or a decimal integer, because toInt throws on anything else.
            amount = if (message.isEmpty()) 0 else message.toInt()
            refreshAmount()

            // The stop figure in the tip is amount minus thresholdOfStopAutoCharging, e.g. amount
            // 100 with a threshold of 5 shows 95.
            prepayNotice?.let { notice ->
                view.showPointsTip(
                    "${notice.startAmount}元起充，当充电期间订单费用超过${amount - notice.thresholdOfStopAutoCharging}元时，将自动结束充电。订单确费后根据订单实付金额多退少补。"
                )
            }
        }
    }

    override fun openInsuranceInfo() {
        // The insurance price is appended to the landing URL.
        AppNavigator.openWebPage(
            activityContext, WebUrls.safeChargeLandingUrl + insureInfoResponse?.ProductInfo?.Price, "无"
        )
    }

    override fun openMemberCard() {
        AppNavigator.openWebPage(activityContext, WebUrls.substituteMemberCardUrl, "无")
    }

    override fun openAgreements() {
        AppNavigator.openWebPage(activityContext, WebUrls.agreementListUrl, "无")
    }

    override fun showOrderDetail() {
        view.showPointsOrderDetail(orderInfo)
    }

    override fun callCustomerService() {
        DensityUtils.dialPhone(activityContext, "96122")
    }

    /**
     * Does nothing until coupons load, or when the loaded list is empty.
     */
    override fun showCouponPicker() {
        val list = couponList
        if (list != null && list.size > 0) {
            view.showPointsCoupons(list)
        }
    }

    override fun callStationService() {
        DensityUtils.dialPhone(activityContext, orderInfo.connectorInfo?.serviceTel)
    }

    override fun selectPlateNo(which: Int) {
        // which indexes plateNoList as it was last loaded.
        view.showPlateNo(plateNoList[which].plateNo)
    }

    override fun confirmDeletePlateNo(index: Int) {
        // The dialog stays open while the deletion runs; deletePlateNo closes it only on success.
        val chargeDialog = CommonChargeDialog(activityContext)
        chargeDialog.showWithText("提示",
            "确认删除车牌 <strong>" + plateNoList[index].plateNo + "</strong> ?",
            "确认", true, object : CommonChargeDialog.CommonChargeListener {
                override fun onConfirm() {
                    deletePlateNo(chargeDialog, index)
                }

                override fun onCancel() {}
            })
    }

    override fun toggleInsurance() {
        // Flipping the flag recomputes payAmount and the button text before the checkbox is
        // updated.
        insuranceChecked = !insuranceChecked
        refreshAmount()
        view.setInsuranceChecked(insuranceChecked)
    }

    /**
     * Start-up order: read the order number, register for WeChat responses if the SDK is set up,
     * load plates and insurance, then poll the order once, which in turn loads the prepay notice
     * and the discount config.
     */
    override fun onViewCreated(savedInstanceState: Bundle?, contentView: View?) {
        super.onViewCreated(savedInstanceState, contentView)
        orderNo = (activityContext as Activity).intent.getStringExtra(KEY_ORDER_NO)
        if (WechatManager.INSTANCE.isInit) WechatManager.INSTANCE.registerApiHandler(this)
        reloadPlateNoList()
        loadInsuranceInfo()
        handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
        handler.sendEmptyMessage(M_CODE_POLL_CHARGE_ORDER)
    }

    override fun goBack() {
        // With the keyboard open, back only hides it. Otherwise the base navigation runs and the
        // order is cancelled without feedback, so leaving this screen cancels the order.
        if (view.hideKeyboardIfShown()) {
            return
        }
        super.goBack()
        cancelOrder()
    }

    override fun onDestroy() {
        // Unregisters from WeChat, dismisses payment dialogs and the view's toast and loading, and
        // empties handler so that no queued poll runs after destruction.
        super.onDestroy()
        WechatManager.INSTANCE.unRegisterApiHandler(this@ChargePresenter)
        payHelper.dismissAll()
        view.dismissToast()
        view.hidePayLoading()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        // Only the order poll stops while paused; payment-info and pay-score polls keep running.
        super.onPause()
        payHelper.disableToast()
        handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)

    }

    /**
     * Reloads coupons and card data every time, then restarts the polls the flags call for: the
     * order poll after a payment or lock was submitted, and the payment-info poll after a hand-off
     * to a mini program or browser.
     */
    override fun onResume() {
        super.onResume()
        payHelper.enableToast()
        loadCouponList()
        loadCardInfo()
        if (payVerifying) {
            handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
            handler.sendEmptyMessage(M_CODE_POLL_CHARGE_ORDER)
        }
        if (payPending) {
            handler.removeMessages(M_CODE_CHECK_PAY_STATUS)
            handler.sendEmptyMessage(M_CODE_CHECK_PAY_STATUS)
        }
    }

    /**
     * Requests from WeChat need no handling.
     */
    override fun onReq(baseResp: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp) {
        // Only a business-view response of type 26 whose extMsg is not "{}" confirms the pay-score
        // order; polling then switches from the order to the pay-score status.
        if (baseResp is WXOpenBusinessView.Resp) {
            if (baseResp.type == 26 && baseResp.extMsg != "{}") {
                confirmOrderPaid()
                handler.removeMessages(M_CODE_POLL_CHARGE_ORDER)
                handler.removeMessages(M_CODE_CHECK_PAY_SCORE_STATUS)
                handler.sendEmptyMessage(M_CODE_CHECK_PAY_SCORE_STATUS)
            }
        }
    }

    companion object {
        /**
         * Intent extra that carries the order number, read back in onViewCreated.
         */
        private const val KEY_ORDER_NO = "KEY_ORDER_NO"
        /**
         * Message codes for the three polls on handler; each poll removes its own code before
         * sending it again.
         */
        private const val M_CODE_POLL_CHARGE_ORDER = 1
        private const val M_CODE_CHECK_PAY_SCORE_STATUS = 2
        private const val M_CODE_CHECK_PAY_STATUS = 3

        /**
         * Builds the intent that opens ChargeConfirmNewActivity for orderNo. A null order number
         * is allowed, and requests built with orderNo?.let then keep the default value in their
         * order field.
         */
        fun createIntent(context: Context?, orderNo: String?): Intent {
            val intent = Intent(context, ChargeConfirmNewActivity::class.java)
            intent.putExtra(KEY_ORDER_NO, orderNo)
            return intent
        }
    }
}
