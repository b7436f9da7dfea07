/*
 * Drives the online car wallet bill screen by holding one mutable list query (time range, action
 * type, page number) and feeding its results to the view. The view's callbacks change the time
 * type, date range or action type, rewrite that shared request, and then ask for a refresh. A
 * refresh resets paging and loads two things side by side: the bill list and the wallet balance.
 * Bill pages are flattened into date-header rows and entry rows that pile up across pages in one
 * list. The wallet response keeps the status that gates withdrawal and the tip text shown on
 * demand.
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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OnlineCarSharingDetailListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OnlineCarWalletBalanceRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarBillDateSummaries
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarBillItem
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarSharingDetailListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarWalletBalanceResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.OnlineCarSharingDetailListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.OnlineCarWalletBalanceProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.OnlineCarWalletActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.OnlineCarWalletView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import java.util.Calendar
import java.util.Date

/**
 * Presenter that answers the list view callbacks; all state lives in its fields and is changed
 * only from these callbacks and the network responses.
 */
class OnlineCarBillPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<OnlineCarWalletView>(control, view), ListView2 {

    /**
     * 时间的类型
     */
    private var timeType: Int = 0

    /**
     * Built lazily in showTimePicker with a mode that depends on timeType, then reused until
     * selectTimeType clears it.
     */
    private var picker: DatePickerDialog? = null
    /**
     * Custom range bounds: seeded when type 4 is chosen, replaced by onRangeSelected, and handed
     * back to the calendar picker each time it opens.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    // 钱包状态
    private var walletStatus = 0

    /**
     * 查询条件
     */
    private var request = OnlineCarSharingDetailListRequest()

    /**
     * 列表信息
     */
    private var bills = ArrayList<OnlineCarBillItem>()

    /**
     * Index order must match the timeType values handled in selectTimeType and showTimePicker: 0
     * last 7 days, 1 last 30, 2 month, 3 year, 4 custom.
     */
    private val timeTypeList = ArrayList<String>()

    /**
     * 时间格式
     */
    private var pattern = "yyyy-MM"


    /**
     * 钱包提示
     */
    private var tips = ""

    /**
     * Fills the time type labels here rather than at declaration, then starts on index 0.
     */
    override fun onViewCreated(saveBundle: Bundle?, view: View?) {
        super.onViewCreated(saveBundle, view)
        timeTypeList.add("近7天")
        timeTypeList.add("近30天")
        timeTypeList.add("月度")
        timeTypeList.add("年度")
        timeTypeList.add("自定义时间")
        this.view.showTimeType(timeTypeList[0])
        // Sets the request range so that it matches the 7-day label just shown before the first
        // refresh sends it.
        setRangeLast7Days()
        this.view.showTime("全部")
    }

    /**
     * Clears the rows and restarts at page 1 so appendBills builds from empty; the two loads run
     * independently and their order does not matter.
     */
    override fun refresh() {
        bills.clear()
        request.pageNo = 1
        // 加载账单信息
        loadBillList()
        // 加载钱包信息
        loadWalletBalance()
    }

    /**
     * Advances the page before sending; loadBillList's error path steps it back so a retry asks
     * for the same page.
     */
    override fun loadMore() {
        request.pageNo += 1
        loadBillList()
    }

    /**
     * Maps the tapped position to the request value: position 0 becomes 1, position 1 becomes 2,
     * position 2 becomes 0, and any other position p becomes p+1 (for example 3 becomes 4).
     */
    override fun selectActionType(which: Int) {
        // 选项位置转换为请求的类型值
        request.actionType = if (which == 2) 0 else (which + 1)
        refresh()
    }

    /**
     * The position is checked against the flattened rows, so it indexes headers and entries alike;
     * only rows with a dailyList set, which appendBills does for type 1 rows, open the details
     * screen.
     */
    override fun onItemClick(which: Int) {
        if (ListUtils.checkPositionRight(which, bills)) {
            val listData = bills[which].dailyList
            if (listData != null) {
                activityContext.startActivity(OnlineCarBillDetailsPresenter.createIntent(activityContext, listData))
            }
        }
    }

