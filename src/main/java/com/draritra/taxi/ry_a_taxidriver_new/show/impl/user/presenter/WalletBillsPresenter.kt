/*
 * Drives a wallet bill list with date-range, bill-type and paging filters, plus a wallet balance
 * and a tips dialog. onViewCreated must run first: it fills timeTypes and sets a default 7-day
 * range. selectTimeType, the month/year dialog and the range calendar each rewrite the shared
 * request's dates and ask the view to refresh. refresh resets bills and pageNo and then fires the
 * bills summary and balance requests; loadMore raises the page. Each summary response is flattened
 * into date header rows and detail rows in bills, which onItemClick then indexes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.github.gzuliyujiang.calendarpicker.CalendarPicker
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletBalanceRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiWalletBillsSummaryRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BillDateSummaries
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BillItem
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletBalanceResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletBillsSummaryResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TaxiWalletBalanceProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.TaxiWalletBillsSummaryProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog.DatePickerMode
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.WalletActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SwitchView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.WalletView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import java.util.Calendar
import java.util.Date

/**
 * Reuses one summary request for all filters and pages, and accumulates rows across pages in bills
 * until refresh clears them.
 */
class WalletBillsPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<WalletView>(control, view), SwitchView {
    /**
     * Index into timeTypes, set in selectTimeType: 0 is last 7 days, 1 last 30 days, 2 month, 3
     * year and 4 custom range. It decides which picker showDatePicker opens and how onDatePicked
     * sets the range.
     */
    private var pickerType = 0
    /**
     * Built lazily by showDatePicker and then reused. selectTimeType sets it to null, so the next
     * open builds a dialog whose mode matches the new type.
     */
    private var pickerDialog: DatePickerDialog? = null
    /**
     * Current custom range, kept so showRangePicker reopens with it preselected. It is set by type
     * 4 in selectTimeType and by the range listener.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Every bills summary call sends this one object. Dates, billType and pageNo are changed in
     * place, so each refresh carries all current filters together.
     */
    private var request = TaxiWalletBillsSummaryRequest()
    /**
     * Display-ordered rows: one type 0 row per date, followed by that date's type 1 detail rows.
     * onItemClick indexes it directly with the adapter position.
     */
    private var bills = arrayListOf<BillItem>()
    private val timeTypes = arrayListOf<String>()
    /**
     * Pattern for the showTime label in onDatePicked, and for the request dates written by the
     * range listener. selectTimeType and showDatePicker set it to match the type.
     */
    private var datePattern ="yyyy-MM"
    private var tips ="";

    override fun selectTimeType(position: Int) {
        pickerType = position
        pickerDialog = null
        // Indexes timeTypes, filled in onViewCreated. A position outside 0..4 or a call before that
        // throws.
        view.showTimeType(timeTypes[pickerType])
        when (pickerType) {
            0 -> {
                selectLast7Days()
                view.showTime("全部")
                view.startRefresh()
            }

            1 -> {
                selectLast30Days()
                view.showTime("全部")
                view.startRefresh()
            }

            2 -> {
                datePattern ="yyyy-MM"
                // The month type starts on the current month, from its first to its last day,
                // labelled as yyyy-MM.
                request.startDate = DateUtils.formatMonthStart(Date(System.currentTimeMillis()))
                request.endDate = DateUtils.formatMonthEnd(Date(System.currentTimeMillis()))
                view.showTime(DateUtils.formatDate(Date(System.currentTimeMillis()),datePattern))
            }

            3 -> {
                datePattern="yyyy"
                request.startDate = DateUtils.formatYearStart(Date(System.currentTimeMillis()))
                request.endDate = DateUtils.formatYearEnd(Date(System.currentTimeMillis()))
                view.showTime(DateUtils.formatDate(Date(System.currentTimeMillis()),datePattern))
            }

            4 -> {
                datePattern="yyyy-MM-dd"
                request.startDate = DateUtils.formatMonthStart(Date(System.currentTimeMillis()))
                // The custom type defaults to the start of this month through today. The parsed
                // start and end seed the range calendar's preselection.
                request.endDate = DateUtils.formatCalendar(DateUtils.now(),datePattern)
                startDate= DateUtils.parseDate(request.startDate,datePattern)
                endDate= DateUtils.parseDate(request.endDate,datePattern)
                view.showTime(DateUtils.reformat(request.startDate,datePattern,"MM-dd")+"至"+DateUtils.reformat(request.endDate,datePattern,"MM-dd"))
            }
        }
        view.startRefresh()
    }

