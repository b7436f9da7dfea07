/*
 * Loads one month's records, plus a summary, for a phone number and ID card. onViewCreated sets
 * the request to the current month, and the date picker replaces the range with the chosen month.
 * refresh clears the list and sends the request in a single call with no paging, and the callback
 * shows the summary and the rows. The request object and the order list are shared by every call
 * and kept for the presenter's lifetime.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.presenter

import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetPageOfPowerConsumptionDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPageOfPowerConsumptionDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPowerConsumptionDetailByMonthResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetPageOfPowerConsumptionDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view.IChangingElectricityOrderPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view.IChangingElectricityOrderView
import app.mvp.view.HostContext
import java.util.Date

class ChangingElectricityOrderPresenter(
    control: HostContext,
    view: BaseDialogView<*>
) : BasePresenter<IChangingElectricityOrderView>(control, view), IChangingElectricityOrderPresenter {

    private val orders = arrayListOf<GetPageOfPowerConsumptionDetailResponse>()
    private val queryRequest = GetPageOfPowerConsumptionDetailRequest()

    /**
     * Built on the first showDatePicker call and reused after that.
     */
    private var dateDialog: DatePickerDialog? = null

    /**
     * Year and month only, for example 2024-03, matching the month-level range the request uses.
     */
    private val pattern = "yyyy-MM"

    fun getOrderList() = orders
    /**
     * Exposes the live request object, so changes made through it affect the next refresh.
     */
    fun getRequest() = queryRequest

    private fun requestPage() {
        GetPageOfPowerConsumptionDetailProtocol().request(
            queryRequest, object :
                ProtocolCallback<BaseJsonResponse<GetPowerConsumptionDetailByMonthResponse>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // Any failure empties the shown list, since there are no earlier pages to
                    // keep.
                    view.clearList()
                }

                override fun onSuccess(data: BaseJsonResponse<GetPowerConsumptionDetailByMonthResponse>) {
                    data.result?.let {
                        view.showSummary(it)
                        // The lambda parameter shadows the field of the same name, so the
                        // qualified name is needed to append to the field instead of the
                        // parameter.
                        it.result?.let { orders ->
                            this@ChangingElectricityOrderPresenter.orders.addAll(orders)
                        }
                    }
                    // Runs even when the response or its rows are null. After a refresh, that
                    // shows the emptied list.
                    view.showList(orders)
                }
            }
        )
    }

    private fun onDatePicked(date: Date, view: View?) {
        queryRequest.startDate = DateUtils.formatMonthStart(date)
        queryRequest.endDate = DateUtils.formatMonthEnd(date)
        // The onDatePicked parameter named view shadows the presenter's view, hence the qualified
        // access here.
        this.view.showDate(DateUtils.formatDate(date, pattern))
        // Asks the view to start a refresh; the dates above must be set first so the new request
        // uses the picked month.
        this.view.startRefresh()
    }

    override fun setQuery(phone: String?, idCard: String?) {
        queryRequest.phone = phone
        queryRequest.iDCard = idCard
    }

    override fun refresh() {
        orders.clear()
        requestPage()
    }

    override fun showDatePicker() {
        // Because the dialog is built once, its bounds run from the first moment of 2024 to the
        // time of this first call, and later calls reuse that fixed range and starting selection.
        if (dateDialog == null) {
            dateDialog = PickerHelper.createTimePicker(
                activityContext, "选择日期",
                DateUtils.parseCalendar("2024-01-01 00:00:00"),
                DateUtils.now(), DatePickerDialog.DatePickerMode.YEAR_MONTH) { date, view ->
                onDatePicked(date, view)
            }
            dateDialog?.setSelectedDate(DateUtils.now())
        }
        dateDialog?.show()
    }

    /**
     * Sets a default range before any refresh so the first load covers the current month.
     */
    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        val date = Date(System.currentTimeMillis())
        queryRequest.startDate = DateUtils.formatMonthStart(date)
        queryRequest.endDate = DateUtils.formatMonthEnd(date)
        this.view.showDate(DateUtils.formatDate(date, pattern))
    }
}
