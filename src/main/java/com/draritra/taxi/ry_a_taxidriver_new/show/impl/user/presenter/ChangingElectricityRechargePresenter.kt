/*
 * Recharges a PowerSwap account for a phone and ID-card pair. It checks the pair, loads the
 * balance, substitute amount and coupons, reprices the deductions as the amount, the coupon choice
 * or the substitute switch changes, and then creates a recharge order. checkUser hands its result
 * to CheckUserCallback, which stores phone and idCardNumber and fires the three loading requests;
 * recharge later sends those same stored fields. Amount edits are debounced through a Handler
 * message before checkDeduction runs, and the list that the last successful check adopted as
 * checkedCoupons decides which coupon codes go into the order. After a hand-off to the payment
 * mini program, paymentPending makes the next onResume reload the balance and ask whether payment
 * succeeded.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckOrGetDeductDataRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetListOfCouponDetailInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetValueOfSubstituteAmountDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.SynchronizeUserRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckOrGetDeductDataResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetListOfCouponDetailInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckOrGetUserBalanceRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckUserOfPowerRechargeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CreateRechargeOrderRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckOrGetUserBalanceResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CreateRechargeOrderResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckOrGetDeductDataProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetListOfCouponDetailInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetValueOfSubstituteAmountDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CheckOrGetUserBalanceProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CheckUserOfPowerRechargeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CreateRechargeOrderProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.SynchronizeUserProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RegisterDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.ChangingElectricityOrderListActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ChangingElectricityUser
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ElectricityUserView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.UserCouponView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.draritra.coach.client.lib_utils.io.SerializeUtils
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

class ChangingElectricityRechargePresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<ElectricityUserView>(control, view), UserCouponView {
    /**
     * Screen state pushed to the view through updateView: a successful check sets 1, the first
     * failed check while at 1 moves to 2, and showIdVerification sets 3.
     */
    private var viewState = 1
    private var changingUser = ChangingElectricityUser()
    /**
     * Sent as CheckFlagOfSubstitute, 1 or 0, in both deduction checks and recharge orders.
     */
    private var useSubstitute = true
    /**
     * Full list from the last coupon load; after a load, checkedCoupons points to this same list
     * object, so their isSelected flags are shared.
     */
    private var coupons: ArrayList<CouponInfo>? = null
    /**
     * List whose isSelected flags feed the next debounced check and the recharge order; a
     * successful checkDeduction replaces it with the list that was checked.
     */
    private var checkedCoupons: ArrayList<CouponInfo>? = null
    /**
     * Positions of the selected coupons in the last checked list, handed to the coupon picker so
     * it can restore the previous choice.
     */
    private var selectedIndexes = ArrayList<Int>()
    /**
     * Identity whose account is recharged; set in onViewCreated and afterwards only when
     * CheckUserCallback succeeds.
     */
    private var phone = ""
    private var idCardNumber = ""
    /**
     * Parsed amount from the input field; text that cannot be parsed counts as 0.0.
     */
    private var inputAmount = 0.0

    private var syncUserDialog: RegisterDialog? = null
    private var syncRequest: SynchronizeUserRequest = SynchronizeUserRequest()

    private var paymentPending = false

    // Message 1 triggers the debounced deduction check after the amount changes
    private val handler = Handler { msg: Message -> handleDelayedCheck(msg) }

    /**
     * Uses the stored phone and ID card, not the logged-in user; on failure it only stops the
     * view's refresh indicator after the base error handling.
     */
    private fun requestUserBalance() {
        val userRequest = CheckOrGetUserBalanceRequest()
        userRequest.phone = phone
        userRequest.iDCard = idCardNumber
        CheckOrGetUserBalanceProtocol().request(userRequest, object : ProtocolCallback<BaseJsonResponse<CheckOrGetUserBalanceResponse>>() {
            override fun onSuccess(response: BaseJsonResponse<CheckOrGetUserBalanceResponse>) {
                view.showUserBalance(response.result)
            }

            override fun onError(error: ErrorMsg?) {
                super.onError(error)
                view.stopRefreshing()
            }
        })
    }

    /**
     * Coupons are looked up by the logged-in user's mobile, not the stored phone, with a page size
     * of 10000 so that one page holds them all.
     */
    private fun requestCouponList() {
        val couponRequest = GetListOfCouponDetailInfoRequest()

        val user = userInfo.currentUser
        couponRequest.Phone = user?.mobile
        couponRequest.BussinessCode = "PowerSwap"
        couponRequest.PageSize = 10000
        GetListOfCouponDetailInfoProtocol().request(couponRequest, object : ProtocolCallback<BaseJsonResponse<GetListOfCouponDetailInfoResponse>>() {
            override fun onSuccess(response: BaseJsonResponse<GetListOfCouponDetailInfoResponse>) {
                // A null result leaves the previous coupons and selection in place.
                val coupon = response.result ?: return
                selectedIndexes.clear()
                coupons = coupon.Data
                checkedCoupons = coupon.Data
                // Every loaded coupon starts as selectable and enabled, and the count shows the
                // total with 0 selected.
                coupons?.let { list ->
                    list.forEach { info ->
                        info.isCanSelected = true
                        info.isEnable = true
                    }
                }
                view.showCouponCount(coupon.Total, 0)
            }
        })
    }

    /**
     * Sends the codes of coupons flagged isSelected in the given list; only on a non-empty reply
     * does it adopt that list as checkedCoupons and rebuild selectedIndexes from the same flags.
     */
    private fun checkDeduction(coupons: ArrayList<CouponInfo>?) {
        val deductDataRequest = CheckOrGetDeductDataRequest()
        deductDataRequest.BusinessRangeCode = "PowerSwap"
        deductDataRequest.Amount = inputAmount
        val user = userInfo.currentUser
        deductDataRequest.Phone = user?.mobile
        val couponCodes = ArrayList<String>()
        coupons?.let { list ->
            list.forEach { info ->
                if (info.isSelected) {
                    couponCodes.add(info.couponCode)
                }
            }
        }
        deductDataRequest.CouponCodes = couponCodes
        deductDataRequest.CheckFlagOfSubstitute = if (useSubstitute) 1 else 0
        CheckOrGetDeductDataProtocol().request(deductDataRequest, object : ProtocolCallback<BaseJsonResponse<ArrayList<CheckOrGetDeductDataResponse>>>() {
            override fun onSuccess(response: BaseJsonResponse<ArrayList<CheckOrGetDeductDataResponse>>) {
                val coupon = response.result ?: return
                // An empty reply list leaves selection and displayed deductions unchanged.
                if (coupon.isEmpty()) return
                val item = coupon[0]
                checkedCoupons = coupons
                selectedIndexes.clear()
                coupons?.let { list ->
                    list.forEachIndexed { index, info ->
                        if (info.isSelected) {
                            selectedIndexes.add(index)
                        }
                    }
                }
                // The count shown here is the local list size, not the server Total used after a
                // fresh load.
                view.showCouponCount(coupons?.size ?: 0, couponCodes.size)
                var couponDiscount = 0.0
                var substituteDiscount = 0.0
                // Only item types 1 and 4 are shown; if a type appears twice the later discount
                // wins, e.g. Items [{1, 10}, {4, 5}] gives showDeductions(10, 5, amount, …).
                item.Items?.let { list ->
                    list.forEach { info ->
                        when (info.type) {
                            1 -> couponDiscount = info.discount
                            4 -> substituteDiscount = info.discount
                        }
                    }
                }
                // The last value comes from DensityUtils.subtract applied to the typed amount and
                // the reply's overall Discount.
                view.showDeductions(couponDiscount, substituteDiscount, inputAmount, DensityUtils.subtract(inputAmount, item.Discount))
            }
        })
    }

    private fun requestSubstituteDetail() {
        val substituteRequest = GetValueOfSubstituteAmountDetailRequest()
        substituteRequest.businessRangeCode = "PowerSwap"
        GetValueOfSubstituteAmountDetailProtocol().request(substituteRequest, object : ProtocolCallback<BaseJsonResponse<String>>() {
            override fun onSuccess(response: BaseJsonResponse<String>) {
                view.showCashBalance(response.result)
            }
        })
    }

    /**
     * The appended parameters start with "&", so the given path must already hold a query; a
     * relative path is prefixed with baseUrl after the parameters are added, e.g.
     * "/web/energy/AuthorDriver?view=CouponList&token=…".
     */
    private fun openWebPage(pageUrl: String?) {
        var url = pageUrl
        val user = userInfo.currentUser
        // Requires a logged-in user; the token and mobile come from the current session.
        url += "&token=" + user!!.authorization + "&phone=" + user.mobile + "&color=FE3E36&appid=YOUR_WECHAT_APP_ID&useScope=2"
        if (!url!!.startsWith("http")) {
            url = globalConfigData.baseUrl + url
        }
        val intent = WebPresenter.createUrlIntent(context, url)
        context.startActivity(intent)
    }

    /**
     * Returns true for every message, so the Handler treats each one as handled; only what == 1
     * triggers a check.
     */
    private fun handleDelayedCheck(msg: Message): Boolean {
        if (msg.what == 1) {
            checkDeduction(checkedCoupons)
        }
        return true
    }

    /**
     * Only position 0 clears the amount and opens the order list; any other button just closes the
     * alert.
     */
    private fun onConfirmDialogResult(data: Any?, position: Int) {
        if (position != 0) {
            return
        }
        view.clearAmount()
        openOrderList()
    }

    private fun requestSyncUser() {
        SynchronizeUserProtocol().request(syncRequest, SyncUserCallback())
    }

    /**
     * Keeps a newest-first list of at most ten unique users, e.g. with ten stored, a new one goes
     * in at 0 and the eleventh is dropped; a duplicate returns before saving, and null only
     * persists the current list.
     */
    private fun saveChangingUser(changingInfo: ChangingElectricityUser.ChangingElectricityUserInfo?) {
        if (changingInfo != null) {
            for (info: ChangingElectricityUser.ChangingElectricityUserInfo in changingUser.userInfoList) {
                if (changingInfo == info) {
                    return
                }
            }
            changingUser.userInfoList.add(0, changingInfo)
            if (changingUser.userInfoList.size > 10) {
                changingUser.userInfoList.removeLast()
            }
        }
        val json = SerializeUtils.serialize(changingUser)
        // An empty serialization is not written, so the previous stored value stays.
        if (!NullPointUtils.isEmpty(json)) {
            AppRegistry.getPreferences().put(R.string.ry_sp_changing_electricity_user, json)
        }
    }

    override fun showCouponPicker() {
        val list = coupons
        // Without coupons the call does nothing; with coupons it still needs an amount above 0
        // first.
        if (list != null && list.size > 0) {
            if (inputAmount <= 0.0) {
                ToastUtils.toast("请输入充值金额")
                return
            }
            view.showCouponChoices(list, selectedIndexes)
        }
    }

    override fun showIdVerification() {
        viewState = 3
        view.updateView(viewState)
    }

    override fun showUserPicker() {
        view.showElectricityUsers(changingUser.userInfoList)
    }

    /**
     * Any edit resets the coupon count to 0 selected and restarts a 500 ms timer, so the deduction
     * check runs only 500 ms after the last change.
     */
    override fun onAmountChanged(amount: String) {
        inputAmount = if (amount.isNotEmpty()) {
            amount.toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }
        coupons?.let { list ->
            checkedCoupons = list
            selectedIndexes.clear()
            view.showCouponCount(list.size, 0)
        }
        handler.removeMessages(1)
        if (inputAmount > 0) {
            handler.sendEmptyMessageDelayed(1, 500L)
        } else {
            // An amount of 0 or less shows zero deductions at once and sends no request.
            view.showDeductions(0.0,0.0, inputAmount, 0.0)
        }
    }

    /**
     * The picker's list carries the new isSelected flags; it becomes checkedCoupons only if the
     * check succeeds.
     */
    override fun applyCoupons(list: ArrayList<CouponInfo>) {
        checkDeduction(list)
    }

    /**
     * The dialog is built once and reused; each call refills it with the given phone and ID while
     * keeping other fields of syncRequest.
     */
    override fun showSyncUserDialog(phone: String, idNumber: String) {
        if (syncUserDialog == null) {
            syncUserDialog = RegisterDialog(context, object : RegisterDialog.RegisterCallback {
                override fun onRegister(request: SynchronizeUserRequest) {
                    syncRequest = request
                    // Fields are checked in order phone, ID card, name, and only the first missing
                    // one is reported.
                    if (syncRequest.phoneNumber.isEmpty()) {
                        ToastUtils.toast("请输入手机号")
                        return
                    }
                    if (syncRequest.IDCard.isEmpty()) {
                        ToastUtils.toast("请输入身份证号")
                        return
                    }
                    if (syncRequest.name.isEmpty()) {
                        ToastUtils.toast("请输入姓名")
                        return
                    }
                    requestSyncUser()
                }
            })
        }
        syncRequest.phoneNumber = phone
        syncRequest.IDCard = idNumber
        syncUserDialog?.fillForm(syncRequest)
    }

    /**
     * Opens the order list for the stored identity, which may differ from the logged-in user.
     */
    override fun openOrderList() {
        context.startActivity(ChangingElectricityOrderListActivity.newIntent(context, phone, idCardNumber))
    }

    override fun selectUser(position: Int) {
        // Out-of-range positions are ignored.
        if(ListUtils.checkPositionRight(position, changingUser.userInfoList)) {
            val info = changingUser.userInfoList[position]
            view.fillUser(info.phone, info.idCard)
        }
    }

    override fun deleteUser(position: Int) {
        if(ListUtils.checkPositionRight(position, changingUser.userInfoList)) {
            changingUser.userInfoList.removeAt(position)
        }
        // Persists the list even when the position was invalid.
        saveChangingUser(null)
    }

    override fun openSubstituteAmountList() {
        openWebPage("/web/energy/AuthorDriver?view=SubstituteAmountList")
    }

    override fun openCouponList() {
        openWebPage("/web/energy/AuthorDriver?view=CouponList")
    }

    override fun setUseSubstitute(state: Boolean) {
        useSubstitute = state
        // Unlike amount edits, this check runs at once, without the debounce.
        checkDeduction(checkedCoupons)
    }

    override fun openMiniProgram() {
        AppNavigator.launchMiniProgram("","YOUR_MINI_PROGRAM_ID")
    }

    /**
     * requestCheck false skips the empty-field toasts; onViewCreated and SyncUserCallback use that
     * path. The pair is stored only if the server accepts it.
     */
    override fun checkUser(phone: String, idNumber: String, requestCheck: Boolean) {
        if(requestCheck) {
            if (phone.isEmpty()) {
                ToastUtils.toast("请输入手机号")
                return
            }
            if (idNumber.isEmpty()) {
                ToastUtils.toast("请输入身份证号")
                return
            }
        }
        val userRequest = CheckUserOfPowerRechargeRequest()
        userRequest.phone = phone
        userRequest.iDCard = idNumber
        CheckUserOfPowerRechargeProtocol().request(userRequest, CheckUserCallback(phone, idNumber))
    }

    override fun recharge(money: String) {
        if(money.isEmpty() || (money.toDoubleOrNull() ?: 0.0) <= 0 || money.toDouble() >= 600) {
            ToastUtils.toast("充值金额需输大于0，小于600")
            return
        }
        val rechargeRequest = CreateRechargeOrderRequest()
        rechargeRequest.phone = phone
        rechargeRequest.iDCard = idCardNumber
        // The amount comes from the argument, not inputAmount, while the coupons come from
        // checkedCoupons.
        rechargeRequest.amount = money.toDouble()
        rechargeRequest.checkFlagOfSubstitute = if(useSubstitute) 1 else 0
        val couponCodes = ArrayList<String>()
        checkedCoupons?.forEach { info ->
            if(info.isSelected) {
                couponCodes.add(info.couponCode)
            }
        }
        rechargeRequest.couponCodes = couponCodes
        CreateRechargeOrderProtocol().request(rechargeRequest, CreateRechargeOrderCallback())
    }

    /**
     * Reloads balance, substitute amount and coupons for the stored identity and clears the typed
     * amount.
     */
    override fun refresh() {
        view.clearAmount()
        requestUserBalance()
        requestSubstituteDetail()
        requestCouponList()
    }

    /**
     * The ID card comes from the driver registration when present, the phone from the session, and
     * the pair is checked without toasts before the saved user list is loaded.
     */
    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        val registerInfo = globalConfig.driverInfo
        if(!NullPointUtils.isEmpty(registerInfo)) {
            idCardNumber = registerInfo.idCardNum
        }
        phone = userInfo.currentUser.mobile
        checkUser(phone, idCardNumber, false)
        val json = AppRegistry.getPreferences().get(R.string.ry_sp_changing_electricity_user, "") as String
        // The stored string is deserialized twice, once to test for null and once to use.
        if(json.isNotEmpty() && SerializeUtils.antiSerialize(json) != null) {
            changingUser = SerializeUtils.antiSerialize(json) as ChangingElectricityUser
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs once per payment hand-off because the flag is cleared right after the alert is
        // shown.
        if (paymentPending) {
            requestUserBalance()
            DialogUtils.showTwoButtonAlert("提示","您是否已成功支付充值金额？","尚未完成支付","已支付成功",context,){
                msg: Any?, position: Int -> onConfirmDialogResult(msg, position)
            }
            paymentPending = false
        }
    }

    /**
     * On success, puts the synced phone and ID into the form and checks them again without toasts,
     * so the usual loading follows.
     */
    inner class SyncUserCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(response: BaseJsonResponse<*>) {
            ToastUtils.toast(response.message)
            syncUserDialog?.dismiss()
            view.fillUser(syncRequest.phoneNumber, syncRequest.IDCard)
            checkUser(syncRequest.phoneNumber, syncRequest.IDCard, false)
        }
    }

    /**
     * A PaymentAmount other than 0.0 goes to the payment mini program with order number and price;
     * 0.0 reloads the data and shows a success alert that leads to the order list.
     */
    inner class CreateRechargeOrderCallback : LoadingProtocolCallback<BaseJsonResponse<CreateRechargeOrderResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<CreateRechargeOrderResponse>) {
            if (data.result.PaymentAmount != 0.0) {
                AppNavigator.launchMiniProgram("src/show/views/Other/Payment/Payment?entrance=rechargeOrder&orderNo=" + data.result.OrderNo + "&price=" + data.result.PaymentAmount)
                // Set after launching payment, so that onResume asks whether the payment went
                // through.
                paymentPending = true
            } else {
                refresh()
                DialogUtils.showSingleButtonAlert(null,"充值成功",context,"确认"){ msg: Any?, position: Int -> onPaidConfirmed(msg, position) }
            }
        }

        private fun onPaidConfirmed(data: Any?, position: Int) {
            openOrderList()
        }
    }

    /**
     * Holds the pair under check so that phone and idCardNumber change only when the server
     * accepts it.
     */
    inner class CheckUserCallback(checkPhone: String, checkIdCard: String) : LoadingProtocolCallback<BaseJsonResponse<*>>() {

        private val checkPhone = checkPhone
        private val checkIdCardNumber = checkIdCard

        override fun onError(error: ErrorMsg?) {
            super.onError(error)
            // The first failure while in state 1 switches to state 2 without a dialog; later
            // failures show the error message in an alert.
            if (viewState == 1) {
                viewState = 2
                view.updateView(viewState)
            } else {
                DialogUtils.showSingleButtonAlert("提示", error?.errMsg, context, "关闭", null)
            }
        }
        /**
         * Stores the checked pair, loads its data and records it at the front of the saved users.
         */
        override fun onSuccess(response: BaseJsonResponse<*>) {
            viewState = 1
            view.updateView(viewState)
            phone = checkPhone
            idCardNumber = checkIdCardNumber
            requestUserBalance()
            requestSubstituteDetail()
            requestCouponList()
            saveChangingUser(ChangingElectricityUser.ChangingElectricityUserInfo(phone, idCardNumber))
        }

        override fun isSilent(): Boolean {
            return false
        }
    }
}