    override fun openProblemBills() {
        activityContext.startActivity(OnlineCarSharingProblemBillListPresenter.createIntent(activityContext))
    }

    /**
     * walletStatus starts at 0 and changes only when a balance response arrives, so withdrawal
     * stays blocked until then.
     */
    override fun openWithdrawal() {
        // 提现点击
        if (walletStatus == 0) {
            ToastUtils.toast("金额已冻结")
        } else {
            activityContext.startActivity(OnlineCarWithdrawalPresenter.createIntent(activityContext))
        }
    }

    /**
     * tips stays empty until a balance response with a result sets it, so before that this does
     * nothing.
     */
    override fun showTips() {
        if (tips.isNotEmpty()) {
            val dialog = CommonDialog(activityContext)
            dialog.showWithButtons("提示", tips, null, "好的", false, object : CommonDialog.CommonDialogListener {
                override fun onConfirm() {
                    dialog.dismiss()
                }

                override fun onCancel() {}
            })
        }
    }

    /**
     * Type 4 opens a fresh calendar range picker on every call; the other types reuse the cached
     * picker.
     */
    override fun showTimePicker() {
        // 选择时间
        if (timeType == 4) {
            // 自定义时间
            showDatePicker()
            return
        } else {
            if (picker == null) {
                // Month mode is the default, so types 0 and 1 also get a year-month picker, and
                // for them the pattern is left unchanged.
                var mode = DatePickerDialog.DatePickerMode.YEAR_MONTH
                if (timeType == 2) {
                    mode = DatePickerDialog.DatePickerMode.YEAR_MONTH
                    pattern = "yyyy-MM"
                } else if (timeType == 3) {
                    mode = DatePickerDialog.DatePickerMode.YEAR
                    pattern = "yyyy"
                }
                // Selectable range runs from ten years ago up to now.
                val startCalendar = DateUtils.subtractYears(DateUtils.now(), 10)
                val currentCalendar = DateUtils.now()
                picker = PickerHelper.createTimePicker(activityContext, "选择日期", startCalendar, currentCalendar, mode) { date, view ->
                    this.onDateSelected(
                        date,
                        view
                    )
                }
                picker?.setSelectedDate(DateUtils.now())
            }
            picker?.show()
        }
    }

    /**
     * Rewrites request.startTime and request.endTime for the chosen type: rolling 7 or 30 days,
     * the current month, the current year, or a custom range from the start of the month to today.
     */
    override fun selectTimeType(which: Int) {
        timeType = which
        // Drops the cached picker so the next showTimePicker builds one whose mode matches the new
        // time type.
        picker = null
        view.showTimeType(timeTypeList[which])
        when (timeType) {
            0 -> {
                setRangeLast7Days()
                view.showTime("全部")
                view.startRefresh()
            }

            1 -> {
                setRangeLast30Days()
                view.showTime("全部")
                view.startRefresh()
            }

            2 -> {
                pattern = "yyyy-MM"
                request.startTime = DateUtils.formatMonthStart(Date(System.currentTimeMillis()))
                request.endTime = DateUtils.formatMonthEnd(Date(System.currentTimeMillis()))
                val currentTime = DateUtils.formatDate(Date(System.currentTimeMillis()), pattern)
                view.showTime(currentTime)
            }

            3 -> {
                pattern = "yyyy"
                request.startTime = DateUtils.formatYearStart(Date(System.currentTimeMillis()))
                request.endTime = DateUtils.formatYearEnd(Date(System.currentTimeMillis()))
                val currentTime = DateUtils.formatDate(Date(System.currentTimeMillis()), pattern)
                view.showTime(currentTime)
            }

            4 -> {
                pattern = "yyyy-MM-dd"
                request.startTime = DateUtils.formatMonthStart(Date(System.currentTimeMillis()))
                // Both ends are parsed back into startDate and endDate so showDatePicker has a
                // range to pass to the calendar.
                request.endTime = DateUtils.formatCalendar(DateUtils.now(), pattern)
                startDate = DateUtils.parseDate(request.startTime, pattern)
                endDate = DateUtils.parseDate(request.endTime, pattern)
                val startStr = DateUtils.reformat(request.startTime, pattern, "MM-dd")
                val endStr = DateUtils.reformat(request.endTime, pattern, "MM-dd")
                val betweenString = "$startStr" + "至" + "$endStr"
                this.view.showTime(betweenString)
            }
        }
        this.view.startRefresh()
    }

