/*
 * Shows a pull-to-refresh, load-more list of detection records, filtered by a time and a pattern.
 * Tapping the time label asks the presenter for a date picker. Tapping the pattern label asks it
 * for a pattern list, which comes back through showDetectionItems. Refresh and load-more gestures
 * go to the presenter, which answers with clearDetections, showDetectionRecords or showNoMore.
 * initView creates the adapter, so it must run before any list callback, and it ends by starting
 * the first refresh.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.DetectionRecordInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityDetectionRecordBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.DetectionRecordAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ConfirmView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DetectionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.DetectionRecordPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker

class DetectionRecordView(
    control: HostContext,
    private val binding: RyUserActivityDetectionRecordBinding
) : TitleView<ConfirmView>(control), DetectionView {

    /**
     * Set in initView. Calling clearDetections or showDetectionRecords before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DetectionRecordAdapter
    /**
     * Null until the first showDetectionItems call; after that the same picker and listener are
     * reused.
     */
    private var patternPicker: OptionPicker<String>? = null

    override fun clearDetections() {
        // Turning isUseEmpty on here lets the empty view show once the list is cleared.
        adapter.isUseEmpty = true
        adapter.setList(arrayListOf())
        // Both indicators are ended because either a refresh or a load-more may have started the
        // request. The same pair closes showDetectionRecords.
        binding.listContainer.refreshLayout.finishRefresh()
        binding.listContainer.refreshLayout.finishLoadMore()
    }

    override fun showDetectionRecords(list: ArrayList<DetectionRecordInfo>) {
        adapter.isUseEmpty = true
        adapter.setList(list)
        binding.listContainer.refreshLayout.finishRefresh()
        binding.listContainer.refreshLayout.finishLoadMore()
    }

    override fun startRefresh() {
        // autoRefresh fires onRefresh on the listener from initView, so it reaches
        // presenter.refresh the same way as a pull.
        binding.listContainer.refreshLayout.autoRefresh()
    }

    override fun showPattern(patterns: String) {
        binding.patternText.text = patterns
    }

    /**
     * pos indexes the list passed to setPicker on this call and goes unchanged to selectPattern.
     */
    override fun showDetectionItems(list: ArrayList<String>) {
        // 选择弹窗
        if (patternPicker == null) {
            patternPicker =
                PickerHelper.createOptionsPicker(activityContext, "请选择", object :
                    PickerHelper.OnItemClickListener2 {
                    override fun onItemClick(pos: Int) =
                        presenter.selectPattern(pos)
                })
        }
        // Items are replaced on every call, so a reused picker always shows the newest list.
        patternPicker?.setPicker(list)
        patternPicker?.show()
    }

    override fun showNoMore() {
        // Ends the load-more and marks that no more data exists, in place of the plain finish
        // calls used by the list methods.
        binding.listContainer.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showTime(time: String) {
        binding.timeText.text = time
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_detection_record))
        binding.timeText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openDatePicker()
            }
        })
        binding.patternText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openPatternPicker()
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
        adapter = DetectionRecordAdapter(ArrayList())
        binding.listContainer.recyclerView.adapter = adapter
        // Given by layout id after the adapter is attached. It stays hidden until a result sets
        // isUseEmpty to true.
        adapter.setEmptyView(R.layout.ry_none_data)
        adapter.isUseEmpty = false
        // Runs last so the listener and adapter are in place when the first refresh starts.
        binding.listContainer.refreshLayout.autoRefresh()
    }

    override fun provideView(): DetectionRecordPresenter {
        return DetectionRecordPresenter(hostControl, this)
    }

}
