/*
 * Shows a paged list of marketing activities with pull-to-refresh and load-more, both handled by
 * an ActivityListPresenter. The presenter calls showActivityPage with the list to show,
 * clearActivities when there is nothing to show, and showNoMore when paging has ended. The first
 * two also stop both the refresh and load-more animations. initView ends with autoRefresh, which
 * fires onRefresh to fetch the first page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetPageOfActivitySettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityMarketingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.adapter.MarketingListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ActivityPageView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeItemView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ActivityListPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

/**
 * 功能：营销活动列表页
 **/
class MarketingListView(
    control: HostContext,
    private val binding: RyChargeActivityMarketingBinding
) : TitleView<ChargeItemView>(control), ActivityPageView {

    /**
     * One adapter for the view's lifetime; its item listener is attached in initView.
     */
    private var marketingAdapter = MarketingListAdapter(ArrayList())

    override fun provideView(): ActivityListPresenter {
        return ActivityListPresenter(delegate, this)
    }

    /**
     * Stops both spinners because this can answer either a refresh or a load-more, and turns on
     * the placeholder for the empty result.
     */
    override fun clearActivities() {
        marketingAdapter.isUseEmpty = true
        marketingAdapter.setList(ArrayList())
        binding.ryIncludeRefreshList.ryRefreshLayout.finishRefresh()
        binding.ryIncludeRefreshList.ryRefreshLayout.finishLoadMore()
    }

    /**
     * Puts the footer into its no-more-data state, which stops further load-more requests from it.
     */
    override fun showNoMore() {
        binding.ryIncludeRefreshList.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * setList replaces everything, so after a load-more the presenter must pass the full
     * accumulated list, not only the new page.
     */
    override fun showActivityPage(list: ArrayList<GetPageOfActivitySettingResponse>) {
        marketingAdapter.isUseEmpty = true
        marketingAdapter.setList(list)
        binding.ryIncludeRefreshList.ryRefreshLayout.finishRefresh()
        binding.ryIncludeRefreshList.ryRefreshLayout.finishLoadMore()
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_charge_title_marketing_activity))

        // 设置刷新加载监听
        binding.ryIncludeRefreshList.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull-down asks the presenter for the first page again.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }

            // Reaching the footer asks the presenter for the next page.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }
        })

        // 设置营销活动列表
        binding.ryIncludeRefreshList.ryRecyclerView.layoutManager = RyLinearLayoutManager(context)
        // Row taps pass the adapter position to the presenter.
        marketingAdapter.setOnItemClickListener { _, _, position ->
            presenter.onItemClick(position)
        }
        binding.ryIncludeRefreshList.ryRecyclerView.adapter = marketingAdapter
        // 设置空白提示view
        marketingAdapter.setEmptyView(R.layout.ry_none_data)
        // Keeps the empty view hidden until a result arrives, so it does not show before the first
        // load.
        marketingAdapter.isUseEmpty = false
        // Fires onRefresh, starting the first load.
        binding.ryIncludeRefreshList.ryRefreshLayout.autoRefresh()
    }
}