    override fun openAlipayWithdraw() {
        // Each withdraw entry opens the same screen through WithdrawPresenter.createIntent, each
        // with its own mode number: 3 here, 1 for rent payment and 2 for card withdraw.
        context.startActivity(WithdrawPresenter.createIntent(context, 3))
    }

    override fun openTimeTypePicker() {
        view.showTimeTypePicker(timeTypes)
    }

    override fun showDatePicker() {
        // The custom type uses the range calendar. Every other type uses the cached single-date
        // dialog.
        if(pickerType==4){
            showRangePicker()
        }else {
            if(pickerDialog  == null) {
                // For types 0 and 1 no branch below matches, so the dialog stays in YEAR_MONTH
                // mode and datePattern is left unchanged.
                var mode: DatePickerMode = DatePickerMode.YEAR_MONTH
                when (pickerType) {
                    2 -> {
                        datePattern = "yyyy-MM"
                        mode = DatePickerMode.YEAR_MONTH
                    }

                    3 -> {
                        datePattern = "yyyy"
                        mode = DatePickerMode.YEAR
                    }
                }
                // Dates from ten years back up to today can be picked.
                var minDate = DateUtils.subtractYears(DateUtils.now(), 10)
                var default = DateUtils.now()
                pickerDialog = PickerHelper.createTimePicker(
                    context,
                    "选择日期",
                    minDate,
                    default,
                    mode
                ) { date, pickedView -> onDatePicked(date, pickedView) }
                // Each newly built dialog opens on today, not on the previously picked date.
                pickerDialog?.setSelectedDate(DateUtils.now())
            }
            pickerDialog?.show()
        }
    }
    /**选择一周时间*/
    private fun selectLast7Days() {
        val last7Days =
            DateUtils.formatCalendar(
                DateUtils.daysAgo(7),
                "yyyy-MM-dd"
            )
        val todayDate =
            DateUtils.formatCalendar(
                DateUtils.now(),
                "yyyy-MM-dd"
            )
        request.startDate = last7Days
        request.endDate = todayDate
    }

    /**选择最近一个月*/
    private fun selectLast30Days() {
        val last30Days =
            DateUtils.formatCalendar(
                DateUtils.daysAgo(30),
                "yyyy-MM-dd"
            )
        val todayDate =
            DateUtils.formatCalendar(
                DateUtils.now(),
                "yyyy-MM-dd"
            )
        request.startDate = last30Days
        request.endDate = todayDate
    }

