/*
 * Loads wash orders for one list and applies its filters. Every filter is written into one shared
 * GetWashCarListRequest. setWashType, filterByPlateNo, the date picker callback and onTypeSelected
 * change that request and then call view.startRefresh. The view's refresh listener calls
 * refresh(), which runs requestWashCarList and passes the result back to the view. setWashType
 * reads dateOptions[1], so it must come after onViewCreated has filled that list. For type 0 the
 * filters are reset on every request and the result count is posted on EventBus.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.mvp.presenter

import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request.GetWashCarListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wash.GetWashCarListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.event.UpdatePendingCountEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.mvp.contract.WashCarListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.mvp.contract.WashCarListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.presenter.WashDetailsPresenter
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import app.mvp.view.HostContext
import java.util.Date
import org.greenrobot.eventbus.EventBus

class WashCarListPresenterImpl constructor(
    control: HostContext,
    view: BaseDialogView<*>
) : BasePresenter<WashCarListView>(control, view), WashCarListPresenter {

    /**
     * One request object is reused for every call, so plate and time values persist until they are
     * overwritten or cleared.
     */
    private val request = GetWashCarListRequest()

    /**
     * Filled in onViewCreated with the by-year label at index 0 and the by-month label at index 1;
     * this index equals dateTypeIndex - 1.
     */
    private val dateOptions = ArrayList<String>()

    private var queryType = 0
    /**
     * 1 selects year mode and 2 selects year-month mode. It starts at 2, so the first picker asks
     * for a year and month.
     */
    private var dateTypeIndex = 2

    /**
     * Format used for timeStr. It is only rewritten in showDatePicker, so setWashType, which runs
     * before any picker, always formats with yyyy-MM.
     */
    private var timePattern = "yyyy-MM"

    /**
     * Cached picker; onTypeSelected nulls it so the next showDatePicker rebuilds it for the new
     * mode.
     */
    private var datePicker: DatePickerDialog? = null
    /**
     * Last loaded result, kept so onItemClick can turn a list position into an order number.
     */
    private var washCarList: ArrayList<GetWashCarListResponse>? = null

    override fun showTypeSelector() {
        view.showDateOptions(dateOptions)
    }

    override fun showDatePicker() {
        // The mode and pattern are fixed when the picker is built; reopening a cached picker keeps
        // them.
        if (datePicker == null) {
            val type: DatePickerDialog.DatePickerMode
            when (dateTypeIndex) {
                1 -> {
                    type = DatePickerDialog.DatePickerMode.YEAR
                    timePattern = "yyyy"
                }
                2 -> {
                    type = DatePickerDialog.DatePickerMode.YEAR_MONTH
                    timePattern = "yyyy-MM"
                }
                else -> {
                    // Any other index falls back to year-month but leaves timePattern as it was.
                    type = DatePickerDialog.DatePickerMode.YEAR_MONTH
                }
            }
            // The selectable range runs from 20 years before now to 10 years after.
            val minDate = DateUtils.subtractYears(DateUtils.now(), 20)
            val maxDate = DateUtils.addYears(DateUtils.now(), 10)
            // The callback reads timePattern when a date is picked, stores the formatted value in
            // the request, updates the label and starts a reload.
            datePicker = PickerHelper.createTimePicker(activityContext, "选择日期", minDate, maxDate, type) { date, _ ->
                val time = DateUtils.formatDate(date, timePattern)
                request.timeStr = time
                view.setTimeText(time)
                view.startRefresh()
            }
            // Today is preselected whenever the picker is rebuilt.
            datePicker?.setSelectedDate(DateUtils.now())
        }
        datePicker?.show()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, root: View) {
        super.onViewCreated(savedInstanceState, root)
        // The order matters: onTypeSelected and setWashType index into this list.
        dateOptions.add("按年")
        dateOptions.add("按月")
    }

    override fun onPause() {
        super.onPause()
        view.startRefresh()
    }

    /**
     * 请求洗车列表
     */
    private fun requestWashCarList() {
        // Type 0 ignores the filters: it clears time and plate and sends washOrderStatus 1. Any
        // other type sends status 0 with whatever timeStr and plateNo are currently set.
        if (queryType == 0) {
            request.timeStr = ""
            request.plateNo = ""
            request.washOrderStatus = 1
        } else {
            request.washOrderStatus = 0
        }
        GetWashCarListProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<ArrayList<GetWashCarListResponse>>>() {
            override fun onSuccess(data: BaseJsonResponse<ArrayList<GetWashCarListResponse>>) {
                //更新洗车待完成数标签
                if (queryType == 0) {
                    // Posted only for type 0, carrying the number of returned orders.
                    EventBus.getDefault().post(UpdatePendingCountEvent(data.result.size))
                }
                // Cached before display, so item clicks index the same list the adapter shows.
                washCarList = data.result
                view.showWashCarList(data.result)
            }

        })
    }

    override fun filterByPlateNo(plateNo: String) {
        // Only type 1 filters by plate; type 0 would clear plateNo again on its next request.
        if (queryType == 1) {
            request.plateNo = plateNo
            view.startRefresh()
        }
    }

    override fun refresh() {
        requestWashCarList()
    }

    override fun setWashType(type: Int) {
        queryType = type
        // Type 1 starts filtered to the current month, for example "yyyy-MM" applied to now, with
        // the type label set to by month.
        if (queryType == 1) {
            val now = Date(System.currentTimeMillis())
            val time = DateUtils.formatDate(now, timePattern)
            request.timeStr = time
            view.setTypeText(dateOptions[1])
            view.setTimeText(time)
        }
        // setupList starts the first refresh, so the request must be fully set up before this
        // call.
        view.setupList(queryType)
    }

    override fun onTypeSelected(position: Int) {
        // Picker positions start at 0 while dateTypeIndex starts at 1: position 0 gives 1 (year),
        // position 1 gives 2 (year-month).
        dateTypeIndex = position + 1
        view.setTypeText(dateOptions[position])
        // The cached picker is dropped so it is rebuilt with the new mode. The old timeStr is
        // cleared because it is in the old format. No reload happens until a date is picked.
        datePicker = null
        request.timeStr = ""
        showDatePicker()
    }

    override fun onItemClick(position: Int) {
        // The position is checked against washCarList before indexing; the detail screen receives
        // that row's washOrderNo.
        if (ListUtils.checkPositionRight(position, washCarList)) {
            washCarList?.let {
                val intent = WashDetailsPresenter.navigator.createIntent(activityContext, it[position].washOrderNo)
                activityContext.startActivity(intent)
            }
        }
    }

}