    override fun openTimeTypePicker() {
        view.showTimeTypePicker(timeTypeList)
    }

    /**
     * Asks the view to refresh each time the screen resumes, so the list and balance are reloaded.
     */
    override fun onResume() {
        super.onResume()
        view.startRefresh()
    }

    /**
     * 加载账单列表
     */
    private fun loadBillList() {
        // Sends the shared request as it stands, with the current page, time range and action
        // type.
        OnlineCarSharingDetailListProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<OnlineCarSharingDetailListResponse>>() {
            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                if (request.pageNo > 1) {
                    request.pageNo -= 1
                }
                // On error the total shows zero and the view list is cleared, while bills keeps
                // the rows already loaded.
                view.showOnlineCarTitle("合计0")
                view.clearOnlineCarBills()
            }

            override fun onSuccess(data: BaseJsonResponse<OnlineCarSharingDetailListResponse>) {
                // The zero total is set first, so a response with no result leaves it in place and
                // shows no rows.
                view.showOnlineCarTitle("合计0")
                val result = data.result
                if (result != null) {
                    view.showOnlineCarTitle("合计${result.sumAmountText}")
                    val daily = result.list
                    if (daily != null) {
                        appendBills(daily)
                        // Counts inner entries, not date groups: a page with 3 dates of 5 entries
                        // each counts 15, which is below 20, so paging ends.
                        val count = countDailyItems(daily)
                        // A page with fewer than 20 inner entries calls showNoMore before
                        // the list is shown.
                        if (count < 20) {
                            view.showNoMore()
                        }
                    } else {
                        // A page with no list ends paging like an empty one.
                        view.showNoMore()
                    }
                    // The whole list built so far is passed to the view after every page.
                    view.showOnlineCarBills(bills)
                }
            }
        })
    }

    /**
     * 计算账单列表长度
     */
    private fun countDailyItems(list: ArrayList<OnlineCarBillDateSummaries>): Int { // 遍历外层对象列表
        // Adds up the dailyList sizes and skips null or empty ones; for example, sizes 3, null and
        // 5 give 8.
        var count = 0
        for (dateSummary in list) {
            val items = dateSummary.dailyList
            // 累加内层列表的长度
            if (items != null && items.isNotEmpty()) {
                count += dateSummary.dailyList?.size!!
            }
        }
        return count
    }


    /**
     * 加载钱包信息
     */
    private fun loadWalletBalance() {
        // There is no error override, so if the call fails tips and walletStatus keep their
        // earlier values.
        OnlineCarWalletBalanceProtocol().request(OnlineCarWalletBalanceRequest(), object : ProtocolCallback<BaseJsonResponse<OnlineCarWalletBalanceResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<OnlineCarWalletBalanceResponse>) {
                val result = data.result
                if (result != null) {
                    tips = result.tips
                    walletStatus = result.walletStatus
                    view.showOnlineCarBalance(result)
                }
            }
        })
    }


    /**
     * 账单数据预处理
     */
    fun appendBills(summaries: ArrayList<OnlineCarBillDateSummaries>) {
        // Flattens each summary into one type 0 header row followed by a type 1 row per entry. A
        // header is added only when the date differs from the last row's billDate, so a date that
        // spans two pages gets no second header, and its later entries continue under the first
        // header.
        for (summary in summaries) {
            if (bills.isEmpty() || bills[bills.size - 1].billDate != summary.billDate) {
                val headerItem = OnlineCarBillItem(0)
                headerItem.billDate = summary.billDate
                headerItem.dateTotalAmountText = summary.dateTotalAmountText
                bills.add(headerItem)
                // A summary with no dailyList still gets its header row but no entry rows.
                val itemList = summary.dailyList ?: continue
                for (daily in itemList) {
                    val item = OnlineCarBillItem(1)
                    item.billDate = summary.billDate
                    item.dailyList = daily
                    bills.add(item)
                }
            } else {
                val itemList = summary.dailyList ?: continue
                for (daily in itemList) {
                    val item = OnlineCarBillItem(1)
                    item.billDate = summary.billDate
                    item.dailyList = daily
                    bills.add(item)
                }
            }
        }
    }

    /**
     * Builds an Intent that opens OnlineCarWalletActivity.
     */
    companion object Launcher {
        fun createIntent(context: Context?): Intent {
            return Intent(context, OnlineCarWalletActivity::class.java)
        }
    }

    /**
     * 选择日期
     */
    private fun onDateSelected(date: Date?, view: View?) {
        // Only types 2 and 3 change the request range here; the label is formatted with the
        // pattern chosen when the picker was built.
        when (timeType) {
            2 -> { // 月度
                request.startTime = DateUtils.formatMonthStart(date)
                request.endTime = DateUtils.formatMonthEnd(date)
            }

            3 -> { // 年度
                request.startTime = DateUtils.formatYearStart(date)
                request.endTime = DateUtils.formatYearEnd(date)
            }
        }
        val currentTime = DateUtils.formatDate(date, pattern)
        this.view.showTime(currentTime)
        this.view.startRefresh()
    }

    /**
     * 获取7天时间范围
     */
    private fun setRangeLast7Days() {
        // Both ends are formatted as day strings from seven days ago to today; setRangeLast30Days
        // does the same with thirty days.
        val start = DateUtils.formatCalendar(DateUtils.daysAgo(7), "yyyy-MM-dd")
        val end = DateUtils.formatCalendar(DateUtils.now(), "yyyy-MM-dd")
        request.startTime = start
        request.endTime = end
    }

    /**
     * 获取30天时间范围
     */
    private fun setRangeLast30Days() {
        val start = DateUtils.formatCalendar(DateUtils.daysAgo(30), "yyyy-MM-dd")
        val endTime = DateUtils.formatCalendar(DateUtils.now(), "yyyy-MM-dd")
        request.startTime = start
        request.endTime = endTime
    }

    /**
     * 选择日期
     */
    private fun showDatePicker() {
        // The cast requires activityContext to be an Activity instance.
        val calendarPicker = CalendarPicker(activityContext as Activity)
        calendarPicker.L(DateUtils.parseDate("2023-12-01", "yyyy-MM-dd"), Calendar.getInstance().time)
        // The selected-day and stress colours are taken from the app's resources.
        calendarPicker.setColorScheme(ColorScheme()
            .daySelectBackgroundColor(activityContext.resources.getColor(R.color.ry_primary_color))
            .dayStressTextColor(activityContext.resources.getColor(R.color.ry_color_EFA11F_ff))
        )
        calendarPicker.M(startDate, endDate)
        calendarPicker.K { startDate: Date, endDate: Date -> this.onRangeSelected(startDate, endDate) }
        calendarPicker.show()

    }

    /**
     * Keeps the picked dates so the next opening starts from them, and formats the request with
     * the current pattern, which selecting type 4 set to yyyy-MM-dd. The label then shows both
     * ends as MM-dd joined by 至.
     */
    private fun onRangeSelected(startDate: Date, endDate: Date) {
        this.startDate = startDate
        this.endDate = endDate
        request.startTime = DateUtils.formatDate(startDate, pattern)
        request.endTime = DateUtils.formatDate(endDate, pattern)

        val startStr = DateUtils.reformat(request.startTime, pattern, "MM-dd")
        val endStr = DateUtils.reformat(request.endTime, pattern, "MM-dd")

        val betweenString = "$startStr" + "至" + "$endStr"

        view.showTime(betweenString)
        view.startRefresh()
    }

}
