/*
 * Shows a pull-to-refresh, load-more list of check-in records, filtered by a station, a time type
 * and a time value. Taps on the filter labels and the refresh or load-more gestures go to the
 * presenter. The presenter answers through the contract methods here, which fill the list, end the
 * spinners, set the labels or open a picker with the items it passes. initView must run first
 * because it creates adapter and sets the listeners, and it ends by starting a refresh.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckInRecord
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityCheckInRecordBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.CheckInRecordAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CheckInRecordView as CheckInRecordListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.presenter.CheckInRecordPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker

/**
 * Implements the contract imported as CheckInRecordListView; the alias keeps the simple name
 * CheckInRecordView free for this class.
 */
class CheckInRecordView(
    control: HostContext,
    private val binding: RyUserActivityCheckInRecordBinding
) : TitleView<ActionView>(control), CheckInRecordListView {

    /**
     * Set in initView. Calling clearRecords or showRecordList before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CheckInRecordAdapter
    /**
     * Both pickers start null. Each is built on the first request that needs it and then kept, so
     * later requests reuse the same dialog and click listener.
     */
    private var stationPicker: OptionPicker<String>? = null
    private var timePicker: OptionPicker<String>? = null

    private fun createEmptyView(): View {
        // Inflated against the RecyclerView for its layout params but not attached to it; the
        // adapter places it. The shared none-data layout is reused with its text replaced by the
        // check-in message.
        val view = LayoutInflater.from(activityContext)
            .inflate(R.layout.ry_none_data, binding.listContainer.recyclerView, false)
        (view.findViewById<View>(R.id.ry_tv_none_data_text) as TextView).text =
            getString(R.string.ry_user_no_check_in_data)
        return view
    }

    override fun provideView(): CheckInRecordPresenter {
        return CheckInRecordPresenter(hostControl, this)
    }

    /**
     * pos is an index into the list last passed to setPicker here. selectStation receives it
     * unchanged.
     */
    override fun showStationPicker(list: ArrayList<String>) {
        // 站场选择弹窗
        if (stationPicker == null) {
            stationPicker =
                PickerHelper.createOptionsPicker(activityContext, "选择站场", object :
                    PickerHelper.OnItemClickListener2 {
                    override fun onItemClick(pos: Int) =
                        presenter.selectStation(pos)
                })
        }
        // setPicker runs on every call, also for a reused picker, so the choices come from the
        // newest list and not from the one given when the picker was built.
        stationPicker?.setPicker(list)
        stationPicker?.show()
    }

    override fun clearRecords() {
        adapter.isUseEmpty = true
        adapter.setList(arrayListOf())
        // Both finish calls are made because this view does not track whether a refresh or a
        // load-more started the request. Ending both stops whichever indicator is running, and
        // showRecordList does the same.
        binding.listContainer.refreshLayout.finishRefresh()
        binding.listContainer.refreshLayout.finishLoadMore()
    }

    override fun showRecordList(list: ArrayList<CheckInRecord>) {
        adapter.isUseEmpty = true
        adapter.setList(list)
        binding.listContainer.refreshLayout.finishRefresh()
        binding.listContainer.refreshLayout.finishLoadMore()
    }

    override fun startRefresh() {
        // autoRefresh fires onRefresh on the listener set in initView, so a refresh started here
        // reaches presenter.refresh the same way as a pull.
        binding.listContainer.refreshLayout.autoRefresh()
    }

    override fun showNoMore() {
        binding.listContainer.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showTime(time: String) {
        binding.ryTvOrderTime.text = time
        // The label hides when time is exactly the literal 全部 and shows for any other value. While
        // it is hidden it cannot be tapped to open the date picker.
        binding.ryTvOrderTime.isVisible = time != "全部"
    }

    override fun showTimeType(timeType: String) {
        binding.timeTypeText.text = timeType
    }

    override fun showTimeTypePicker(list: ArrayList<String>) {
        // 时间选择弹窗
        if (timePicker == null) {
            // Same lazy, reuse-once pattern as the station picker. pos indexes the list given to
            // setPicker and goes to selectTimeType.
            timePicker =
                PickerHelper.createOptionsPicker(activityContext, "选择时间类型", object :
                    PickerHelper.OnItemClickListener2 {
                    override fun onItemClick(pos: Int) =
                        presenter.selectTimeType(pos)
                })
        }
        timePicker?.setPicker(list)
        timePicker?.show()
    }

    override fun showStationName(stationName: String) {
        binding.stationText.text = stationName
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_check_in_record))

        binding.timeTypeText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openTimeTypePicker()
            }
        })
        binding.ryTvOrderTime.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showDatePicker()
            }
        })
        binding.ryTvOrderTime.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showDatePicker()
            }
        })
        binding.stationText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openStationPicker()
            }
        })

        // 刷新布局
        binding.listContainer.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }
        })

        // 垂直列表
        binding.listContainer.recyclerView.layoutManager = RyLinearLayoutManager(activityContext)
        adapter = CheckInRecordAdapter(ArrayList())
        adapter.setEmptyView(createEmptyView())
        // Kept off at first so the empty view does not appear before any data arrives;
        // clearRecords and showRecordList turn it on.
        adapter.isUseEmpty = false
        binding.listContainer.recyclerView.adapter = adapter
        // Runs last, after the listener and adapter are set, so the first load reaches
        // presenter.refresh and any list result finds adapter ready.
        binding.listContainer.refreshLayout.autoRefresh()
    }

}
