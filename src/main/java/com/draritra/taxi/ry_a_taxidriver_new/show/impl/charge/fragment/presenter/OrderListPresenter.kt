/*
 * Shows the driver's charging orders for one month and one status, and routes row taps, bill
 * sharing and evaluation to screens, dialogs and network calls. orderRequest holds the single
 * mutable query. onViewCreated sets it to the current month, and the date picker and
 * filterByStatus change it. reloadOrders clears the shared orders list and bumps loadGeneration,
 * so replies to older requests are dropped. EventBus handlers run on the main thread: one triggers
 * refreshes, the other runs the invoicing guide check, which stores a preference flag once the
 * guide is shown.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.presenter

import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ChargeOrderEvaluateRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetChargeOrdersRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetInvoiceOrdersRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ShareBillRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetAllEvaluateSettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrdersResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrdersV2Response
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ChargeOrderEvaluateProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetAllEvaluateSettingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetChargeOrdersProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetInvoiceOrdersProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.ShareBillProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.show.common.EvaluateDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ShareImageDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeChargingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeOrderDetailsPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeOrderInfoPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeStartingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.RefreshListEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.ShowInvoicingGuideEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.OrderListFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view.ChargeOrderListActions
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view.ChargeOrderListView
import com.briroria.draritra.coach.client.lib_net.BaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class OrderListPresenter(control: HostContext, view: BaseDialogView<*>) : BasePresenter<ChargeOrderListView>(control, view),
    ChargeOrderListActions {
    companion object {
        fun createFragment(): OrderListFragment {
            return OrderListFragment()
        }
    }

    /**
     * Each successful load appends to this list, and only reloadOrders clears it. Every row action
     * indexes it by the view's position after a ListUtils bounds check.
     */
    val orders = arrayListOf<GetChargeOrdersResponse>()
    private var datePicker: DatePickerDialog? = null
    /**
     * loadOrders sends this query as it stands, so filters must be written here before a reload.
     */
    val orderRequest = GetChargeOrdersRequest()
    private var evaluateDialog: EvaluateDialog? = null
    /**
     * Year-month pattern for the range label, so a date in March 2024 shows as "2024-03".
     */
    private var datePattern = "yyyy-MM"
    /**
     * loadOrders captures this value before sending. For example, load A captures 3; the user then
     * changes the filter, which makes it 4; A's reply sees 3 != 4 and returns without touching
     * orders.
     */
    private var loadGeneration = 0

    /**
     * The flag is stored as false only when count > 0, before the guide is shown, so later
     * ShowInvoicingGuideEvents skip the query. With a count of 0 nothing is stored, and the next
     * event queries again.
     */
    private fun checkInvoicingGuide() {
        val protocol = GetInvoiceOrdersProtocol()
        val request = GetInvoiceOrdersRequest()
        protocol.request(request, object : ProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(data: BaseJsonResponse<*>) {
                if (data.count > 0) {
                    sharePreference.put(R.string.ry_sp_is_show_invoicing_guide, false)
                    view.showInvoicingGuide()
                }
            }
        })
    }

    /**
     * On success the server message is toasted, the current dialog is dismissed and the view is
     * asked to refresh so the row's evaluation state updates.
     */
    private fun submitEvaluate(request: ChargeOrderEvaluateRequest) {
        val protocol = ChargeOrderEvaluateProtocol()
        protocol.request(request, object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(data: BaseJsonResponse<*>) {
                ToastUtils.toast(data.message)
                evaluateDialog?.dismiss()
                view.refreshOrders()
            }
        })
    }

    /**
     * Each call replaces the stored dialog reference, so submitEvaluate dismisses whichever dialog
     * was created last.
     */
    private fun showEvaluateDialog(response: GetChargeOrderInfoResponse, list: ArrayList<GetAllEvaluateSettingResponse>) {
        evaluateDialog = EvaluateDialog(activityContext, object : EvaluateDialog.EvaluateCallback {
            override fun onSubmit(request: ChargeOrderEvaluateRequest) {
                submitEvaluate(request)
            }
        })
        evaluateDialog?.bindEvaluation(response, list)
    }

    fun loadOrders() {
        val generation = loadGeneration
        val protocol = GetChargeOrdersProtocol()
        protocol.request(orderRequest, object : ProtocolCallback<BaseJsonResponse<GetChargeOrdersV2Response>>() {
            override fun onSuccess(data: BaseJsonResponse<GetChargeOrdersV2Response>) {
                // A reply to a request sent before the latest reloadOrders is stale and must not
                // be appended to the new list.
                if (generation != loadGeneration) {
                    return
                }
                val v2 = data.result
                if (v2 != null) {
                    val list = v2.List
                    if (list != null) {
                        orders.addAll(list)
                    }
                }
                // Called even when the result or its List is null, so the view still reflects the
                // current contents, for example an empty month.
                view.showOrders(orders)
            }

            override fun onError(msg: ErrorMsg) {
                super.onError(msg)
                view.clearOrders()
            }

            // There is no generation check here, so a stale reply also hides the loading
            // indicator.
            override fun onResponse(protocol: BaseProtocol<*>, response: HttpResponse) {
                super.onResponse(protocol, response)
                view.hideLoading()
            }
        })
    }

    /**
     * Asks the server for a share image URL for the row's SysOrderNo. A null result shows nothing.
     */
    override fun shareBill(position: Int) {
        if (!ListUtils.checkPositionRight(position, orders)) {
            return
        }
        val chargeOrderInfo = orders[position]
        val request = ShareBillRequest()
        request.orderNo = chargeOrderInfo.SysOrderNo
        val protocol = ShareBillProtocol()
        protocol.request(request, object : LoadingProtocolCallback<BaseJsonResponse<String>>() {
            override fun onSuccess(data: BaseJsonResponse<String>) {
                val url = data.result
                if (url != null) {
                    ShareImageDialog(activityContext).loadShareImage(url)
                }
            }
        })
    }

    override fun filterByStatus(status: Int) {
        // status 0 means no status filter
        orderRequest.status = if (status == 0) "" else status.toString()
        view.setLoading(true)
        reloadOrders()
    }

    override fun openInvoicingPage() {
        AppNavigator.openWebPage(activityContext, WebUrls.invoiceMultipleUrl)
    }

    override fun reloadOrders() {
        // The generation is bumped before clearing and loading, so in-flight replies are rejected
        // rather than mixed into the new list.
        loadGeneration++
        orders.clear()
        loadOrders()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View) {
        super.onViewCreated(savedInstanceState, view)
        // Defaults the query and the label to the month containing the current time, for example
        // the first to the last day of that month.
        val nowDate = Date(System.currentTimeMillis())
        orderRequest.startDate = DateUtils.formatMonthStart(nowDate)
        orderRequest.endDate = DateUtils.formatMonthEnd(nowDate)
        this.view.showDateRange(DateUtils.formatDate(nowDate, datePattern))
    }

    override fun showDatePicker() {
        // The picker is built once and reused. Its upper bound is the time of first creation, not
        // the time of each show.
        if (datePicker == null) {
            // earliest month that can be picked
            val start = DateUtils.parseCalendar("2023-01-01 00:00:00")
            val end = DateUtils.now()
            // A picked month rewrites both range ends and the label, then asks the view to refresh
            // so the new range is loaded.
            datePicker = PickerHelper.createTimePicker(activityContext, "选择日期", start, end, DatePickerDialog.DatePickerMode.YEAR_MONTH) { date, v ->
                orderRequest.startDate = DateUtils.formatMonthStart(date)
                orderRequest.endDate = DateUtils.formatMonthEnd(date)
                this.view.showDateRange(DateUtils.formatDate(date, datePattern))
                this.view.refreshOrders()
            }
            // The initial selection is set only on creation, so later shows keep whatever the
            // picker last held.
            datePicker?.setSelectedDate(DateUtils.now())
        }
        datePicker?.show()
    }

    /**
     * Copies the list row's fields into an info object. The dialog opens only after the evaluation
     * settings arrive, so a failed settings request shows no dialog.
     */
    override fun evaluateOrder(position: Int) {
        if (!ListUtils.checkPositionRight(position, orders)) {
            return
        }
        val chargeOrderInfo = orders[position]
        val orderInfo = GetChargeOrderInfoResponse()
        orderInfo.sysOrderNo = chargeOrderInfo.SysOrderNo
        orderInfo.evaluateFlag = chargeOrderInfo.EvaluateFlag
        orderInfo.scoring = chargeOrderInfo.Scoring.toFloat()
        orderInfo.valOfComplaint = chargeOrderInfo.ValOfComplaint
        orderInfo.contentOfComplaint = chargeOrderInfo.ContentOfComplaint
        val protocol = GetAllEvaluateSettingProtocol()
        protocol.request(object : LoadingProtocolCallback<BaseJsonResponse<ArrayList<GetAllEvaluateSettingResponse>>>() {
            override fun onSuccess(data: BaseJsonResponse<ArrayList<GetAllEvaluateSettingResponse>>) {
                showEvaluateDialog(orderInfo, data.result)
            }
        })
    }

    override fun onItemClick(position: Int) {
        if (!ListUtils.checkPositionRight(position, orders)) {
            return
        }
        val orderInfo = orders[position]
        // This case takes priority over the status mapping below. Status 5 with IncrementType 1
        // opens the info page, while status 5 with any other IncrementType falls through to the
        // details page.
        if (orderInfo.OrderStatus == 5 && orderInfo.IncrementType == 1) {
            activityContext.startActivity(ChargeOrderInfoPresenter.createIntent(activityContext, orderInfo.SysOrderNo))
            return
        }
        // Statuses outside 0 to 5 open nothing.
        when (orderInfo.OrderStatus) {
            1 -> activityContext.startActivity(ChargeStartingPresenter.PendingOrderDetailRouter.createIntent(activityContext, orderInfo.SysOrderNo))
            2 -> activityContext.startActivity(ChargeChargingPresenter.ChargeDetailLauncher.createIntent(activityContext, orderInfo.SysOrderNo))
            0 -> activityContext.startActivity(ChargePresenter.createIntent(activityContext, orderInfo.SysOrderNo))
            3, 4, 5 -> activityContext.startActivity(ChargeOrderDetailsPresenter.FACTORY.createIntent(activityContext, orderInfo.SysOrderNo, false))
        }
    }

    /**
     * Only type 1 is handled. With a status set, the list refreshes only if it matches the current
     * filter, and the view is then switched to that status. For example, filter "2" and event "3"
     * switch the view to "3" without refreshing here. An empty status always refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: RefreshListEvent) {
        val eventType = event.type
        if (eventType == 1) {
            if (event.status.isNotEmpty()) {
                if (orderRequest.status == event.status) {
                    view.refreshOrders()
                }
                view.showStatusFilter(event.status)
            } else {
                view.refreshOrders()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ShowInvoicingGuideEvent) {
        // Defaults to true, so the first event queries. Once the guide has been shown the flag is
        // false and events are ignored.
        val isShow = sharePreference.get(R.string.ry_sp_is_show_invoicing_guide, true) as Boolean
        if (isShow) {
            checkInvoicingGuide()
        }
    }
}
