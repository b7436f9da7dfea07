/*
 * Presenter for the screen where a driver pays for a charging order before charging starts. It
 * reads the order number from the launching intent, loads coupons and saved plates, and drives
 * three polling loops through one Handler: order info, external payment status and WeChat pay
 * score status. The driver picks one of three pay types: 1 for WeChat pay score, 2 for a prepaid
 * amount through WeChat or Alipay, and 3 for substitute funds. Each path ends by setting
 * payVerifying and reloading the order until its status sends the user to another screen or closes
 * this one. The flags payVerifying and payPending decide what onResume restarts, while onPause and
 * onDestroy remove queued messages.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import app.mvp.view.HostContext
import app.pay.PayCallback
import app.pay.model.request.AlipaySdkMsg
import app.pay.model.request.PayRequest
import app.pay.model.request.WechatPayMsg
import app.pay.model.result.ResultCode
import app.wechat.WechatManager
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CancelChargeOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ChangePaymentRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckPayUsingSubstituteRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ConfirmOrderPaidRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ConfirmPayScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetChargeOrderInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetItemOfCouponReduceConfigRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetListOfCouponDetailInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetPaymentInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetStatusOfConfirmPayScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetValueOfSubstituteAmountDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ChangePaymentResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckPayScoreStatusResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckPayUsingSubstituteResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ConfirmPayScoreResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetItemOfCouponReduceConfigResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetListOfCouponDetailInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetPaymentInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetPlateNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetStatusOfConfirmPayScoreResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PlateNoList
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PrepayNoticeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CancelChargeOrderProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ChangePaymentProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckPayScoreStatusProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckPayUsingSubstituteProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ConfirmOrderPaidProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ConfirmPayScoreProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetChargeOrderInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetItemOfCouponReduceConfigProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetListOfCouponDetailInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetPaymentInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetPlateNoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetStatusOfConfirmPayScoreProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetValueOfSubstituteAmountDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.PrepayNoticeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PayDialogHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.OptionDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.BaseChargeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.PayView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

/**
 * Implements IWXAPIEventHandler so that onResp receives WeChat replies, but only after
 * onViewCreated has registered it with WechatManager.
 */
