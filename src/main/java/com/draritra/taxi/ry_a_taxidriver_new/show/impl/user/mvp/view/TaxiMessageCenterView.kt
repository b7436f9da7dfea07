/*
 * Shows a paged message list with pull-to-refresh and load-more. initView connects the refresh
 * layout to the presenter's refresh and loadMore and attaches the adapter. It registers an empty
 * view but keeps it off, then calls autoRefresh so the first page loads when the screen opens. The
 * presenter reports back through showRecords, refreshRecords and showNoMore. The isUseEmpty flag
 * is shared between initView and showRecords and hides the empty placeholder until the first
 * result arrives.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.Records
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityTaxiMessageCenterBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.TaxiMessageListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.PickerView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.RecordsView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.TaxiMessageCenterPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import java.util.ArrayList

class TaxiMessageCenterView : TitleView<PickerView>, RecordsView {

    private var binding: RyUserActivityTaxiMessageCenterBinding
    /**
     * Created with the field rather than in initView, so the presenter callbacks never find it
     * unset.
     */
    private val adapter = TaxiMessageListAdapter(ArrayList())

    constructor(
        control: HostContext,
        binding: RyUserActivityTaxiMessageCenterBinding
    ) : super(control) {
        this.binding = binding
    }

    override fun refreshRecords() {
        // Redraws all rows without replacing the list, for changes the presenter made to items the
        // adapter already holds.
        adapter.notifyDataSetChanged()
    }

    override fun showNoMore() {
        // Stops the load-more indicator and puts the footer into the no-more-data state, which
        // keeps later pulls from reaching loadMore.
        binding.ryIncludeList.rySrlRefresh.finishLoadMoreWithNoMoreData()
    }

    override fun showRecords(list: ArrayList<Records>) {
        // Enabled only once a result has arrived, so an empty result shows the placeholder but the
        // blank list during the first load does not.
        adapter.isUseEmpty = true
        adapter.setList(list)
        // One callback answers both a refresh and a load-more, so it ends both indicators instead
        // of tracking which one is running.
        binding.ryIncludeList.rySrlRefresh.finishRefresh()
        binding.ryIncludeList.rySrlRefresh.finishLoadMore()
    }

    override fun initView(root: View) {
        super.initView(root)
        topView.setTitle(getString(R.string.ry_user_message_hint))
        binding.ryIncludeList.rySrlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }
        })
        binding.ryIncludeList.ryRvList.layoutManager = RyLinearLayoutManager(context)
        adapter.setOnItemClickListener { _, _, position ->
            presenter.onItemClick(position)
        }
        binding.ryIncludeList.ryRvList.adapter = adapter
        adapter.setEmptyView(R.layout.ry_none_data)
        // Stays off until showRecords, so the placeholder does not flash during the first
        // autoRefresh.
        adapter.isUseEmpty = false
        // Triggers onRefresh on the listener set above, so that listener must be attached before
        // this call.
        binding.ryIncludeList.rySrlRefresh.autoRefresh()
        binding.ryTvAction.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // No message ids are passed; the presenter decides which messages are marked.
                presenter.markAllViewed()
            }
        })
    }

    override fun provideView(): TaxiMessageCenterPresenter {
        return TaxiMessageCenterPresenter(
            hostControl, this
        )
    }
}
