/*
 * Shows the driver's power recharge order history in a pull-to-refresh list that also pages. Pull
 * and load-more callbacks go to the presenter built in provideView. The presenter answers through
 * showList, clearList or showNoMore, and each of these updates the adapter and closes the refresh
 * layout's pending state. initView must run first, since it creates the adapter the other methods
 * use.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.electricity

import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPageOfPowerRechargeOrderResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityChangingElectricityHistoryBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.adapter.ChangingElectricityHistoryAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view.IChangingElectricityHistoryPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view.IChangingElectricityHistoryView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.presenter.ChangingElectricityHistoryPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R

class ChangingElectricityHistoryView(
    control: HostContext,
    private val binding: RyUserActivityChangingElectricityHistoryBinding
) : BaseTitleView<IChangingElectricityHistoryPresenter>(control), IChangingElectricityHistoryView {

    /**
     * Created in initView. Calling clearList or showList before that throws, because the lateinit
     * property is still unset.
     */
    private lateinit var mAdapter: ChangingElectricityHistoryAdapter

    override fun provideView(): ChangingElectricityHistoryPresenter {
        return ChangingElectricityHistoryPresenter(hostControl, this)
    }

    override fun clearList() {
        mAdapter.isUseEmpty = true
        mAdapter.setList(ArrayList<GetPageOfPowerRechargeOrderResponse>())
        // clearList and showList end with the same finishRefresh() then finishLoadMore() pair, so an
        // empty result and a filled one leave the refresh layout in the same state.
        binding.listLayout.refreshLayout.finishRefresh()
        binding.listLayout.refreshLayout.finishLoadMore()
    }

    /**
     * Ends the current load-more and tells the refresh layout there is no further data to load.
     */
    override fun showNoMore() {
        binding.listLayout.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showList(list: ArrayList<GetPageOfPowerRechargeOrderResponse>) {
        mAdapter.isUseEmpty = true
        // setList replaces the whole data set, so on load-more the presenter has to pass every
        // page loaded so far, not just the new one.
        mAdapter.setList(list)
        binding.listLayout.refreshLayout.finishRefresh()
        binding.listLayout.refreshLayout.finishLoadMore()
    }

    override fun initView(view: View?) {
        binding.listLayout.recyclerView.layoutManager = RyLinearLayoutManager(context)
        mAdapter = ChangingElectricityHistoryAdapter(ArrayList())
        binding.listLayout.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.ry_none_data)
        // The empty view stays off until the first result arrives, so "no data" is not shown
        // before loading. clearList and showList turn it on.
        mAdapter.isUseEmpty = false
        // onLoadMore pages and onRefresh resets. Swapping them would page when refreshing and reset
        // when paging.
        binding.listLayout.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }
        })
        // Starts the first load at once: autoRefresh fires onRefresh, which calls
        // presenter.refresh().
        binding.listLayout.refreshLayout.autoRefresh()
    }
}