class ChargeOrderPresenter(control: HostContext, pageView: BaseDialogView<*>) :
  PermissionPresenter<PayView>(control, pageView), BaseChargeView,
  IWXAPIEventHandler {

  /**
   * Set only when the prepay notice loads; until then every order reload reselects the pay method
   * and requests the notice again.
   */
  private var chargeStarted: Boolean = false
  /**
   * Set by PayStringCallback, so the substitute amount request repeats on each order reload until
   * it succeeds once.
   */
  private var sharedUrlLoaded: Boolean = false
  /**
   * False when the pay score status is not 1; selectPayType then ignores type 1.
   */
  private var allowStart: Boolean = true
  /**
   * Replaced by each successful order load and read by the coupon config, plate check, station
   * phone and detail views.
   */
  private var orderInfo: GetChargeOrderInfoResponse = GetChargeOrderInfoResponse()
  private var prepayNotice: PrepayNoticeResponse = PrepayNoticeResponse()
  /**
   * Runs the in-app SDK payments through startPay, and has its toasts enabled and disabled with
   * onResume and onPause.
   */
  private val locationHelper = PayDialogHelper(context)
  private var plateNoList: ArrayList<PlateNoList> = arrayListOf()
  /**
   * Comes from the intent and is replaced by ConfirmPayScoreCallback. Most requests skip their
   * order field when it is null, but pollPaymentInfo assigns it directly.
   */
  private var orderNo: String? = ""
  /**
   * Stays null until CouponListCallback runs, so showCouponPicker does nothing before then.
   */
  private var couponList: ArrayList<CouponInfo>? = null
  private var initialized: Boolean = false
  /**
   * Once true, order statuses outside 1 to 4 are reloaded every 5 s, and onResume reloads at once;
   * nothing here sets it back to false.
   */
  private var payVerifying: Boolean = false
  /**
   * Selected pay type: 1 pay score, 2 prepaid amount, 3 substitute funds.
   */
  private var payType: Int = 1

  /**
   * Each message starts its request only while isFinishing is false; any other time it is dropped and
   * not rescheduled.
   */
  private fun handleMessage(msg: Message) {
    when (msg.what) {
      MSG_LOAD_CHARGE_ORDER -> if (!isFinishing) {
        loadChargeOrderInfo()
      }

      MSG_CHECK_DRIVER_PAYSYS_STATUS -> if (!isFinishing) {
        pollPaymentInfo()
      }

      MSG_CHECK_DRIVER_PAY_RESULT -> if (!isFinishing) {
        checkDriverPayResult()
      }

    }
  }

  /**
   * Result of the in-app WeChat or Alipay SDK payment. On failure, goBack runs after 2 s and
   * cancels the order unless the view still reports it payable. On success the server is told and
   * the order is polled until its status changes.
   */
  private val payResultLauncher = PayCallback { result ->
    if (result.resultCode != ResultCode.RESULT_OK) {
      view.setConfirmText("您已取消支付，请重新扫码下单")
      // After the delay, goBack returns without cancelling if hideKeyboardIfShown reports that it
      // closed a keyboard.
      Handler().postDelayed({
        goBack()
      }, 2000L)
    } else {
      // The server is told of the payment before the reload. removeMessages before
      // sendEmptyMessage keeps at most one order load queued.
      confirmOrderPaid()
      view.setConfirmText("正校验支付情况，请稍候...")
      payVerifying = true
      handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
      handler.sendEmptyMessage(MSG_LOAD_CHARGE_ORDER)
    }
  }

  /**
   * The callback returns true, so every message is consumed here and dispatched by what.
   */
  private val handler: Handler = Handler { msg ->
    handleMessage(msg)
    true
  }

  /**
   * Stops order, pay-score and payment-status polling and drops the WeChat callback.
   */
  override fun onDestroy() {
    super.onDestroy()
    // Unregistering stops onResp from reaching a destroyed presenter. MSG_CHECK_DRIVER_PAY_RESULT
    // is removed only here, not in onPause.
    WechatManager.INSTANCE.unRegisterApiHandler(this)
    locationHelper.dismissAll()
    view.dismissToast()
    view.hidePayLoading()
    handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
    handler.removeMessages(MSG_CHECK_DRIVER_PAY_RESULT)
    handler.removeMessages(MSG_CHECK_DRIVER_PAYSYS_STATUS)
  }

  override fun onViewCreated(bundle: Bundle?, view: View?) {
    super.onViewCreated(bundle, view)
    // Requires that context is an Activity. A missing extra leaves orderNo null.
    orderNo = (context as Activity).intent.getStringExtra("KEY_ORDER_NO")
    // If WechatManager is not initialised, no handler is registered and the pay score reply never
    // arrives through onResp.
    if (WechatManager.INSTANCE.isInit()) {
      WechatManager.INSTANCE.registerApiHandler(this)
    }
    // Coupon and plate requests run alongside the first order load and do not wait for it.
    loadCouponList()
    loadPlateNoList()
    handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
    handler.sendEmptyMessage(MSG_LOAD_CHARGE_ORDER)
  }

  private var discountLoaded: Boolean = false

  /**
   * Needs orderInfo, so it is first called from the order load. discountLoaded is set only on
   * success, so a failure is retried on the next reload.
   */
  private fun loadCouponReduceConfig() {
    val request = GetItemOfCouponReduceConfigRequest()
    request.phone = getUserInfo().user?.mobile
    request.serviceId = orderInfo.serviceProviderID
    request.stationId = orderInfo.stationID
    GetItemOfCouponReduceConfigProtocol().request(request,
      object :
        ProtocolCallback<BaseJsonResponse<GetItemOfCouponReduceConfigResponse>>() {
        override fun onSuccess(response: BaseJsonResponse<GetItemOfCouponReduceConfigResponse>) {
          discountLoaded = true
          view.showDiscount(response.result.DisaccountValueDisplay)
        }
      }
    )
  }

  private var amount: Int = 0
  /**
   * Example: an empty string shows an alert, "AB123" (5 characters) shows a toast, and a
   * 7-character plate passes. parkType 0 gets the shorter alert text; any other value also warns
   * about parking fees.
   */
  private fun validatePlateNo(plateNo: String): Boolean {
    if (plateNo.isEmpty()) {
      DialogUtils.showConfirmAlert(
        null,
        when (orderInfo.parkType) {
          0 -> "请输入车牌号才能启动充电。"
          else -> "请输入车牌号才能启动充电，如果输错车牌号将无法减免停车费。"
        },
        context,
        null
      )
      return false
    } else if (plateNo.length in 1..6) {
      // Plate numbers of up to six characters are rejected as incomplete
      ToastUtils.toast("请输入正确的车牌号")
      return false
    } else {
      return true
    }
  }

  override fun submitPlateNo(plateNo: String) {
    // Clearing payPending stops onResume from polling an earlier external payment once a new
    // attempt starts.
    payPending = false
    if (validatePlateNo(plateNo)) {
      when (payType) {
        1 -> {
          val request = ConfirmPayScoreRequest()
          orderNo?.let { request.SysOrderNo = it }
          request.PlateNo = plateNo
          ConfirmPayScoreProtocol().request(request,
            ConfirmPayScoreCallback(this))
        }

        2 -> {
          // Item 0 is WeChat and item 1 is Alipay; requestChangePayment maps these to pay
          // channels.
          OptionDialog(
            context,
            arrayListOf(
              "微信支付",
              "支付宝",
              "取消"
            )
          ).apply {
            setOnItemSelectListener {
              // The last option cancels the selection
              if (it != 2) {
                requestChangePayment(plateNo, it)
              }
            }
          }.showDialog()
        }

        3 -> {
          val request = CheckPayUsingSubstituteRequest()
          orderNo?.let { request.sysOrderNo = it }
          request.plateNo = plateNo
          CheckPayUsingSubstituteProtocol().request(request,
            CheckSubstituteCallback(this))
        }
      }
    }
  }

  private var payMode: Int = 0

  /**
   * A shown keyboard is closed first and the back press ends there. Otherwise the page leaves and
   * the order is cancelled with no loading and no toast.
   */
  override fun goBack() {
    if (view.hideKeyboardIfShown()) {
      return
    }
    super.goBack()
    cancelOrder(false)
  }

  /**
   * With showLoading true, CancelOrderCallback toasts and finishes the page on success; with
   * false, the result is ignored.
   */
  private fun cancelOrder(showLoading: Boolean = false) {
    val request = CancelChargeOrderRequest()
    orderNo?.let { request.OrderNo = it }
    CancelChargeOrderProtocol().request(request, CancelOrderCallback(showLoading, this))
  }

  private var pollCount: Int = 0
  private var payPending: Boolean = false

  /**
   * Polls the result of a payment made outside the app. payResult 1 switches to order polling, 2
   * or -1 reports failure, and anything else is counted. Trace of unknown results: count 1 retries
   * after 3 s, count 2 stops and asks the user, confirming resumes at 3, 4 and 5, and count 6
   * cancels. Errors share the same counter and cancel at 10.
   */
  private fun pollPaymentInfo() {
    view.showPayLoading(false)
    val request = GetPaymentInfoRequest()
    request.orderNo = orderNo
    request.payMode = payMode
    GetPaymentInfoProtocol().request(request,
      object : ProtocolCallback<BaseJsonResponse<GetPaymentInfoResponse>>() {
        override fun onSuccess(response: BaseJsonResponse<GetPaymentInfoResponse>) {
          // Drops any queued poll so each response schedules at most one follow-up.
          handler.removeMessages(MSG_CHECK_DRIVER_PAYSYS_STATUS)
          when {
            response.result?.payResult == 1 -> {
              pollCount = 0
              payPending = false
              view.hidePayLoading()
              view.setConfirmText("正校验支付情况，请稍候...")
              payVerifying = true
              handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
              handler.sendEmptyMessage(MSG_LOAD_CHARGE_ORDER)
            }

            response.result?.payResult == 2 || response.result?.payResult == -1 -> {
              pollCount = 0
              payPending = false
              ToastUtils.toast("支付失败！")
              view.hidePayLoading()
            }

            else -> {
              // Pre-increment: the counter is raised before the comparison. At 2, no poll is
              // queued, so polling waits on the dialog.
              if (++pollCount == 2) {
                val dialog = CommonDialog(context)
                payPending = false
                view.hidePayLoading()
                dialog.showWithButtons(
                  null,
                  "是否已支付？", "未支付", "已支付", false,
                  PayDialogListener(this@ChargeOrderPresenter, dialog)
                )
              } else if (pollCount == 6) {
                ToastUtils.toast("支付异常，取消订单中...")
                payPending = false
                view.hidePayLoading()
                cancelOrder(true)
              } else {
                handler.sendEmptyMessageDelayed(MSG_CHECK_DRIVER_PAYSYS_STATUS, 3000L)
              }

            }
          }
        }

        override fun onError(error: ErrorMsg?) {
          super.onError(error)
          handler.removeMessages(MSG_CHECK_DRIVER_PAYSYS_STATUS)
          // The counter is shared with the success branch, so errors and unknown results add up
          // toward 10.
          if (++pollCount == 10) {
            payPending = false
            view.hidePayLoading()
            cancelOrder(true)
          } else {
            handler.sendEmptyMessageDelayed(MSG_CHECK_DRIVER_PAYSYS_STATUS, 3000L)
          }
        }

        override fun shouldShowLoading(): Boolean {
          return false
        }
      }
    )
  }

  /**
   * Checks the pay score order after the WeChat reply. Status "5" rechecks in 5 s and "6" switches
   * to order polling. Any other status, or a null result, shows or does nothing and stops the
   * loop.
   */
  private fun checkDriverPayResult() {
    val request = GetStatusOfConfirmPayScoreRequest()
    orderNo?.let { request.SysOrderNo = it }
    GetStatusOfConfirmPayScoreProtocol().request(request,
      object :
        ProtocolCallback<BaseJsonResponse<GetStatusOfConfirmPayScoreResponse>>() {
        override fun onSuccess(response: BaseJsonResponse<GetStatusOfConfirmPayScoreResponse>) {
          response.result?.let { result ->
            when (result.Status) {
              "5" -> {
                handler.removeMessages(MSG_CHECK_DRIVER_PAY_RESULT)
                handler.sendEmptyMessageDelayed(MSG_CHECK_DRIVER_PAY_RESULT, 5000L)
              }

              "6" -> {
                view.setConfirmText("正请求启动充电设备，请稍候...")
                payVerifying = true
                handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
                handler.sendEmptyMessage(MSG_LOAD_CHARGE_ORDER)
              }

              else -> ToastUtils.toast("Status=" + result.Status)
            }
          }
        }

        override fun onError(error: ErrorMsg?) {
          super.onError(error)
          handler.removeMessages(MSG_CHECK_DRIVER_PAY_RESULT)
          // Errors retry every 5 s with no limit until the message is removed in onDestroy.
          handler.sendEmptyMessageDelayed(MSG_CHECK_DRIVER_PAY_RESULT, 5000L)
        }
      }
    )
  }

  override fun showCouponPicker() {
    // Nothing is shown while the list is unloaded or empty.
    couponList?.let { list ->
      if (list.size > 0) {
        view.showCouponList(list)
      }
    }
  }

  override fun callCustomerService() {
    DensityUtils.dialPhone(context, "00000")
  }

  override fun selectPlateNo(errorCode: Int) {
    // errorCode is used as an index into plateNoList and must be within its bounds, or the list
    // access throws.
    view.showPlateNo(plateNoList[errorCode].plateNo)
  }

  /**
   * Status 1 keeps pay score available. Any other value disables prepay in the view and falls back
   * to pay type 2.
   */
  private fun checkPayScoreStatus() {
    CheckPayScoreStatusProtocol().request(BaseJsonRequest(),
      object :
        ProtocolCallback<BaseJsonResponse<CheckPayScoreStatusResponse>>() {
        override fun onSuccess(response: BaseJsonResponse<CheckPayScoreStatusResponse>) {
          response.result?.let {
            allowStart = it.Status == 1
            view.setPrepayEnabled(allowStart)
            if (!allowStart) {
              selectPayType(2)
            }
          }
        }

        override fun shouldShowLoading(): Boolean {
          return false
        }
      }
    )
  }

  override fun selectPayType(type: Int) {
    // Pay score cannot be selected while checkPayScoreStatus has disallowed it.
    if (type == 1 && !allowStart) {
      return
    }
    payType = type
    when (type) {
      1 -> {
        val text = getString(R.string.ry_charge_btn_start_charge_by_wechat_points)
        view.setConfirmText(text)
        view.setConfirmEnabled(true)
      }

      // The confirm button stays disabled until onAmountChanged receives a non-empty amount.
      2 -> {
        val text = "请输入充电金额"
        view.setConfirmText(text)
        view.setConfirmEnabled(false)
      }

      3 -> {
        val text = getString(R.string.ry_charge_btn_start_charge_by_substitute_fund)
        view.setConfirmText(text)
        view.setConfirmEnabled(true)
      }
    }
    // Runs for every accepted type, with whatever prepay notice is currently held.
    view.showPrepayNotice(payType, prepayNotice)
  }

  private fun loadCouponList() {
    val param = GetListOfCouponDetailInfoRequest()
    param.Phone = getUserInfo().user?.mobile
    // Asks for up to 10000 coupons in a single page.
    param.PageSize = 10000
    GetListOfCouponDetailInfoProtocol().request(param, CouponListCallback(this))
  }

  /**
   * Status 1 opens the starting screen, 2 opens the charging screen, 3 closes, and 4 toasts then
   * closes after 2 s. Other statuses reload in 5 s only while payVerifying is set. Errors always
   * retry in 5 s, and showPayOrderInfo runs after the switch even when the page is closing.
   */
  private fun loadChargeOrderInfo() {
    val param = GetChargeOrderInfoRequest()
    orderNo?.let { param.OrderNo = it }
    GetChargeOrderInfoProtocol().request(param,
      object :
        ProtocolCallback<BaseJsonResponse<GetChargeOrderInfoResponse>>() {
        override fun onSuccess(response: BaseJsonResponse<GetChargeOrderInfoResponse>) {
          orderInfo = response.result
          // Kept for pollPaymentInfo and requestChangePayment.
          payMode = orderInfo.payModeSetFlag
          if (!chargeStarted) {
            // isOrderByWhiteList 1 makes requestPrepayNotice choose substitute funds (type 3)
            // instead of pay score.
            view.selectPayMethod(orderInfo.isOrderByWhiteList)
            requestPrepayNotice(orderInfo.isOrderByWhiteList)
          }
          if (!sharedUrlLoaded) {
            getUrlOfShareCouponPage()
          }
          if (!discountLoaded) {
            loadCouponReduceConfig()
          }
          if (!initialized && orderInfo.isOrderByWhiteList != 1) {
            initialized = true
          }
          when (orderInfo.orderStatus) {
            1 -> {
              context.startActivity(
                ChargeStartingPresenter.PendingOrderDetailRouter.createIntent(
                  context,
                  orderNo
                )
              )
              view.dismissToast()
              finishPage()
            }

            2 -> {
              context.startActivity(
                ChargeChargingPresenter.ChargeDetailLauncher.createIntent(
                  context,
                  orderNo
                )
              )
              view.dismissToast()
              finishPage()
            }

            3 -> {
              view.dismissToast()
              finishPage()
            }

            4 -> {
              view.dismissToast()
              ToastUtils.toast("交易已取消，请重新扫描设备二维码")
              Handler().postDelayed({
                finishPage()
              }, 2000L)
            }

            else -> if (payVerifying) {
              handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
              handler.sendEmptyMessageDelayed(
                MSG_LOAD_CHARGE_ORDER,
                5000L
              )
            }
          }
          view.showPayOrderInfo(orderInfo)
        }

        override fun onError(error: ErrorMsg?) {
          super.onError(error)
          handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
          handler.sendEmptyMessageDelayed(
            MSG_LOAD_CHARGE_ORDER,
            5000L
          )
        }
      }
    )
  }

  private fun loadPlateNoList() {
    GetPlateNoListProtocol().request(BaseJsonRequest(),
      object :
        ProtocolCallback<BaseJsonResponse<GetPlateNoListResponse>>() {
        override fun onSuccess(response: BaseJsonResponse<GetPlateNoListResponse>) {
          // A null result leaves the empty list, so selectPlateNo has nothing to index.
          response.result?.let {
            plateNoList = it.PlateNoList
            view.showPlateChoices(it.IsShow, plateNoList)
          }
        }
      }
    )
  }

  /**
   * Leaving the background stops queued order and payment-status checks. onResume queues them
   * again.
   */
  override fun onPause() {
    super.onPause()
    // MSG_CHECK_DRIVER_PAY_RESULT is not removed, so pay score checks keep running while paused.
    locationHelper.disableToast()
    handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
    handler.removeMessages(MSG_CHECK_DRIVER_PAYSYS_STATUS)
  }

  override fun onAmountChanged(message: String) {
    // Only the prepaid type reacts. The text must be digits that fit an Int, or parseInt throws.
    if (payType == 2) {
      if (message.isEmpty()) {
        amount = 0
        view.setConfirmText("请输入充电金额")
        view.setConfirmEnabled(false)
      } else {
        amount = Integer.parseInt(message)
        view.setConfirmText("预支付￥$message 并开始充电")
        view.setConfirmEnabled(true)
      }
      // Example: amount 50 and thresholdOfStopAutoCharging 10 give 40 in the tip. An empty amount
      // gives 0 - 10 = -10.
      view.showPayTip(
        prepayNotice.startAmount.toString() + "元起充，当充电期间订单费用超过" +
            (amount - prepayNotice.thresholdOfStopAutoCharging).toString() +
            "元时，将自动结束充电。订单确费后根据订单实付金额多退少补"
      )
    }
  }

  override fun showOrderDetail() {
    view.showPayOrderDetail(orderInfo)
  }

  /**
   * Resuming while a payment is being verified or is pending in another app starts polling at once.
   */
  override fun onResume() {
    super.onResume()
    locationHelper.enableToast()
    // Restarts the order polling that onPause removed.
    if (payVerifying) {
      handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
      handler.sendEmptyMessage(MSG_LOAD_CHARGE_ORDER)
    }
    // Set when payment went to a mini program or browser; polling starts on return to the app.
    if (payPending) {
      handler.removeMessages(MSG_CHECK_DRIVER_PAYSYS_STATUS)
      handler.sendEmptyMessage(MSG_CHECK_DRIVER_PAYSYS_STATUS)
    }
  }

  override fun callStationService() {
    // A missing connectorInfo passes a null number to dialPhone.
    val phone = orderInfo.connectorInfo?.serviceTel
    DensityUtils.dialPhone(context, phone)
  }

  override fun onReq(req: BaseReq) {}

  override fun onResp(resp: BaseResp) {
    // 26: result of the WeChat open-business view (pay score authorization)
    if (resp is WXOpenBusinessView.Resp && resp.type == 26
      && resp.extMsg != "{}"
    ) {
      // Stops order polling and starts the pay score status loop at once.
      confirmOrderPaid()
      handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
      handler.removeMessages(MSG_CHECK_DRIVER_PAY_RESULT)
      handler.sendEmptyMessage(MSG_CHECK_DRIVER_PAY_RESULT)
    }
  }

  override fun openSurprisePoints() {
    AppNavigator.openWebPage(
      context,
      WebUrls.surpriseIntegralListUrl,
      "无"
    )
  }


  /**
   * The server is told the order is paid. ConfirmPaidCallback ignores the reply.
   */
  private fun confirmOrderPaid() {
    val param = ConfirmOrderPaidRequest()
    orderNo?.let { param.SysOrderNo = it }
    ConfirmOrderPaidProtocol().request(param, ConfirmPaidCallback())
  }

  companion object {
    // Handler message codes
    private const val MSG_LOAD_CHARGE_ORDER = 1
    /**
     * Pay score status loop, run by checkDriverPayResult every 5 s.
     */
    private const val MSG_CHECK_DRIVER_PAY_RESULT = 2
    /**
     * External payment loop, run by pollPaymentInfo every 3 s.
     */
    private const val MSG_CHECK_DRIVER_PAYSYS_STATUS = 3
  }

  /**
   * Requests the substitute amount detail for the order's service provider. PayStringCallback
   * shows the returned string as the usable amount.
   */
  private fun getUrlOfShareCouponPage() {
    val request =
      GetValueOfSubstituteAmountDetailRequest()
    request.serviceId = orderInfo.serviceProviderID
    GetValueOfSubstituteAmountDetailProtocol().request(request, PayStringCallback(this))
  }

  /**
   * otherData is isOrderByWhiteList. 1 selects substitute funds and skips the pay score check; any
   * other value selects pay score and then checks whether it is allowed.
   */
  private fun requestPrepayNotice(otherData: Int) {
    PrepayNoticeProtocol().request(
      object : ProtocolCallback<BaseJsonResponse<PrepayNoticeResponse>>() {
        override fun onSuccess(response: BaseJsonResponse<PrepayNoticeResponse>) {
          response.result?.let {
            chargeStarted = true
            prepayNotice = it
            selectPayType(if (otherData == 1) 3 else 1)
            if (otherData != 1) checkPayScoreStatus()
          }
        }

        override fun onError(error: ErrorMsg?) {
          super.onError(error)
          // The type is still selected on error, but chargeStarted stays false, so the next order
          // reload asks again.
          selectPayType(if (otherData == 1) 3 else 1)
        }
      }
    )
  }

  private fun launchWxScorePay(response: ConfirmPayScoreResponse) {
    // Below this supported API level, only the upgrade toast is shown.
    if (WechatManager.INSTANCE.getInstance().wxAppSupportAPI >= 620889344) {
      val req = WXOpenBusinessView.Req().apply {
        businessType = "wxpayScoreUse"
        query = response.query
        // The business view is opened with the query from the server, and its reply comes back
        // through onResp.
        extInfo = "{\"miniProgramType\": 0}"
      }
      WechatManager.INSTANCE.getInstance().sendReq(req)
    } else {
      ToastUtils.toast("微信版本过低，请升级微信")
    }
  }

  private fun requestChangePayment(plateNo: String, payWay: Int) {
    val param = ChangePaymentRequest()
    orderNo?.let { param.sysOrderNo = it }
    param.plateNo = plateNo
    // Amount comes from onAmountChanged and is 0 if nothing was entered.
    param.amount = amount.toDouble()
    // payWay 1 (Alipay) sends "2", and payWay 0 (WeChat) sends "3".
    param.payChannel = if (payWay == 1) "2" else "3"
    param.payMode = payMode
    ChangePaymentProtocol().request(
      param, ChangePaymentCallback(payWay, this)
    )
  }

  private inner class ConfirmPaidCallback :
    ProtocolCallback<BaseJsonResponse<*>>() {
    /**
     * Success is ignored; errors fall to the ProtocolCallback default.
     */
    override fun onSuccess(response: BaseJsonResponse<*>) {}
  }

  private inner class CouponListCallback(
    private val presenter: ChargeOrderPresenter
  ) : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<GetListOfCouponDetailInfoResponse>>() {
    override fun onSuccess(response: BaseJsonResponse<GetListOfCouponDetailInfoResponse>) {
      // Total drives the count shown, and Data replaces the stored list used by showCouponPicker.
      view.showCouponCount(response.result.Total)
      presenter.couponList = response.result.Data
    }
  }

  /**
   * Answers the "paid?" dialog that pollPaymentInfo shows at its second unknown result.
   */
  private class PayDialogListener(
    private val presenter: ChargeOrderPresenter,
    private val dialog: CommonDialog
  ) : CommonDialog.CommonDialogListener {
    override fun onCancel() {
      // Resets the counter but queues no poll, so polling stays stopped unless onResume finds
      // payPending set.
      presenter.pollCount = 0
    }

    override fun onConfirm() {
      dialog.dismiss()
      // Resumes polling without a reset, so the count goes on from 2 and reaches cancellation at
      // 6.
      presenter.handler.removeMessages(MSG_CHECK_DRIVER_PAYSYS_STATUS)
      presenter.handler.sendEmptyMessage(MSG_CHECK_DRIVER_PAYSYS_STATUS)
    }
  }

  private inner class ConfirmPayScoreCallback(
    private val presenter: ChargeOrderPresenter
  ) : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ConfirmPayScoreResponse>>() {
    override fun onSuccess(response: BaseJsonResponse<ConfirmPayScoreResponse>) {
      response.result?.let { result ->
        presenter.orderNo = result.WxPay?.detailData?.orderNo
        presenter.launchWxScorePay(result)
      }
    }

    override fun onError(error: ErrorMsg?) {
      super.onError(error)
      // Error 3000 goes to finishPage, as in the other payment callbacks.
      if (error?.errCode == 3000) {
        presenter.finishPage()
      }
    }
  }

  /**
   * payWay 0 handles the WeChat block of the response, and any other value handles the Alipay
   * block. PayMode 0 pays in-app; any other mode goes outside the app.
   */
  private inner class ChangePaymentCallback(
    private val payWay: Int,
    private val presenter: ChargeOrderPresenter
  ) : ProtocolCallback<BaseJsonResponse<ChangePaymentResponse>>() {
    override fun onSuccess(response: BaseJsonResponse<ChangePaymentResponse>) {
      if (response.result != null) {
        // payMode 0 pays through the app SDK and reports back through payResultLauncher. Other
        // modes leave the app, so payPending is set to poll on resume.
        if (payWay == 0) {
          response.result.WxPay?.let { wxPayInfo ->
            response.result.PayMode.let { payMode ->
              if (payMode == 0) {
                val wxParam = WechatPayMsg().apply {
                  prepayId = wxPayInfo.appPayData?.prepayId
                  partnerId = wxPayInfo.appPayData?.partnerId
                  appId = wxPayInfo.appPayData?.appId
                  packageValue = wxPayInfo.appPayData?.packageName
                  nonceStr = wxPayInfo.appPayData?.nonceStr
                  timeStamp = wxPayInfo.appPayData?.timestamp
                  sign = wxPayInfo.appPayData?.sign
                }
                this@ChargeOrderPresenter.locationHelper.startPay(
                  PayRequest(wxParam),
                  presenter.context.getString(R.string.ry_pay_wechat_call_fail_hint),
                  payResultLauncher
                )
              } else {
                presenter.payPending = true
                // Each "&" in the mini program path becomes "$", so the path does not split into
                // extra parameters of the URL built next.
                val path = wxPayInfo.wxMiniPayData?.path?.replace("&", "\$", false)
                val url =
                  "src/show/views/Other/Payment/Payment?entrance=charge&price=" +
                      presenter.amount + "&appId=" + wxPayInfo.wxMiniPayData?.appId +
                      "&orderNo=" + presenter.orderNo + "&path=" + path
                AppNavigator.launchMiniProgram(url)
              }
            }
          }
        } else {
          response.result.AliPay?.let { payInfo ->
            if (response.result.PayMode == 0) {
              val sdkMsg = AlipaySdkMsg().apply {
                // The Alipay order string from the server is passed unchanged to the SDK.
                orderInfo = payInfo.appPayData
              }
              presenter.locationHelper.startPay(
                PayRequest(sdkMsg),
                presenter.context.getString(R.string.ry_pay_alipay_call_fail_hint), presenter.payResultLauncher
              )
            } else {
              presenter.payPending = true
              // The browser payment is checked by pollPaymentInfo when the app resumes.
              DensityUtils.openBrowser(presenter.context, payInfo.webURL)
            }
          }
        }
      }
    }

    override fun onError(error: ErrorMsg?) {
      super.onError(error)
      if (error?.errCode == 3000) {
        presenter.finishPage()
      }
    }
  }

  private inner class PayStringCallback(
    private val presenter: ChargeOrderPresenter
  ) : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<String>>() {
    override fun onSuccess(response: BaseJsonResponse<String>) {
      // Set only on success, so loadChargeOrderInfo requests again on its next reload after a
      // failure.
      presenter.sharedUrlLoaded = true
      presenter.view.showUsableAmount(response.result)
    }
  }

  private inner class CheckSubstituteCallback(
    private val presenter: ChargeOrderPresenter
  ) : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<CheckPayUsingSubstituteResponse>>() {
    override fun onSuccess(response: BaseJsonResponse<CheckPayUsingSubstituteResponse>) {
      // A non-empty OrderNo means the substitute payment was accepted, and order polling takes
      // over.
      if (response.result != null && !response.result.OrderNo.isNullOrEmpty()) {
        presenter.payVerifying = true
        presenter.handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
        presenter.handler.sendEmptyMessage(MSG_LOAD_CHARGE_ORDER)
      }
    }

    override fun onError(error: ErrorMsg?) {
      super.onError(error)
      // Error 3000 closes the page, and 2999 offers a recharge dialog with only a confirm button.
      // Other codes show the server message, and a null error does nothing.
      if (error != null) {
        when (error.errCode) {
          3000 -> {
            ToastUtils.toastInCenter(error.errMsg)
            presenter.finishPage()
          }

          2999 -> {
            val dialog = CommonDialog(presenter.context)
            dialog.showWithButtons(
              "代用金不足",
              error.errMsg,
              null,
              "去充值",
              false,
              SubstituteDialogListener(presenter, dialog),
              true
            )
          }

          else -> ToastUtils.toastInCenter(error.errMsg)
        }
      }
    }

    override fun shouldShowLoading(): Boolean {
      return false
    }
  }

  private class SubstituteDialogListener(
    private val presenter: ChargeOrderPresenter,
    private val dialog: CommonDialog
  ) : CommonDialog.CommonDialogListener {
    override fun onCancel() {}
    override fun onConfirm() {
      // Opens the recharge page in a web screen, with the user's authorization and phone in the
      // query string.
      presenter.context.startActivity(
        WebPresenter.createUrlIntent(
          presenter.context,
          WebUrls.appBaseUrl + "/web/energy/AuthorDriver?view=" +
              "SubstituteAmountList&token=" + presenter.getUserInfo().user.authorization +
              "&phone=" + presenter.getUserInfo().user.mobile +
              "&color=FE3E36&appid=YOUR_WECHAT_APP_ID&useScope=2"
        )
      )
      dialog.dismiss()
    }
  }

  private inner class CancelOrderCallback(
    private val showLoading: Boolean,
    private val presenter: ChargeOrderPresenter
  ) :
    ProtocolCallback<BaseJsonResponse<Any>>() {
    /**
     * Loading is shown only for cancellations that come from failed payment polling.
     */
    override fun shouldShowLoading(): Boolean {
      return showLoading
    }

    override fun onSuccess(response: BaseJsonResponse<Any>) {
      if (showLoading) {
        ToastUtils.toast("订单已取消，请重新扫码")
        presenter.finishPage()
      }
    }

    override fun onError(error: ErrorMsg?) {
      super.onError(error)
      if (showLoading) {
        // If the cancellation fails, the order is polled instead, so its real status still decides
        // where the page goes.
        presenter.payVerifying = true
        presenter.handler.removeMessages(MSG_LOAD_CHARGE_ORDER)
        presenter.handler.sendEmptyMessage(MSG_LOAD_CHARGE_ORDER)
      }
    }
  }
}
