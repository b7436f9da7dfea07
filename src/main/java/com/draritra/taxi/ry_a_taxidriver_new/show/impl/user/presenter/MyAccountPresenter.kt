/*
 * Shows the user's income details for a chosen month or year, loaded page by page. onViewCreated
 * fills the two time types and sets the request range to the current month. refresh and loadMore
 * set incomeRequest.pageNo and call requestIncomeDetails, which appends each page to incomeList.
 * selectTimeType switches between month (index 0) and year (index 1), clears the range, drops the
 * cached picker and opens a new one. The picker's callback writes the new range and label, then
 * calls view.startRefresh. incomeRequest, selectedTypeIndex and pattern are shared by all of these
 * steps.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AccountIncomeDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AccountIncomeDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.IncomeDetailList
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AccountIncomeDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.MyAccountActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.IncomeDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.OptionView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import java.util.Date

class MyAccountPresenter(control: HostContext, view: BaseDialogView<*>) :
    BasePresenter<IncomeDetailView>(control, view), OptionView {
    /**
     * Built once per type. Set back to null in selectTimeType, so it is rebuilt with the new
     * mode.
     */
    private var datePicker: DatePickerDialog? = null
    /**
     * Index into mTimeTypeList, where 0 means month and 1 means year. It picks the picker mode,
     * the label pattern and how a picked date becomes a range.
     */
    private var selectedTypeIndex = 0
    /**
     * One request object is reused for every page, and its pageNo and time range hold the paging
     * and filter state.
     */
    private var incomeRequest = AccountIncomeDetailRequest()
    private var incomeList = ArrayList<IncomeDetailList>()
    private val mTimeTypeList = ArrayList<String>()
    /**
     * The label format is reassigned only when showDatePicker builds a new picker, so it follows
     * selectedTypeIndex from then on.
     */
    private var pattern = "yyyy-MM"

    companion object Navigator {
        fun createIntent(context: Context?) = Intent(context, MyAccountActivity::class.java)
    }

    private fun requestIncomeDetails() {
        AccountIncomeDetailProtocol().request(
            incomeRequest, object :
                ProtocolCallback<BaseJsonResponse<AccountIncomeDetailResponse?>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // On error the loading state is hidden and a later page number is stepped
                    // back, so the same page is asked for again; items already loaded stay.
                    if (incomeRequest.pageNo > 1) {
                        incomeRequest.pageNo = incomeRequest.pageNo - 1
                    }
                    view.clearIncome()
                }

                override fun onSuccess(data: BaseJsonResponse<AccountIncomeDetailResponse?>) {
                    data.result?.let {
                        view.showIncomeDetail(it)
                        // Appends to earlier pages; refresh clears the list.
                        incomeList.addAll(it.incomeDetailList)
                        view.showIncomeList(incomeList)
                        // a page shorter than 20 items is the last one
                        if (it.incomeDetailList.size < 20) {
                            view.showNoMore()
                        }
                    }
                }
            }
        )
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // The order of these adds fixes the index meaning: position 0 is "月度" and position 1 is
        // "年度", matching the branches on selectedTypeIndex.
        mTimeTypeList.add("月度")
        mTimeTypeList.add("年度")
        this.view.showTimeType(mTimeTypeList[0])
        // The starting range runs from the start to the end of the current month, which matches
        // index 0 and the "yyyy-MM" label.
        incomeRequest.incomeTimeStart = DateUtils.formatMonthStart(Date(System.currentTimeMillis()))
        incomeRequest.incomeTimeEnd = DateUtils.formatMonthEnd(Date(System.currentTimeMillis()))
        this.view.showTime(
            DateUtils.formatDate(
                Date(System.currentTimeMillis()),
                pattern
            )
        )
    }

    override fun refresh() {
        incomeList.clear()
        incomeRequest.pageNo = 1
        requestIncomeDetails()
    }

    override fun loadMore() {
        // For example, after refresh sets page 1, two loadMore calls ask for page 3. If that
        // request fails, onError steps back to page 2.
        incomeRequest.pageNo = incomeRequest.pageNo + 1
        requestIncomeDetails()
    }

    override fun showDatePicker() {
        // The picker is built lazily and reused until selectTimeType sets it back to null.
        if (datePicker == null) {
            // This default also covers index values other than 0 and 1, which leave pattern
            // unchanged.
            var pickerMode = DatePickerDialog.DatePickerMode.YEAR_MONTH
            when (selectedTypeIndex) {
                0 -> {
                    pickerMode = DatePickerDialog.DatePickerMode.YEAR_MONTH
                    pattern = "yyyy-MM"
                }
                1 -> {
                    pickerMode = DatePickerDialog.DatePickerMode.YEAR
                    pattern = "yyyy"
                }
            }

            // Dates can be picked from ten years before now to twenty years after.
            datePicker = PickerHelper.createTimePicker(
                activityContext,
                "选择日期",
                DateUtils.subtractYears(DateUtils.now(), 10),
                DateUtils.addYears(DateUtils.now(), 20),
                pickerMode
            ) { date, _ ->
                when (selectedTypeIndex) {
                    // The callback reads selectedTypeIndex when a date is picked, not when the
                    // picker is built. Because selectTimeType rebuilds the picker on every change,
                    // the mode and the branch agree.
                    0 -> {
                        incomeRequest.incomeTimeStart = DateUtils.formatMonthStart(date)
                        incomeRequest.incomeTimeEnd = DateUtils.formatMonthEnd(date)
                    }
                    1 -> {
                        incomeRequest.incomeTimeStart = DateUtils.formatYearStart(date)
                        incomeRequest.incomeTimeEnd = DateUtils.formatYearEnd(date)
                    }
                }
                // The label uses the pattern set when this picker was built, so in year mode only
                // the year is shown.
                view.showTime(DateUtils.formatDate(date, pattern))
                view.startRefresh()
            }
            // Today is preselected each time a new picker is built.
            datePicker?.setSelectedDate(DateUtils.now())
        }
        datePicker?.show()
    }

    override fun closePage() {
        finish()
    }

    override fun selectTimeType(position: Int) {
        selectedTypeIndex = position
        // Dropping the picker makes the next showDatePicker build one in the mode for the new
        // index.
        datePicker = null
        // The range stays empty until a date is picked, so a refresh in between sends empty start
        // and end values.
        incomeRequest.incomeTimeStart = ""
        incomeRequest.incomeTimeEnd = ""
        view.showTimeType(mTimeTypeList[position])
        view.showTime("请选择日期")
        // The picker opens right away so the user can pick a date in the new mode.
        showDatePicker()
    }

    override fun openTimeTypePicker() {
        view.showTimeTypePicker(mTimeTypeList)
    }
}
