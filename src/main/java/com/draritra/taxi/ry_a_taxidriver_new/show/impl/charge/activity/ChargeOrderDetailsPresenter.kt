/*
 * Shows one charging order, identified by the order number from the launch intent, and lets the
 * driver confirm, pay, pick coupons, rate, share and get an invoice. Message 1 on pollHandler
 * triggers queryChargeOrderInfo. Each success replaces chargeOrderInfo, starts follow-up queries
 * for coupons, quota, deduct preview, discount, share, evaluation and electric bills, and
 * schedules the next poll in 5000 ms until the order reaches status 4 or has an invoice. Driver
 * actions send requests, and their callbacks either start a payment through launchPaymentByChannel
 * or post message 1 for an immediate refresh. couponGroups, checkFlagOfQuota and
 * checkFlagOfSubstitute feed both the deduct preview and the confirm requests. onResume starts
 * polling, and onPause and onDestroy remove any pending message 1.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import app.mvp.view.HostContext
import app.pay.PayCallback
import app.pay.model.request.AlipaySdkMsg
import app.pay.model.request.PayRequest
import app.pay.model.request.WechatPayMsg
import app.pay.model.result.PayResult
import app.pay.model.result.ResultCode
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter.LoadingProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ChargeOrderEvaluateRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckOrGetDeductDataRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckTypeCodes
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ConfirmBillRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ConfirmPaidOfQuotaRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GenerateChargeOrderInvoiceRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetChargeOrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetDiscountMsgRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetElectricBillsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetGroupListOfUsableCouponTypeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetListOfWechatCouponDeductRecordModelRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetShareActivityUrlRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetTopAdvertisingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetUsableQuotaByOrderNoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.PrepareAppendPaymentRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ShareBillRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ChangePaymentResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckOrGetDeductDataResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponGroups
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetAllEvaluateSettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetDiscountMsgResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetElectricBillsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetGroupListOfUsableCouponTypeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetListOfWechatCouponDeductRecordModelResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetShareActivityUrlResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopAdvertisingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetUsableQuotaByOrderNoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ChargeOrderEvaluateProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckOrGetDeductDataProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ConfirmBillProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ConfirmPaidOfQuotaProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GenerateChargeOrderInvoiceProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetAllEvaluateSettingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetChargeOrderInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetDiscountMsgProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetElectricBillsProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetGroupListOfUsableCouponTypeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetListOfWechatCouponDeductRecordModelProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetShareActivityUrlProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetTopAdvertisingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetUsableQuotaByOrderNoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.PrepareAppendPaymentProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ShareBillProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.AdvertisingRecordHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PayDialogHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonChargeDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.DiscountDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.EvaluateDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.OptionDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ShareImageDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeOrderDetailsActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.AdvertisingAccessResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.RefreshListEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.SelectCouponResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.AdvertisingView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.PayRecordView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChargeOrderDetailsPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<PayRecordView>(control, view), AdvertisingView {
    /**
     * Set only on the mini program and browser payment paths. onResume reads it, clears it, and
     * shows the paid/not paid prompt once.
     */
    private var payLaunched: Boolean = false
    /**
     * Assigned only in queryElectricBills, to an entry with PayType 3 and Status 0. When several
     * entries match, the last one in the list wins. It is not cleared between polls. payOrder
     * copies its ids, channel and mode, and PrepareAppendCallback uses its Amount. While it is
     * null, those request fields are null too.
     */
    private var electricBill: GetElectricBillsResponse? = null
    /**
     * Kept so EvaluateSubmitCallback can dismiss the dialog after the rating is submitted.
     */
    private var evaluateDialog: EvaluateDialog? = null
    /**
     * Set only when the quota request succeeds. queryUsableQuota therefore succeeds at most once,
     * and a failed attempt can be retried by a later coupon query.
     */
    private var quotaQueried: Boolean = false
    /**
     * Set when the coupon group request succeeds. Later polls then skip queryCouponGroups, so a
     * driver's selection is not overwritten by server defaults.
     */
    private var couponQueried: Boolean = false
    /**
     * While false, checkDeductData still shows type 4 discounts but leaves them out of
     * totalDiscount. confirmPayment sends it as 1/0 in ConfirmBillRequest.
     */
    private var checkFlagOfSubstitute: Boolean = false
    /**
     * shareDialog and shareUrl are filled together by ShareBillCallback. Once both exist,
     * shareBill reloads the cached image without another request.
     */
    private var shareDialog: ShareImageDialog? = null
    private var shareUrl: String? = null
    /**
     * Rebuilt on each successful advert load. onBannerPageShown indexes it by banner page
     * position.
     */
    private var advertisements: java.util.ArrayList<GetTopAdvertisingResponse>? = null
    /**
     * Non-null once the share activity dialog has been shown, which stops queryChargeOrderInfo
     * from asking again. If the server answers with clock false, it stays null and the share query
     * repeats on every poll while the order is at status 3 with payStatus 1.
     */
    private var alertDialog: CommonChargeDialog? = null
    /**
     * The advert whose link was last opened. It waits for AdvertisingAccessResultEvent to save the
     * outcome.
     */
    private var pendingAdvertisement: GetTopAdvertisingResponse? = null
    /**
     * Starts as a default instance and is replaced wholesale on each order info success. Every
     * other method reads the latest copy, so values can change between polls.
     */
    private var chargeOrderInfo = GetChargeOrderInfoResponse()
    /**
     * Overwritten in onViewCreated by getStringExtra, which can return null. Request builders
     * therefore use `?.let` or pass it through as nullable.
     */
    private var orderNo: String? = ""

    /**
     * Message what=1 is the only message used. Each caller removes pending 1s before sending, so
     * at most one refresh is queued. For example, a 5000 ms delayed poll is dropped when a payment
     * result triggers an immediate one. The Callback constructor binds to the looper of the thread
     * that builds the presenter.
     */
    private val pollHandler: Handler = Handler(Handler.Callback { msg ->
        handleRefreshMessage(msg)
    })

    /**
     * Built during field initialisation with activityContext. onResume and onPause switch its
     * toasts on and off, and onDestroy dismisses its dialogs.
     */
    private val payHelper = PayDialogHelper(activityContext)
    /**
     * Routes in-app SDK payment results from both channels to onPaymentResult.
     */
    private val payResultListener: PayCallback = PayCallback { result -> onPaymentResult(result) }
    /**
     * Comes from the intent, defaulting to true. It is cleared after the first automatic
     * evaluation so later polls do not reopen the dialog. openEvaluation can still be called
     * directly.
     */
    private var needShowEvaluateDialog = true
    /**
     * Coupon groups for this order. A group counts as chosen when realSelectedCount > 0.
     * checkDeductData and both branches of confirmPayment turn the chosen groups into
     * CheckTypeCodes.
     */
    private var couponGroups: ArrayList<CouponGroups> = ArrayList()
    /**
     * Defaults to on. It is sent as CheckFlagOfQuota 1/0 in the deduct check and the bill
     * confirmation, and as comfirmMode 1/0 in the quota-paid confirmation.
     */
    private var checkFlagOfQuota = true
    /**
     * Cleared on the first successful discount response, so the discount message is fetched and
     * possibly shown once per screen.
     */
    private var discountMsgPending = true
    private var advertisingRecordHelper = AdvertisingRecordHelper(1)

    companion object FACTORY {
        // The two extra keys must match those read in onViewCreated. Passing showEvaluateDialog =
        // false stops the rating dialog from opening automatically when the order is finished.
        fun createIntent(context: Context?, orderNo: String?, showEvaluateDialog: Boolean = true): Intent {
            val intent = Intent(context, ChargeOrderDetailsActivity::class.java)
            intent.putExtra("KEY_ORDER_NO", orderNo)
            intent.putExtra("KEY_IS_SHOW_EVALUATE_DIALOG", showEvaluateDialog)
            return intent
        }
    }

    /**
     * WeChat or Alipay is chosen only by payChannel. amount is used only to build the mini program
     * address. If the response has no data object for the chosen channel, nothing happens and
     * polling continues as before.
     */
    private fun launchPaymentByChannel(payChannel: String?, response: ChangePaymentResponse, amount: Double?) {
        // Channel "3" takes the WeChat branch and any other value takes Alipay. payMode 0 pays
        // in-app through the SDK. Other modes hand off to a mini program or browser and set
        // payLaunched, so the next onResume asks whether the payment went through.
        if (payChannel == "3") {
            val wxPay = response.WxPay
            if (wxPay != null) {
                if (response.PayMode == 0) {
                    val appPayData = wxPay.appPayData
                    val request = WechatPayMsg()
                    // Every field comes from appPayData. When appPayData is null, all of them are
                    // null and the SDK call still runs.
                    request.prepayId = appPayData?.prepayId
                    request.partnerId = appPayData?.partnerId
                    request.appId = appPayData?.appId
                    request.packageValue = appPayData?.packageName
                    request.nonceStr = appPayData?.nonceStr
                    request.timeStamp = appPayData?.timestamp
                    request.sign = appPayData?.sign
                    payHelper.startPay(PayRequest(request), activityContext.getString(R.string.ry_pay_wechat_call_fail_hint), payResultListener)
                } else {
                    payLaunched = true
                    // Ampersands in the mini program path become "$" so they do not split the
                    // outer query string. For example, "a=1&b=2" is sent as "a=1$b=2".
                    val path = wxPay.wxMiniPayData?.path?.replace("&", "\$")
                    // The query order is price, appId, orderNo, path. The path placeholder is
                    // replaced by the escaped value built above.
                    AppNavigator.launchMiniProgram("src/show/views/Other/Payment/Payment?entrance=charge&price=" + amount + "&appId=" + wxPay.wxMiniPayData?.appId + "&orderNo=" + orderNo + "&path=" + path)
                }
            }
        } else {
            val aliPay = response.AliPay
            if (aliPay != null) {
                if (response.PayMode == 0) {
                    val msg = AlipaySdkMsg()
                    msg.orderInfo = aliPay.appPayData
                    payHelper.startPay(PayRequest(msg), activityContext.getString(R.string.ry_pay_alipay_call_fail_hint), payResultListener)
                } else {
                    payLaunched = true
                    DensityUtils.openBrowser(activityContext, aliPay.webURL)
                }
            }
        }
    }

    /**
     * Returns true for every message, so the Handler's own handleMessage is never reached. Only
     * message 1 acts, and it is ignored once the host is finishing so no request starts after the
     * screen closes.
     */
    private fun handleRefreshMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            if (!isFinishing()) {
                queryChargeOrderInfo()
            }
        }
        return true
    }

    /**
     * Only RESULT_OK forces an immediate refresh. Other result codes leave any scheduled poll in
     * place.
     */
    private fun onPaymentResult(result: PayResult) {
        if (result.resultCode == ResultCode.RESULT_OK) {
            pollHandler.removeMessages(1)
            pollHandler.sendEmptyMessage(1)
        }
    }

    /**
     * Index 2 is the "取消" entry of the option list built in payOrder.
     */
    private fun onPayChannelChosen(i: Int) {
        // Indexes 0 and 1 continue to confirmPaidOfQuota, which maps them to a payment channel.
        if (i != 2) {
            confirmPaidOfQuota(i)
        }
    }

    /**
     * The dialog's submit goes to postEvaluate. bindEvaluation receives the order and the full
     * settings list fetched by EvaluateSettingCallback.
     */
    private fun showEvaluateDialog(response: GetChargeOrderInfoResponse, list: ArrayList<GetAllEvaluateSettingResponse>) {
        evaluateDialog = EvaluateDialog(activityContext, object : EvaluateDialog.EvaluateCallback {
            override fun onSubmit(request: ChargeOrderEvaluateRequest) = postEvaluate(request)
        })
        evaluateDialog?.bindEvaluation(response, list)
    }

    private fun postEvaluate(request: ChargeOrderEvaluateRequest) {
        // The submission's success is handled in EvaluateSubmitCallback, which refreshes the order
        // and notifies list screens.
        ChargeOrderEvaluateProtocol().request(request, EvaluateSubmitCallback())
    }

    /**
     * 加载广告
     */
    private fun loadTopAdvertising() {
        val request = GetTopAdvertisingRequest()
        request.positionValue = "4"
        GetTopAdvertisingProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<java.util.ArrayList<GetTopAdvertisingResponse>>>() {
            override fun onSuccess(data: BaseJsonResponse<java.util.ArrayList<GetTopAdvertisingResponse>>) {
                // The list is reset before the result is read. If result is null, it stays empty
                // and the view is not updated.
                advertisements = java.util.ArrayList()
                data.result?.let { list ->
                    for (item in list) {
                        advertisements?.add(item)
                    }
                    if (!advertisements.isNullOrEmpty()) {
                        // The first advert is recorded as viewed immediately. Later pages are
                        // recorded through onBannerPageShown.
                        advertisingRecordHelper.recordAdvertisingView(advertisements!![0].ConfigCode)
                    }
                    view.showRecordAds(advertisements)
                }
            }
        })
    }

    /**
     * Called from each branch of CouponGroupsCallback after couponGroups is settled. Chaining into
     * checkDeductData means the first deduct preview uses those groups.
     */
    private fun queryUsableQuota() {
        if (quotaQueried) {
            return
        }
        val request = GetUsableQuotaByOrderNoRequest()
        request.sysOrderNo = orderNo
        GetUsableQuotaByOrderNoProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<GetUsableQuotaByOrderNoResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<GetUsableQuotaByOrderNoResponse>) {
                quotaQueried = true
                data.result?.let { it ->
                    view.showRecordPrice(it.UsableQuota)
                }
                // Runs even when the quota result is null, so the deduct preview is still
                // computed.
                checkDeductData()
            }
        })
    }

    /**
     * Requested on every poll while payMethod is 1 or 3. The whole list goes to the view before it
     * is scanned for the payable bill.
     */
    private fun queryElectricBills() {
        val request = GetElectricBillsRequest()
        request.sysOrderNo = orderNo
        GetElectricBillsProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<java.util.ArrayList<GetElectricBillsResponse>>>() {
            override fun onSuccess(data: BaseJsonResponse<java.util.ArrayList<GetElectricBillsResponse>>) {
                view.showElectricBills(data.result)
                for (item in data.result) {
                    if (item.PayType == 3 && item.Status == 0) {
                        electricBill = item
                    }
                }
            }
        })
    }

    /**
     * Sends a single item holding the order amount and number. The result is handled by
     * CouponGroupsCallback, which marks couponQueried.
     */
    private fun queryCouponGroups(amount: Double) {
        val request = GetGroupListOfUsableCouponTypeRequest()
        val list = ArrayList<GetGroupListOfUsableCouponTypeRequest.Items>()
        val item = GetGroupListOfUsableCouponTypeRequest.Items()
        item.amount = amount
        orderNo?.let {
            item.orderNo = it
        }
        list.add(item)
        request.items = list
        GetGroupListOfUsableCouponTypeProtocol().request(request, CouponGroupsCallback())
    }

    /**
     * The order's createTime is sent. The dialog is built only when the server returns clock true.
     */
    private fun queryShareActivity() {
        val request = GetShareActivityUrlRequest()
        request.createTime = chargeOrderInfo.createTime
        GetShareActivityUrlProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<GetShareActivityUrlResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<GetShareActivityUrlResponse>) {
                val result = data.result
                if (result != null && result.clock) {
                    alertDialog = CommonChargeDialog(activityContext)
                    alertDialog?.showWithText("提示", result.text, result.buttonText, false, ShareDialogCallback(result))
                }
            }

            // No loading indicator is shown, because this request starts from background polling
            // rather than a tap.
            override fun shouldShowLoading(): Boolean {
                return false
            }
        })
    }

    /**
     * Runs on every poll while chargeOrderInfo.totalDiscount > 0, refreshing the coupon deduction
     * list each time.
     */
    private fun queryCouponDeductRecords() {
        val request = GetListOfWechatCouponDeductRecordModelRequest()
        orderNo?.let {
            request.orderNo = it
        }
        GetListOfWechatCouponDeductRecordModelProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<java.util.ArrayList<GetListOfWechatCouponDeductRecordModelResponse>>>() {
            override fun onSuccess(data: BaseJsonResponse<java.util.ArrayList<GetListOfWechatCouponDeductRecordModelResponse>>) {
                view.showCouponDeductRecords(data.result)
            }
        })
    }

    /**
     * The dialog appears only when IsAlert is 1. discountMsgPending is cleared on any success, so
     * the request is not repeated.
     */
    private fun queryDiscountMessage() {
        val request = GetDiscountMsgRequest()
        request.orderNo = orderNo
        GetDiscountMsgProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<GetDiscountMsgResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<GetDiscountMsgResponse>) {
                discountMsgPending = false
                data.result?.let {
                    if (it.IsAlert == 1) {
                        DiscountDialog(activityContext).showDiscount(it)
                    }
                }
            }
        })
    }

    /**
     * Builds a preview of points, quota fee, discounts and the payable total from the current
     * order, coupon choice and flags. It runs after the quota query and again after every coupon,
     * quota or substitute change.
     */
    private fun checkDeductData() {
        val request = CheckOrGetDeductDataRequest()
        request.OrderNo = chargeOrderInfo.sysOrderNo
        request.BusinessRangeCode = "Charge"
        request.Amount = chargeOrderInfo.totalMoney.toDouble()
        val userResponse = userInfo.currentUser
        request.Phone = userResponse?.mobile
        // The request always sends 0 for substitute. The local checkFlagOfSubstitute only decides
        // below whether type 4 items join the total.
        request.CheckFlagOfSubstitute = 0
        request.CheckFlagOfQuota = if (checkFlagOfQuota) 1 else 0

        // Example: group A with groupCount 3 and realSelectedCount 1, and group B with 2 and 0.
        // This gives rangeCount 5, selectedCount 1, and one CheckTypeCodes entry for A with Count
        // 1.
        val typeCodes = ArrayList<CheckTypeCodes>()
        var rangeCount = 0
        var selectedCount = 0
        for (item in couponGroups) {
            rangeCount += item.groupCount
            if (item.realSelectedCount > 0) {
                val codes = CheckTypeCodes()
                codes.TypeCode = item.groupKey
                codes.Count = item.realSelectedCount
                selectedCount += item.realSelectedCount
                typeCodes.add(codes)
            }
        }
        // Counts are shown before the request returns, so the coupon row updates even if the
        // preview call fails.
        view.showRecordRange(rangeCount, selectedCount)

        request.CheckTypeCodes = typeCodes
        CheckOrGetDeductDataProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<java.util.ArrayList<CheckOrGetDeductDataResponse>>>() {
            override fun onSuccess(data: BaseJsonResponse<java.util.ArrayList<CheckOrGetDeductDataResponse>>) {
                data.result?.let { list ->
                    if (!list.isEmpty()) {
                        // Only the first preview entry is used. Later entries are ignored.
                        val deductData = list.get(0)
                        view.showRecordNote(deductData.Points, "本单将获得 " + deductData.Points + " 惊喜积分")
                        var totalDiscount = 0.0
                        // The insurance quota preview counts as 0.0 when Insure is null. The
                        // second argument of showRecordFee is true unless payMethod is 4.
                        val quotaAmount: Double = DensityUtils.add(deductData.QuotaPreview, deductData.Insure?.quotaPreview ?: 0.0)
                        view.showRecordFee(quotaAmount, chargeOrderInfo.payMethod !=4)
                        var couponDiscount = 0.0
                        // Type 4 items are always displayed, but `return@forEach` skips them from
                        // the total while substitute is off. The last type 2 item sets
                        // couponDiscount.
                        deductData.Items?.forEach {
                            if (it.type == 4) {
                                view.showRecordDiscount(it.discount)
                                if (!checkFlagOfSubstitute) {
                                    return@forEach
                                }
                            }
                            totalDiscount = DensityUtils.add(totalDiscount, it.discount)
                            if (it.type == 2) {
                                couponDiscount = it.discount
                            }
                        }
                        // Insurance item discounts are always added, whatever the flags are.
                        deductData.Insure?.items?.forEach {
                            totalDiscount = DensityUtils.add(totalDiscount, it.discount)
                        }

                        // Example, with DensityUtils.add and subtract combining the values:
                        // totalMoneyInctInsure 50.0, a type 2 discount of 5, a type 4 discount of
                        // 3 and an insurance discount of 2. With substitute off, totalDiscount is
                        // 7, couponDiscount 5 and the payable total 43. With it on, the totals are
                        // 10 and 40.
                        var discountTotal = DensityUtils.subtract(chargeOrderInfo.totalMoneyInctInsure, totalDiscount)
                        view.showRecordTotals(discountTotal, totalDiscount, couponDiscount)
                    }
                }
            }
        })
    }

    /**
     * Removing message 1 first lets a direct call replace a queued poll instead of running
     * alongside it. On error, it retries after 5000 ms.
     */
    private fun queryChargeOrderInfo() {
        pollHandler.removeMessages(1)
        val request = GetChargeOrderInfoRequest()
        orderNo?.let {
            request.OrderNo = it
        }
        GetChargeOrderInfoProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<GetChargeOrderInfoResponse>>() {
            override fun onError(error: ErrorMsg?) {
                super.onError(error)
                pollHandler.sendEmptyMessageDelayed(1, 5000)
            }

            override fun onSuccess(data: BaseJsonResponse<GetChargeOrderInfoResponse>) {
                // result is taken as non-null and replaces the previous order wholesale.
                // Everything below reads the new copy.
                chargeOrderInfo = data.result
                view.showRecordInfo(chargeOrderInfo)
                // comfirmFlag2 splits the flow. When it is nonzero, the order is confirmed: final
                // points, discount message and income are shown. When it is 0, coupons are still
                // being chosen.
                if (chargeOrderInfo.comfirmFlag2 != 0) {
                    view.showRecordNote(chargeOrderInfo.points, "本单获得 " + chargeOrderInfo.points + " 惊喜积分")
                }
                if (discountMsgPending && chargeOrderInfo.comfirmFlag2 != 0) {
                    queryDiscountMessage()
                }
                // 查询可用优惠券
                if (chargeOrderInfo.comfirmFlag2 == 0 && chargeOrderInfo.isOrderByWhiteList == 0 && !couponQueried) {
                    // Whitelisted orders skip the coupon query, and then queryUsableQuota and the
                    // deduct preview never start from here.
                    queryCouponGroups((chargeOrderInfo.totalMoney).toDouble())
                }
                // 查询分享弹窗
                if (chargeOrderInfo.orderStatus == 3 && chargeOrderInfo.payStatus == 1) {
                    // See alertDialog: this check stops the share query only after a dialog has
                    // actually been built.
                    if (alertDialog == null) {
                        queryShareActivity()
                    }
                }
                // 查询评价信息
                if (needShowEvaluateDialog && chargeOrderInfo.orderStatus == 3 && chargeOrderInfo.evaluateFlag == 0) {
                    // The flag is cleared right after the settings request is sent, not when the
                    // dialog appears, so a slow response cannot cause a second request.
                    this@ChargeOrderDetailsPresenter.openEvaluation()
                    needShowEvaluateDialog = false
                }
                // Deduction records are fetched only when the order reports a positive
                // totalDiscount.
                if (chargeOrderInfo.totalDiscount > 0) {
                    queryCouponDeductRecords()
                }
                // 查询电费账单
                if (chargeOrderInfo.payMethod == 1 || chargeOrderInfo.payMethod == 3) {
                    queryElectricBills()
                }
                // 设置实收金额
                if (chargeOrderInfo.comfirmFlag2 != 0 && chargeOrderInfo.payMethod == 4) {
                    view.showRecordAmount(chargeOrderInfo.income)
                }
                // 订单结束后，停止轮询
                if (chargeOrderInfo.orderStatus != 4 && !chargeOrderInfo.isInvoiceGenerated) {
                    // onResume uses the same pair of conditions to decide whether to restart
                    // polling, so the two checks must stay aligned.
                    pollHandler.sendEmptyMessageDelayed(1, 5000)
                }
            }
        })
    }

    /**
     * Index 0 maps to "3" and any other index maps to "2". This must stay aligned with the "3"
     * check in launchPaymentByChannel and with the option order in payOrder.
     */
    private fun confirmPaidOfQuota(channelIndex: Int) {
        val request = ConfirmPaidOfQuotaRequest()
        request.sysOrderNo = orderNo
        // The request object is handed to the callback so the chosen payChannel can be read again
        // when the payment data arrives.
        request.comfirmMode = 3
        request.payChannel = if (channelIndex == 0) "3" else "2"
        ConfirmPaidOfQuotaProtocol().request(request, ConfirmQuotaCallback(request))
    }

    /**
     * Polling is not started here, because onResume sends the first message 1. Adverts are loaded
     * once per view creation.
     */
    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // Requires activityContext to be an Activity. Any other Context type throws a
        // ClassCastException here.
        val intent = (activityContext as Activity).intent
        orderNo = intent.getStringExtra("KEY_ORDER_NO")
        needShowEvaluateDialog = intent.getBooleanExtra("KEY_IS_SHOW_EVALUATE_DIALOG", true)
        loadTopAdvertising()
    }

    override fun onDestroy() {
        super.onDestroy()
        payHelper.dismissAll()
        // Drops any queued refresh so no order request starts after the screen is gone.
        pollHandler.removeMessages(1)
        advertisingRecordHelper.recordAdvertisingView("")
    }

    /**
     * Polling stops while the screen is hidden, and payment toasts are muted until onResume.
     */
    override fun onPause() {
        super.onPause()
        payHelper.disableToast()
        pollHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        payHelper.enableToast()
        pollHandler.removeMessages(1)
        // A finished order, meaning status 4 or an invoice, does not restart polling. The
        // non-empty sysOrderNo check means the status is trusted only after an order has been
        // loaded.
        if (chargeOrderInfo.sysOrderNo.length > 0 && (chargeOrderInfo.orderStatus == 4 || chargeOrderInfo.isInvoiceGenerated)) {
            return
        }
        // Both prompt buttons trigger a refresh, so the prompt only delays the first poll until
        // the driver answers.
        if (payLaunched) {
            payLaunched = false
            val dialog = CommonDialog(activityContext)
            dialog.showWithButtons(null, "是否已支付？", "未支付", "已支付", false, object : CommonDialog.CommonDialogListener {
                override fun onConfirm() {
                    dialog.dismiss()
                    pollHandler.sendEmptyMessage(1)
                }

                override fun onCancel() {
                    pollHandler.sendEmptyMessage(1)
                }
            })
        } else {
            pollHandler.sendEmptyMessage(1)
        }
    }

    /**
     * Storing the flag and recomputing keeps the fee preview in step with the quota switch.
     * confirmPayment reads the same flag.
     */
    override fun setUseQuota(visible: Boolean) {
        checkFlagOfQuota = visible
        checkDeductData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(msg: SelectCouponResultEvent) {
        // The whole list is replaced, so realSelectedCount now comes from the event rather than
        // from the server defaults.
        couponGroups = msg.list
        checkDeductData()
    }

    override fun openInsuranceInfo() {
        // inSurePrice is appended directly to the landing page URL.
        AppNavigator.openWebPage(activityContext, WebUrls.safeChargeLandingUrl + chargeOrderInfo.inSurePrice, "无")
    }

    override fun onBannerPageShown(i: Int) {
        // Views are recorded only while resumed. i must be a valid index into the current list.
        if (resumed && advertisements != null) {
            advertisingRecordHelper.recordAdvertisingView(advertisements!![i].ConfigCode)
        }
    }

    override fun setUseSubstitute(enable: Boolean) {
        // As with setUseQuota, the preview is recomputed immediately. Only the type 4 summing and
        // the ConfirmBillRequest flag depend on this value.
        checkFlagOfSubstitute = enable
        checkDeductData()
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    fun onMessage(msg: AdvertisingAccessResultEvent) {
        // EventBus allows cancelEventDelivery only from a POSTING subscriber. Priority 100 runs
        // this handler before lower-priority subscribers, which then do not receive the event.
        EventBus.getDefault().cancelEventDelivery(msg)
        // The record is saved once for the ad opened in onAdvertisingClick, then cleared.
        pendingAdvertisement?.let {
            advertisingRecordHelper.saveAdvertisingRecord(it.ConfigCode, it.LinkUrl, msg.jumpResult)
        }
        pendingAdvertisement = null
    }

    override fun openEvaluation() {
        // The settings list comes back in EvaluateSettingCallback, which builds the dialog from
        // the current chargeOrderInfo.
        GetAllEvaluateSettingProtocol().request(EvaluateSettingCallback())
    }

    override fun openCouponSelection() {
        // Does nothing until coupon groups are loaded and non-empty. The current groups, including
        // the driver's selection, are passed to the selection screen.
        if (!couponGroups.isEmpty()) {
            val couponGroupsResponse = GetGroupListOfUsableCouponTypeResponse()
            couponGroupsResponse.CouponGroups = couponGroups
            activityContext.startActivity(CouponSelectPresenter.createIntent(activityContext, chargeOrderInfo.sysOrderNo, chargeOrderInfo.totalMoney.toDouble(), couponGroupsResponse))
        }
    }

    /**
     * payMethod 4 confirms a quota-paid order, sending comfirmMode 1/0 from the quota flag. Other
     * methods confirm the bill with both flags. Both branches build the same CheckTypeCodes as
     * checkDeductData, and both callbacks refresh immediately.
     */
    override fun confirmPayment() {
        if (chargeOrderInfo.payMethod == 4) {
            val request = ConfirmPaidOfQuotaRequest()
            request.sysOrderNo = orderNo
            val typeCodes = ArrayList<CheckTypeCodes>()
            for (item in couponGroups) {
                if (item.realSelectedCount > 0) {
                    val codes = CheckTypeCodes()
                    codes.TypeCode = item.groupKey
                    codes.Count = item.realSelectedCount
                    typeCodes.add(codes)
                }
            }
            request.checkTypeCodes = typeCodes
            request.comfirmMode = if (checkFlagOfQuota) 1 else 0
            ConfirmPaidOfQuotaProtocol().request(request, ConfirmPaidCallback())
        } else {
            val request = ConfirmBillRequest()
            request.sysOrderNo = orderNo
            val typeCodes = ArrayList<CheckTypeCodes>()
            for (item in couponGroups) {
                if (item.realSelectedCount > 0) {
                    val codes = CheckTypeCodes()
                    codes.TypeCode = item.groupKey
                    codes.Count = item.realSelectedCount
                    typeCodes.add(codes)
                }
            }
            request.CheckTypeCodes = typeCodes
            request.checkFlagOfSubstitute = if (checkFlagOfSubstitute) 1 else 0
            request.CheckFlagOfQuota = if (checkFlagOfQuota) 1 else 0
            ConfirmBillProtocol().request(request, ConfirmBillCallback())
        }
    }

    override fun payOrder() {
        // For payMethod 4 the driver picks a channel first. The option order must match
        // onPayChannelChosen and confirmPaidOfQuota.
        if (chargeOrderInfo.payMethod == 4) {
            val options = arrayListOf("微信支付", "支付宝", "取消")
            val dialog = OptionDialog(activityContext, options)
            dialog.setOnItemSelectListener { i -> onPayChannelChosen(i) }
            dialog.showDialog()
        } else {
            // Reset before a new attempt so the onResume prompt reflects only this payment.
            payLaunched = false
            // Every field comes from electricBill. Without a matched bill, they are all null.
            val request = PrepareAppendPaymentRequest()
            request.SubId = electricBill?.SubID
            request.Charge_OrderNo = electricBill?.Charge_OrderNo
            request.payChannel = electricBill?.PayChannel
            request.payMode = electricBill?.PayMode
            PrepareAppendPaymentProtocol().request(request, PrepareAppendCallback(request))
        }
    }

    override fun onAdvertisingClick(data: GetTopAdvertisingResponse) {
        // A JumpFlag of 0 means the advert is not clickable. A JumpType outside 1–4 opens nothing
        // but still sets pendingAdvertisement.
        if (data.JumpFlag == 0) {
            return
        }
        pendingAdvertisement = data
        when (data.JumpType) {
            1 -> AppNavigator.launchMiniProgram(data.LinkUrl)
            2 -> AppNavigator.openLinkPage(activityContext, data.LinkUrl)
            3 -> AppNavigator.startActivityByName(activityContext, data.LinkUrl)
            4 -> AppNavigator.launchMiniProgram(data.LinkUrl, data.JumpAppId)
        }
    }

    override fun openInvoice() {
        // When an invoice already exists, its download address opens in a browser. Otherwise one
        // is generated and InvoiceCallback opens the returned URL.
        if (chargeOrderInfo.isInvoiceGenerated) {
            DensityUtils.openBrowser(activityContext, chargeOrderInfo.invoiceDwonloadUrl)
        } else {
            val request = GenerateChargeOrderInvoiceRequest()
            orderNo?.let {
                request.OrderNo = it
            }
            GenerateChargeOrderInvoiceProtocol().request(request, InvoiceCallback())
        }
    }

    override fun shareBill() {
        // The first tap requests a share image. Later taps reuse the cached URL. If the first
        // response carried no URL, shareDialog stays null and the next tap asks again.
        if (shareDialog == null) {
            val request = ShareBillRequest()
            request.orderNo = chargeOrderInfo.sysOrderNo
            ShareBillProtocol().request(request, ShareBillCallback())
        } else if (shareUrl != null) {
            shareDialog?.loadShareImage(shareUrl!!)
        }
    }

    override fun openSurprisePoints() {
        AppNavigator.openWebPage(activityContext, WebUrls.surpriseIntegralListUrl, "无")
    }

    override fun showIncrementExplain() {
        // Only a non-empty explanation produces an alert.
        if (chargeOrderInfo.incrementExplain.length > 0) {
            DialogUtils.showSingleButtonAlert(null, chargeOrderInfo.incrementExplain, activityContext, "我知道了", null)
        }
    }

    /**
     * All three branches end in queryUsableQuota and a range update. In the non-empty branch,
     * couponGroups is assigned first so the chained checkDeductData sees it. realSelectedCount is
     * seeded from the server's selectedCount. For example, groupCount 2 and 4 with selectedCount 1
     * and 0 gives range 6 and selected 1.
     */
    private inner class CouponGroupsCallback: LoadingProtocolCallback<BaseJsonResponse<java.util.ArrayList<GetGroupListOfUsableCouponTypeResponse>>>() {
        override fun onSuccess(data: BaseJsonResponse<java.util.ArrayList<GetGroupListOfUsableCouponTypeResponse>>) {
            couponQueried = true
            var rangeCount = 0
            var selectedCount = 0
            val result = data.result
            if (result != null && result.size > 0) {
                if (result[0].CouponGroups.isEmpty()) {
                    queryUsableQuota()
                    view.showRecordRange(0, 0)
                } else {
                    couponGroups = result[0].CouponGroups
                    for (item in couponGroups) {
                        item.realSelectedCount = item.selectedCount
                        selectedCount += item.realSelectedCount
                        rangeCount += item.groupCount
                    }
                    view.showRecordRange(rangeCount, selectedCount)
                    queryUsableQuota()
                }
            } else {
                queryUsableQuota()
                view.showRecordRange(0, 0)
            }
        }
    }

    /**
     * Cancel does nothing. alertDialog stays non-null either way, so the share prompt is not
     * requested again.
     */
    private inner class ShareDialogCallback(private val response: GetShareActivityUrlResponse) : CommonChargeDialog.CommonChargeListener {
        override fun onCancel() {}

        override fun onConfirm() {
            AppNavigator.openLinkPage(activityContext, response.url)
            alertDialog?.dismiss()
        }
    }

    private inner class ConfirmQuotaCallback(private val request: ConfirmPaidOfQuotaRequest) : LoadingProtocolCallback<BaseJsonResponse<ChangePaymentResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<ChangePaymentResponse>) {
            data.result?.let {
                // The amount passed on is the order income, used only in the WeChat mini program
                // path.
                launchPaymentByChannel(request.payChannel, it, chargeOrderInfo.income)
            }
        }
    }

    private inner class ConfirmPaidCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
            // An immediate refresh shows the confirmed state without waiting for the next 5000 ms
            // poll.
            pollHandler.removeMessages(1)
            pollHandler.sendEmptyMessage(1)
        }
    }

    private inner class ConfirmBillCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
            // Same immediate refresh as ConfirmPaidCallback, for the bill confirmation branch.
            pollHandler.removeMessages(1)
            pollHandler.sendEmptyMessage(1)
        }
    }

    private inner class EvaluateSettingCallback : LoadingProtocolCallback<BaseJsonResponse<java.util.ArrayList<GetAllEvaluateSettingResponse>>>() {
        override fun onSuccess(data: BaseJsonResponse<java.util.ArrayList<GetAllEvaluateSettingResponse>>) {
            // Uses chargeOrderInfo as it is when the settings arrive, which may be a newer poll
            // than the one that opened the dialog.
            showEvaluateDialog(chargeOrderInfo, data.result)
        }
    }

    private inner class InvoiceCallback : LoadingProtocolCallback<BaseJsonResponse<String>>() {
        override fun onSuccess(data: BaseJsonResponse<String>) {
            // The returned string is opened as a URL in the in-app web page.
            activityContext.startActivity(WebPresenter.createUrlIntent(activityContext, data.result))
        }
    }

    private inner class ShareBillCallback : LoadingProtocolCallback<BaseJsonResponse<String>>() {
        override fun onSuccess(data: BaseJsonResponse<String>) {
            data.result?.let {
                // shareUrl and shareDialog are set together, which is the condition shareBill
                // checks before reusing them.
                shareUrl = it
                shareDialog = ShareImageDialog(activityContext)
                shareDialog?.loadShareImage(it)
            }
        }
    }

    private inner class PrepareAppendCallback(private val request: PrepareAppendPaymentRequest) : LoadingProtocolCallback<BaseJsonResponse<ChangePaymentResponse>>() {
        /**
         * A failed preparation still refreshes the order, so the screen shows the latest payment
         * state.
         */
        override fun onError(error: ErrorMsg?) {
            super.onError(error)
            pollHandler.removeMessages(1)
            pollHandler.sendEmptyMessage(1)
        }

        override fun onSuccess(data: BaseJsonResponse<ChangePaymentResponse>) {
            data.result?.let {
                // The channel comes from the request built in payOrder, which is electricBill's
                // PayChannel. If it is null, no payment starts.
                request.payChannel?.let { channel ->
                    launchPaymentByChannel(channel, it, electricBill?.Amount)
                }
            }
        }
    }

    private inner class EvaluateSubmitCallback: LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
            // Shows the server message, closes the dialog, refreshes the order at once, and posts
            // RefreshListEvent so list screens can reload.
            ToastUtils.toast(data.message)
            evaluateDialog?.dismiss()
            pollHandler.removeMessages(1)
            pollHandler.sendEmptyMessage(1)
            EventBus.getDefault().post(RefreshListEvent(1))
        }
    }
}
