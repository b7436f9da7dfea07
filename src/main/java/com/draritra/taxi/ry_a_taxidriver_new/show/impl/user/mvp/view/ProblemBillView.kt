/*
 * Lists problem bills in a pull-to-refresh list, and sends refreshes and row taps to
 * ProblemBillPresenter. initView builds the list, turns off load-more and starts an automatic
 * refresh. Results come back through showBillList or clearBills, and both stop the refresh and
 * load-more indicators. The ry_none_data empty layout stays off until one of those two calls turns
 * it on.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BillItem
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityProblemBillBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.WalletAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BillListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListClickView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.ProblemBillPresenter
import com.briroria.ruyuetripdriver.R

import app.mvp.view.HostContext

public class ProblemBillView(
    control: HostContext,
    private val binding: RyUserActivityProblemBillBinding
) : TitleView<ListClickView>(control), BillListView {

    /**
     * This is created in initView; calling clearBills or showBillList before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: WalletAdapter

    /**
     * Clears the list with the empty view turned on, so the ry_none_data layout appears. Both
     * refresh states are then finished.
     */
    override fun clearBills() {
        adapter.isUseEmpty = true
        adapter.setList(ArrayList())
        binding.ryIncludeRefreshList.rySrlRefresh.finishRefresh()
        binding.ryIncludeRefreshList.rySrlRefresh.finishLoadMore()
    }

    /**
     * Does the same steps as clearBills but with the given bills. An empty list here also ends on
     * the ry_none_data layout, because the empty view has been turned on.
     */
    override fun showBillList(list: ArrayList<BillItem>) {
        adapter.isUseEmpty = true
        adapter.setList(list)
        binding.ryIncludeRefreshList.rySrlRefresh.finishRefresh()
        binding.ryIncludeRefreshList.rySrlRefresh.finishLoadMore()
    }

    override fun initView(parent: View?) {
        super.initView(parent)
        topView.setTitle(getString(R.string.ry_user_title_problem_bill))
        binding.ryIncludeRefreshList.rySrlRefresh.setEnableLoadMore(false)
        // The listener is attached before autoRefresh, so the automatic first refresh also reaches
        // presenter.onRefresh.
        binding.ryIncludeRefreshList.rySrlRefresh.setOnRefreshListener { presenter.onRefresh() }
        binding.ryIncludeRefreshList.ryRvList.layoutManager = RyLinearLayoutManager(context)
        adapter = WalletAdapter(ArrayList())
        // The tapped row's position is passed unchanged; it indexes the list most recently given
        // to setList.
        adapter.setOnItemClickListener { _, _, position ->
            presenter.onItemClick(
                position
            )
        }
        binding.ryIncludeRefreshList.ryRvList.adapter = adapter
        adapter.setEmptyView(R.layout.ry_none_data)
        // The empty view stays off until the first result; showBillList or clearBills turns
        // it on.
        adapter.isUseEmpty = false
        binding.ryIncludeRefreshList.rySrlRefresh.autoRefresh()
    }

    /**
     * Builds a new ProblemBillPresenter from hostControl and this view on each call.
     */
    override fun provideView(): ProblemBillPresenter {
        return ProblemBillPresenter(hostControl, this)
    }
}
