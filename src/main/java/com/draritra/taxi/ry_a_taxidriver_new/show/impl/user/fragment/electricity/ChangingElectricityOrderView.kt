/*
 * Shows power consumption orders for one chosen month, with a summary line and a date label above
 * a refresh-only list. Tapping the date asks the presenter for a date picker, and pulls and
 * startRefresh both reach presenter.refresh(). The presenter answers through showSummary,
 * showDate, showList or clearList. The adapter is created in initView, so that must run before any
 * list call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.electricity

import android.view.View
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPageOfPowerConsumptionDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPowerConsumptionDetailByMonthResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityChangingElectricityOrderBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.adapter.ChangingElectricityOrderAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view.IChangingElectricityOrderPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view.IChangingElectricityOrderView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.presenter.ChangingElectricityOrderPresenter
import com.briroria.ruyuetripdriver.R

class ChangingElectricityOrderView(
    control: HostContext,
    private val binding: RyUserActivityChangingElectricityOrderBinding
) : BaseTitleView<IChangingElectricityOrderPresenter>(control), IChangingElectricityOrderView {

    private lateinit var mAdapter: ChangingElectricityOrderAdapter

    override fun provideView(): ChangingElectricityOrderPresenter {
        return ChangingElectricityOrderPresenter(hostControl, this)
    }

    override fun showSummary(response: GetPowerConsumptionDetailByMonthResponse) {
        binding.tvSummary.text = response.summary
    }

    /**
     * Goes through the same onRefresh callback as a pull, so a reload started in code and one
     * started by hand take one path to the presenter.
     */
    override fun startRefresh() {
        binding.listLayout.refreshLayout.autoRefresh()
    }

    /**
     * Only finishRefresh() here. This screen registers just a refresh callback, not the listener
     * pair the history screen uses.
     */
    override fun clearList() {
        mAdapter.isUseEmpty = true
        mAdapter.setList(ArrayList<GetPageOfPowerConsumptionDetailResponse>())
        binding.listLayout.refreshLayout.finishRefresh()
    }

    override fun showList(list: ArrayList<GetPageOfPowerConsumptionDetailResponse>) {
        mAdapter.isUseEmpty = true
        mAdapter.setList(list)
        // Each new list starts from the top, because the previous list's scroll position does not
        // match the new items.
        binding.listLayout.recyclerView.smoothScrollToPosition(0)
        binding.listLayout.refreshLayout.finishRefresh()
    }

    override fun showDate(dateStr: String) {
        binding.tvDate.text = dateStr
    }

    override fun initView(view: View?) {
        // The view opens no picker itself. It asks the presenter, and the date label changes only
        // through showDate.
        binding.tvDate.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.showDatePicker()
            }
        })
        binding.listLayout.recyclerView.layoutManager = RyLinearLayoutManager(context)
        mAdapter = ChangingElectricityOrderAdapter(ArrayList())
        binding.listLayout.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.ry_none_data)
        // No empty view until the first result arrives. clearList and showList turn it on.
        mAdapter.isUseEmpty = false
        // Load-more is switched off, so the list has no paging footer and each showList replaces
        // the list in full through setList.
        binding.listLayout.refreshLayout.setEnableLoadMore(false)
        // The only data trigger on this screen, apart from the date picker, is pull-to-refresh.
        // Nothing calls a load-more path.
        binding.listLayout.refreshLayout.setOnRefreshListener { presenter.refresh() }
        binding.listLayout.refreshLayout.autoRefresh()
    }
}
