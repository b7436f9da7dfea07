/*
 * Drives a charge-bill screen for one vehicle and month: it picks a plate number, loads two sets
 * of monthly charge statistics and the bill list from the server, and opens a dialog to add a bill
 * or edit a listed one. A single BillBaseRequest holds the current plate number and month and is
 * sent with every load, so each change to either one is followed by reloadAll. On view creation
 * the month is set to the current one and the plate list is fetched, and the first plate found
 * starts the first reload. Plate changes also arrive as an EventBus SelectCarResultEvent, and each
 * successful submit from the dialog reloads all data.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.AddSingleChargeBillRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.BillBaseRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetBillPlateNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.IsShowCheckServiceRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetBillPlateNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeBillStatOnRyResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeBillStatResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.SelectBillListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.AddSingleChargeBillProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetBillPlateNoListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetChargeBillStatOnRyProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetChargeBillStatProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.IsShowCheckServiceProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.SelectBillListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.UpdateMileageProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AddChargeDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonChargeDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeBillActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.SelectCarResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeOrderView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeStatView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

import app.mvp.view.HostContext
import com.briroria.draritra.android.ry_common.picker_view.TimePicker

import java.util.ArrayList
import java.util.Date

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChargeBillPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<ChargeStatView>(control, view),
    ChargeOrderView {
    /**
     * Last bill list from loadBillList; submitBill reads rows from it by index, so an index from
     * the view must refer to this list. It stays null until the first successful load.
     */
    private var billList: ArrayList<SelectBillListResponse>? = null

    //控制 自定义dialog 的 弹窗
    private var chargeDialog: AddChargeDialog? = null
    /**
     * Charge-time picker for the dialog. It is created lazily and bounded to the month in
     * queryDate.
     */
    private var timePicker: TimePicker? = null
    /**
     * Month picker for the bill query; it is created once and then reused.
     */
    private var datePicker: DatePickerDialog? = null
    /**
     * Shared query state holding plateNo and queryDate. It is the body of all three load requests,
     * and its plateNo is copied into add and update requests.
     */
    private var billRequest: BillBaseRequest = BillBaseRequest()
    /**
     * queryDate holds only year and month; showTimePicker parses it back with the same pattern.
     */
    private var datePattern: String = "yyyy-MM"

    /**
     * Editing a row and filling in a row open the same prefilled dialog; onConfirm then picks the
     * server call.
     */
    override fun onModifyClick(index: Int) {
        submitBill(index)
    }

    override fun openBatteryTesting() {
        AppNavigator.openWebPage(activityContext, WebUrls.batteryTestingUrl)
    }

    override fun onViewCreated(bundle: Bundle?, rootView: View?) {
        super.onViewCreated(bundle, rootView)
        // The default month is the one containing the current time.
        billRequest.queryDate = DateUtils.formatDate(Date(System.currentTimeMillis()), datePattern)
        view.showDate(billRequest.queryDate)
        // Bills are not loaded here; loadPlateNos calls reloadAll only once a plate is known.
        loadPlateNos()
        loadCheckServiceVisibility()
    }

    override fun openCarManagement() {
        // The current plate is passed on and is empty if no plate was loaded.
        activityContext.startActivity(
            CarPlatePresenter.createIntent(activityContext, billRequest.plateNo)
        )
    }

    override fun onFillInClick(index: Int) {
        submitBill(index)
    }

    override fun showMileageHint() {
        // An information dialog with only a confirm button, which dismisses it; onCancel does
        // nothing.
        val dialog = CommonChargeDialog(activityContext)
        dialog.showWithText("提示", "根据充电日志中填入的行驶公里数估算得出", "我知道了", false, object :
            CommonChargeDialog.CommonChargeListener {
            override fun onConfirm() {
                dialog.dismiss()
            }

            override fun onCancel() {
            }
        })
    }

    override fun showAddBillDialog() {
        initChargeDialog()
        // A null bill opens the dialog for a new entry. onConfirm sends the add call unless the
        // request comes back with a positive id or an order number.
        chargeDialog?.bindBill(null)
    }

    override fun showDatePicker() {
        //处理时间选择的弹窗，第一步是默认一个初始时间
        if (datePicker == null) {
            // The selectable range runs from a fixed earliest date up to now in year-month mode,
            // and each choice goes to onDateSelected.
            datePicker = PickerHelper.createTimePicker(
                activityContext, "选择日期",
                DateUtils.parseCalendar("2025-05-01 00:00:00"),
                DateUtils.now(), DatePickerDialog.DatePickerMode.YEAR_MONTH
            ) { date, view -> onDateSelected(date, view) }

            // The current month is preselected only when the picker is built; later shows keep the
            // last choice.
            datePicker?.let { it.setSelectedDate(DateUtils.now()) }
        }

        datePicker?.show()
    }

    override fun openBillAnalysis() {
        // The current month and plate are added as query parameters, so the page shows the same
        // selection as this screen.
        AppNavigator.openWebPage(
            activityContext,
            WebUrls.chargeBillAnalysisUrl + "&date=" + billRequest.queryDate + "&plateNo=" + billRequest.plateNo
        )
    }

    /**
     * Builds a new dialog on every call and stores it in chargeDialog, which onTimeSelected and
     * the submit callbacks use to set the time and to dismiss it.
     */
    private fun initChargeDialog() {
        chargeDialog = AddChargeDialog(activityContext)
        chargeDialog?.let {
            it.setCallback(object : AddChargeDialog.AddChargeCallback {
                override fun onTimeClick() {
                    //打开时间挑选器
                    showTimePicker()
                }

                override fun onConfirm(request: AddSingleChargeBillRequest) {
                    // A positive id or a non-empty order number marks an existing bill. For
                    // example, id 12 with no order number goes to updateMileage, while id 0 with
                    // an empty order number adds a new bill.
                    if (request.id > 0 || !request.orderNo.isNullOrEmpty()) {
                        //更新运营里程
                        updateMileage(request)
                    } else {
                        //添加账单
                        addSingleBill(request)
                    }
                }
            })
        }
    }

    private fun loadCheckServiceVisibility() {
        IsShowCheckServiceProtocol().request(
            IsShowCheckServiceRequest(),
            object : ProtocolCallback<BaseJsonResponse<Boolean>>() {
                override fun onSuccess(response: BaseJsonResponse<Boolean>) {
                    // A null result leaves the detection entry as it is.
                    response.result?.let {
                        view.setDetectionVisible(it)
                    }
                }
            }
        )
    }

    private fun loadPlateNos() {
        GetBillPlateNoListProtocol().request(
            GetBillPlateNoListRequest(),
            object :
                LoadingProtocolCallback<BaseJsonResponse<ArrayList<GetBillPlateNoListResponse>>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // When the load fails, the plate shows empty and no bill data is requested.
                    view.showPlateNo("")
                }

                override fun onSuccess(response: BaseJsonResponse<ArrayList<GetBillPlateNoListResponse>>) {
                    val result = response.result
                    if (!result.isNullOrEmpty()) {
                        // Only the first plate in the returned list is chosen; the user can switch
                        // plates through the SelectCarResultEvent path.
                        billRequest.plateNo = result[0].plateNo
                        view.showPlateNo(billRequest.plateNo)
                        reloadAll()
                    } else {
                        view.showPlateNo("")
                    }
                }
            }
        )
    }

    private fun loadBillList() {
        SelectBillListProtocol()
            .request(
                billRequest,
                object :
                    LoadingProtocolCallback<BaseJsonResponse<ArrayList<SelectBillListResponse>>>() {
                    override fun onSuccess(data: BaseJsonResponse<ArrayList<SelectBillListResponse>>) {
                        // The list is stored even when the result is null, and then submitBill has
                        // no row to open.
                        billList = data.result
                        view.showBillList(data.result)
                    }

                    override fun onError(error: ErrorMsg?) {
                        super.onError(error)
                        // The view is cleared, but billList keeps whatever it held before.
                        view.showBillList(ArrayList())
                    }
                }
            )
    }

    private fun loadChargeStatOnRy() {
        GetChargeBillStatOnRyProtocol()
            .request(
                billRequest,
                object :
                    LoadingProtocolCallback<BaseJsonResponse<GetChargeBillStatOnRyResponse>>() {
                    override fun onSuccess(data: BaseJsonResponse<GetChargeBillStatOnRyResponse>) {
                        data.result?.let {
                            view.showBillStatOnRy(it)
                        }
                    }

                    override fun onError(msg: ErrorMsg?) {
                        super.onError(msg)
                        // A default response is shown on error, so the area is reset rather than
                        // keeping the previous month's figures.
                        view.showBillStatOnRy(GetChargeBillStatOnRyResponse())
                    }
                }
            )
    }

    private fun loadChargeStat() {
        GetChargeBillStatProtocol()
            .request(
                billRequest,
                object :
                    LoadingProtocolCallback<BaseJsonResponse<GetChargeBillStatResponse>>() {
                    override fun onSuccess(response: BaseJsonResponse<GetChargeBillStatResponse>) {
                        response.result?.let {
                            view.showBillStat(it)
                        }
                    }

                    override fun onError(error: ErrorMsg?) {
                        super.onError(error)
                        // Same reset-on-error handling as loadChargeStatOnRy.
                        view.showBillStat(GetChargeBillStatResponse())
                    }
                }
            )
    }

    /**
     * The three requests run independently and all read the shared billRequest, so each one uses
     * the plate and month current at the time of the call.
     */
    private fun reloadAll() {
        loadChargeStat()
        loadChargeStatOnRy()
        loadBillList()
    }

    private fun showTimePicker() {
        // queryDate is parsed with the same year-month pattern as datePattern. The picker bounds
        // are the first and last moments of that month.
        val defaultDate = DateUtils.parseDate(billRequest.queryDate, "yyyy-MM")
        //处理时间选择的弹窗，第一步是默认一个初始时间
        if (timePicker == null) {

            // The picker is built on the month of queryDate. onDateSelected clears it, so it is
            // built again for the newly chosen month.
            timePicker = PickerHelper.createTypedTimePicker(
                activityContext,
                "请选择充电时间",
                DateUtils.parseCalendar(
                    DateUtils.formatMonthStartWithPattern(defaultDate, "yyyy-MM-dd HH:mm:ss")
                ),
                DateUtils.parseCalendar(
                    DateUtils.formatMonthEndWithPattern(defaultDate, "yyyy-MM-dd HH:mm:ss")
                ),
                TimePicker.Type.YEAR_MONTH_DAY_HOUR_MIN
            ) { date, view -> onTimeSelected(date, view) }

            timePicker?.setDate(DateUtils.now())
        }

        timePicker?.let {
            it.show()
        }
    }

    private fun onTimeSelected(date: Date, view: View?) {
        // The picker gives minute precision, so seconds are fixed at zero. A choice of 14:05
        // becomes "… 14:05:00".
        val chargeTime = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm") + ":00"
        chargeDialog?.setTime(chargeTime)
    }

    private fun onDateSelected(date: Date, view: View?) {
        // The new month is written into the shared request before reloadAll, so all three loads
        // and the analysis link use it.
        billRequest.queryDate = DateUtils.formatDate(date, datePattern)
        timePicker = null
        this.view.showDate(billRequest.queryDate)
        reloadAll()
    }

    /**
     * Copies the chosen row into a new request for the dialog. When billList is null or
     * ListUtils.checkPositionRight rejects the index, nothing opens.
     */
    private fun submitBill(index: Int) {
        billList?.let {
            if (ListUtils.checkPositionRight(index, it)) {
                val request = AddSingleChargeBillRequest()
                request.id = it[index].id
                request.orderNo = it[index].orderNo
                request.orderCreateTime = it[index].orderCreateTime
                request.serviceProvider = it[index].serviceProvider
                request.stationName = it[index].stationName
                // The row's power and paid values are converted to Double for the request type.
                request.totalPower = it[index].totalPower.toDouble()
                request.totalPaid = it[index].totalPaid.toDouble()
                request.mileageNum = it[index].mileageNum

                initChargeDialog()
                chargeDialog?.bindBill(request)
            }
        }
    }

    private fun addSingleBill(request: AddSingleChargeBillRequest) {
        // The plate comes from the shared query state at submit time, not from the dialog.
        request.plateNo = billRequest.plateNo
        AddSingleChargeBillProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<Void?>>() {
                // Only success is handled here: show the server message, close the dialog and
                // reload the month's data.
                override fun onSuccess(response: BaseJsonResponse<Void?>) {
                    ToastUtils.toastInCenter(response.message)
                    chargeDialog?.dismiss()
                    reloadAll()
                }
            }
        )
    }

    private fun updateMileage(request: AddSingleChargeBillRequest) {
        // Works like addSingleBill, but the request goes through UpdateMileageProtocol for an
        // existing bill.
        request.plateNo = billRequest.plateNo
        UpdateMileageProtocol()
            .request(
                request,
                object : ProtocolCallback<BaseJsonResponse<Void?>>() {
                    override fun onSuccess(response: BaseJsonResponse<Void?>) {
                        ToastUtils.toastInCenter(response.message)
                        chargeDialog?.dismiss()
                        reloadAll()
                    }
                }
            )
    }

    companion object Navigator {
        /**
         * Builds the Intent that starts ChargeBillActivity.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ChargeBillActivity::class.java)
        }
    }

    /**
     * Delivered on the main thread because the handler updates the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: SelectCarResultEvent) {
        // A null or empty plate becomes "", which shows an empty plate and skips the reload; any
        // other plate triggers reloadAll for the current month.
        billRequest.plateNo = if (event.plateNo.isNullOrEmpty()) "" else event.plateNo
        view.showPlateNo(billRequest.plateNo)

        if (billRequest.plateNo.length > 0) reloadAll()
    }
}