    private fun onDatePicked(date: Date, pickedView: View) {
        // Only the month and year types rewrite the request range, spanning the whole month or
        // year that contains the picked date.
        when (pickerType) {
            2 -> {
                request.startDate = DateUtils.formatMonthStart(date)
                request.endDate = DateUtils.formatMonthEnd(date)
            }

            3 -> {
                request.startDate = DateUtils.formatYearStart(date)
                request.endDate = DateUtils.formatYearEnd(date)
            }
        }
        // The label and the refresh happen for every type. The label uses the datePattern that was
        // set when the dialog was built.
        view.showTime(DateUtils.formatDate(date,datePattern))
        view.startRefresh()
    }
    /** 显示日期选择控件*/
    private fun showRangePicker() {
        // The presenter's context must be an Activity; any other Context fails this cast.
        val picker = CalendarPicker(context as Activity)
        // 日期区间限制
        picker.L(
            DateUtils.parseDate("2023-12-01","yyyy-MM-dd"),
            Calendar.getInstance().time
        )

        // 日期样式定制
        picker.setColorScheme(
            ColorScheme()
                .daySelectBackgroundColor(
                    context.resources.getColor(
                        R.color.ry_primary_color
                    )
                )
                .dayStressTextColor(
                    context.resources.getColor(
                        R.color.ry_color_EFA11F_ff
                    )
                )
        )

        picker.M(startDate, endDate)
        // The callback parameters shadow the fields, hence the explicit this. The request gets
        // both ends in yyyy-MM-dd, because selectTimeType set that pattern for type 4; the label
        // shows them as MM-dd joined by 至.
        picker.setOnRangeDatePickListener { startDate, endDate ->
            this.startDate = startDate
            this.endDate = endDate
            request.startDate = DateUtils.formatDate(startDate,datePattern)
            request.endDate = DateUtils.formatDate(endDate,datePattern)
            view.showTime(DateUtils.reformat(request.startDate,datePattern,"MM-dd")+"至"+DateUtils.reformat(request.endDate,datePattern,"MM-dd"))
            view.startRefresh()
        }
        picker.show()
    }

