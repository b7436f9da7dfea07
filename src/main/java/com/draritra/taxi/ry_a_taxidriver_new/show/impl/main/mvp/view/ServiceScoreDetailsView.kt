/*
 * Shows a paged list of service score detail rows, with a time type filter and a date filter above
 * it. initView wires pull-to-refresh and load-more to ServiceScoreDetailsPresenter and then starts
 * a refresh immediately. The presenter answers through showScoreDetails, clearScoreDetails or
 * showNoMore, and these end the refresh layout's animations. The time type picker is built on
 * first use and reports the picked index back to the presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.ScoreDetail
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityServiceScoreDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.ServiceScoreDetailsAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.ServiceScoreDetailsPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.ScoreDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.ToolbarView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * 服务分明细实现
 */
class ServiceScoreDetailsView(
    control: HostContext,
    private val binding: RyMainActivityServiceScoreDetailsBinding
) : TitleView<ToolbarView>(control), ScoreDetailView {

    override fun initView(root: View?) {
        super.initView(root)
        topView.title = "服务分明细"
        binding.ryTvTimeType.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openTimeTypePicker()
            }
        })
        binding.ryTvTime.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showDatePicker()
            }
        })
        // A pull down maps to presenter.refresh and a pull up maps to presenter.loadMore; the
        // presenter handles the paging itself.
        binding.ryLayoutList.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }
        })
        binding.ryLayoutList.ryRecyclerView.layoutManager = RyLinearLayoutManager(activityContext)
        adapter = ServiceScoreDetailsAdapter(arrayListOf())
        binding.ryLayoutList.ryRecyclerView.adapter = adapter
        // The empty layout is registered but switched off so the placeholder does not appear
        // before the first response. The show and clear methods switch it back on.
        adapter.setEmptyView(R.layout.ry_none_data)
        adapter.isUseEmpty = false
        // This runs last, after the listener and the adapter are in place. That way the refresh it
        // triggers reaches the presenter, and the result has an adapter to land in.
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun provideView() = ServiceScoreDetailsPresenter(hostControl, this)

    override fun showScoreDetails(list: ArrayList<ScoreDetail>) {
        adapter.isUseEmpty = true
        // setList replaces the adapter contents, so on load more the list passed in must already
        // hold every row to display. Both refresh and load-more are finished because the view does
        // not track which of the two is running.
        adapter.setList(list)
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }

    override fun startRefresh() {
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun showNoMore() {
        // Ends the load-more state and marks that no further pages exist.
        binding.ryLayoutList.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun clearScoreDetails() {
        adapter.isUseEmpty = true
        // An empty list with isUseEmpty turned on shows the empty layout.
        adapter.setList(arrayListOf())
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }

    override fun showDate(time: String) {
        binding.ryTvTime.text = time
    }

    override fun showScoreDetailError(timeType: String) {
        // Writes timeType into the label whose tap opens the time type picker.
        binding.ryTvTimeType.text = timeType
    }

    /**
     * This is lateinit and is assigned in initView, so any show or clear call made before initView
     * throws.
     */
    private lateinit var adapter: ServiceScoreDetailsAdapter

    /**
     * This is null until the first showTimeTypePicker call.
     */
    private var pickerDialog: OptionPicker<String>? = null

    override fun showTimeTypePicker(list: ArrayList<String>) {
        // The picker is built once and reused. Later calls only replace its options. The picked
        // index is passed as-is to presenter.selectTimeType.
        if (pickerDialog == null) {
            pickerDialog = PickerHelper.createOptionsPicker(activityContext, "请选择", object : PickerHelper.OnItemClickListener2 {
                override fun onItemClick(options: Int) {
                    presenter.selectTimeType(options)
                }
            })
        }
        pickerDialog?.setPicker(list)
        pickerDialog?.show()
    }
}
