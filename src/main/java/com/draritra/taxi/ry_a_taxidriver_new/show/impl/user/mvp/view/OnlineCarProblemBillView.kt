/*
 * Shows the problem bills in a paged pull-to-refresh list. initView sets the title and forwards
 * refresh and load-more gestures to the presenter that provideView returns. It installs the
 * adapter with the no-data layout switched off, then triggers the first refresh. Results come back
 * through clearProblemBills and showProblemBills, which replace the list and close both
 * indicators, and through showNoMore at the end of paging. adapter is lateinit, so these callbacks
 * need initView to have run first.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarSharingProblemBillListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityOnlineCarProblemBillBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.OnlineCarProblemBillAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ItemActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ProblemBillView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.OnlineCarSharingProblemBillListPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

/**
 * @ describe: 个人中心 - 专车账单 - 问题账单
 */
class OnlineCarProblemBillView(control: HostContext, private val binding: RyUserActivityOnlineCarProblemBillBinding) : TitleView<ItemActionView>(control), ProblemBillView
{
    // Assigned in initView; list callbacks before that point would throw.
    private lateinit var adapter: OnlineCarProblemBillAdapter

    override fun clearProblemBills()
    {
        adapter.isUseEmpty = true
        // An empty list with isUseEmpty on makes the adapter show the no-data layout instead of
        // rows.
        adapter.setList(ArrayList())
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }

    override fun showProblemBills(list: ArrayList<OnlineCarSharingProblemBillListResponse>)
    {
        adapter.isUseEmpty = true
        // setList replaces the whole content, so a load-more result must include the earlier
        // pages.
        adapter.setList(list)
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }

    override fun showNoMore()
    {
        // Ends the load-more state and marks that no further pages exist.
        binding.ryLayoutList.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun initView(view: View)
    {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_problem_bill))
        // Registered before autoRefresh at the end of initView, so that first refresh reaches
        // presenter.refresh.
        binding.ryLayoutList.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener
        {
            override fun onLoadMore(refreshLayout: RefreshLayout)
            {
                presenter.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout)
            {
                presenter.refresh()
            }
        })

        binding.ryLayoutList.ryRecyclerView.setLayoutManager(RyLinearLayoutManager(activityContext))
        adapter = OnlineCarProblemBillAdapter(ArrayList())
        binding.ryLayoutList.ryRecyclerView.setAdapter(adapter)
        // Uses the shared no-data layout as is, with no custom hint text set on it.
        adapter.setEmptyView(R.layout.ry_none_data)
        // Kept off until the first result arrives, so the no-data layout does not appear during
        // the initial load.
        adapter.isUseEmpty = false
        // Fires onRefresh above, so the first page loads the same way as a pull gesture.
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun provideView(): OnlineCarSharingProblemBillListPresenter
    {
        return OnlineCarSharingProblemBillListPresenter(hostControl, this)
    }
}