    /**
     * 计算结果列表中日数据个数。
     */
    private fun sumDailyItems(list: ArrayList<BillDateSummaries>): Int {
        // Counts detail entries across one response page and skips dates whose list is null. For
        // example, three dates with 5, 8 and 4 entries give 17.
        var sum = 0
        for (billDateSummaries in list) {
            billDateSummaries.dailyList?.let {
                if (!it.isEmpty()) {
                    sum += it.size
                }
            }
        }
        return sum
    }
    /** 请求余额以及 tips*/
    private fun requestBalance() {
        // This local request shadows the summary request field; the balance call sends no filters.
        val request =
            TaxiWalletBalanceRequest()
        // There is no onError override here, so a failed call leaves the shown balance and the
        // stored tips unchanged.
        TaxiWalletBalanceProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<TaxiWalletBalanceResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<TaxiWalletBalanceResponse>) {
                data.result?.let {
                    // Kept for showTips. Until a balance response with a result arrives, tips
                    // stays empty and no dialog is shown.
                    this@WalletBillsPresenter.tips = it.tips
                    view.showWalletBalance(it)
                }
            }
        })
    }

    private fun requestBillsSummary() {
        TaxiWalletBillsSummaryProtocol().request(request, object :
            ProtocolCallback<BaseJsonResponse<TaxiWalletBillsSummaryResponse>>() {
            // On failure the total is reset, loading hidden and a later page number stepped back,
            // so the same page is asked for again. Rows already in bills stay.
            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                // Page 3 becomes 2, so the next loadMore raises it back to 3; page 1 stays at 1.
                if (request.pageNo > 1) request.pageNo--
                view.showWalletTitle("合计0")
                view.clearWalletBills()
            }
            override fun onSuccess(data: BaseJsonResponse<TaxiWalletBillsSummaryResponse>) {
                // The title is reset first, so a response with a null result still reads 合计0. In
                // that case the list is not redrawn.
                view.showWalletTitle("合计0")
                data.result?.let { result ->
                    view.showWalletTitle("合计${result.totalAmountText}")
                    result.billDateSummaries?.let {
                        appendSummaries(it)
                        // A page with fewer than 20 detail entries is treated as the last one; the
                        // 17 from the example above would call showNoMore. A null
                        // billDateSummaries skips this check.
                        if (sumDailyItems(it) < 20) {
                            view.showNoMore()
                        }
                    }
                    view.showWalletBills(bills)
                }
            }
        })
    }

    /** 按日期展开追加到列表：类型 0 为日期汇总项，类型 1 为当日明细项 */
    fun appendSummaries(summaries: ArrayList<BillDateSummaries>) {
        for (summary in summaries) {
            // A header is added only when the date differs from the last row's date. If a page
            // starts with the date the previous page ended on, its entries go under the existing
            // header, and that page's dateTotalAmountText for the date is not applied.
            if (bills.isEmpty() || bills[bills.size - 1].billDate != summary.billDate) {
                val billItem = BillItem(0)
                billItem.billDate = summary.billDate
                billItem.dateTotalAmountText = summary.dateTotalAmountText
                bills.add(billItem)
                // A date with a null dailyList still gets its header row, but no detail rows.
                val dailyList = summary.dailyList ?: continue
                for (daily in dailyList) {
                    val item = BillItem(1)
                    item.billDate = summary.billDate
                    item.dailyList = daily
                    bills.add(item)
                }
            } else {
                val dailyList = summary.dailyList ?: continue
                for (daily in dailyList) {
                    val item = BillItem(1)
                    item.billDate = summary.billDate
                    item.dailyList = daily
                    bills.add(item)
                }
            }
        }
    }

    override fun onItemClick(position: Int) {
        // Out-of-range positions are ignored. Only rows with a non-null dailyList open the detail
        // screen by billId, and appendSummaries assigns dailyList only to type 1 rows.
        if (ListUtils.checkPositionRight(position, bills)) {
            val billClass = bills[position].dailyList
            billClass?.let {
                context.startActivity(
                    BillDetailPresenter.createIntent(
                        context,
                        it.billId
                    )
                )
            }
        }
    }

    override fun openRentPayment() {
        context.startActivity(WithdrawPresenter.createIntent(context, 1))
    }

    override fun openCardWithdraw() {
        context.startActivity(WithdrawPresenter.createIntent(context, 2))
    }

    override fun showTips() {
            // Nothing is shown until requestBalance has stored non-empty tips.
            if(tips.isNotEmpty()){
                val dialog = CommonDialog(context)
                dialog.showWithButtons(
                    "提示",
                    tips,
                    null,
                    "好的",
                    false,
                    object : CommonDialog.CommonDialogListener {
                        override fun onConfirm() {
                            dialog.dismiss()
                        }

                        override fun onCancel() {}
                    }
                )
        }
    }

    override fun openProblemBills() {
        context.startActivity(ProblemBillPresenter.createIntent(context))
    }

    override fun onResume() {
        // This runs on every resume, not only the first, so coming back from the detail or
        // withdraw screens asks the view to refresh again.
        super.onResume()
        view.startRefresh()
    }

    override fun refresh() {
        // Clearing first matters: appendSummaries appends to whatever is already in bills, so the
        // old rows would otherwise stay above page 1.
        bills.clear()
        request.pageNo = 1
        requestBillsSummary()
        // The balance request runs alongside the summary request, and neither waits for the other.
        requestBalance()
    }

    override fun loadMore() {
        // The page is raised before sending; onError lowers it again if the call fails.
        request.pageNo++
        requestBillsSummary()
    }

    override fun onViewCreated(bundle: Bundle?, rootView: View?) {
        super.onViewCreated(bundle, rootView)
        // This order fixes the pickerType values 0..4 used in selectTimeType and showDatePicker.
        timeTypes.add("近7天")
        timeTypes.add("近30天")
        timeTypes.add("月度")
        timeTypes.add("年度")
        timeTypes.add("自定义时间")
        view.showTimeType(timeTypes[0])
        // Sets the 7-day range without sending a request. Loading starts with refresh.
        selectLast7Days()
        view.showTime("全部")
    }

    override fun selectBillType(index: Int) {
        // Index 3 sends -1, and the other indexes shift by one, so 0, 1 and 2 send 1, 2 and 3.
        // refresh then restarts from page 1 with a cleared list.
        if (index == 3) {
            request.billType = -1
        } else {
            request.billType = index + 1
        }
        refresh()
    }

    companion object Navigator {
        /**
         * Builds the Intent that opens WalletActivity.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, WalletActivity::class.java)
        }
    }
}
