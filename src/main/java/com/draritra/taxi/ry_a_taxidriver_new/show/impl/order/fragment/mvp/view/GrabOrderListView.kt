/*
 * Drives the grab-order list screen for its presenter: it sets up the list, refresh, sorting and
 * toast messages. It hands refresh pulls, sort taps and grab-button taps to the presenter, which
 * answers through the show methods. showOrderType must run before showOrders, showLoadError or
 * notifyItemChanged, because it creates the lateinit adapter those methods use. The empty
 * placeholder stays off until the first load result arrives, so it does not flash before data
 * comes in.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.mvp.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderFragmentGrabOrderListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ToastDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.adapter.GrabOrderListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract.GrabOrderListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract.GrabOrderListView as IGrabOrderListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.orderlist.GrabOrderListPresenterImpl
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

class GrabOrderListView(control: HostContext, private var binding: RyOrderFragmentGrabOrderListBinding) :
    BaseTitleView<GrabOrderListPresenter>(control), IGrabOrderListView {


    private lateinit var mAdapter: GrabOrderListAdapter
    /**
     * A single dialog shared by showMessage and dismissWaiting, so dismissWaiting closes whatever
     * message is showing.
     */
    private val toast: ToastDialog = ToastDialog(activityContext)


    /**
     * 创建空状态视图
     */
    private fun createEmptyView(): View {
        // 创建新的空视图
        val emptyView =
            LayoutInflater.from(activityContext).inflate(
                R.layout.ry_none_data, binding.listContainer.recyclerView,
                false
            )
        // The !! throws if the inflated layout lacks this text view.
        val textView: TextView = emptyView.findViewById<TextView>(R.id.ry_tv_none_data_text)!!
        textView.text = getString(R.string.ry_main_order_none_data_hint)
        return emptyView
    }


    override fun showSortType(sortType: Int) {
        // Sort type 1 shows the descending icon; any other value shows the ascending one.
        val resourceId = if (sortType == 1) {
            R.drawable.ry_order_ic_descending
        } else {
            R.drawable.ry_order_ic_ascending
        }
        binding.ryIvSort.setImageResource(resourceId)
    }


    override fun notifyItemChanged(position: Int) {
        mAdapter.notifyItemChanged(position)
    }

    override fun dismissWaiting() {
        if (toast.isShowing) {
            toast.dismiss()
        }
    }

    override fun showLoadError() {
        // Enabling the empty view with an empty list makes a failed load show the no-data
        // placeholder and stop the refresh spinner.
        mAdapter.isUseEmpty = true
        mAdapter.setList(ArrayList())
        binding.listContainer.refreshLayout.finishRefresh()
    }

    override fun showEmptyState() {
        // Starts a refresh on the layout; the listener set in initView routes refreshes to
        // presenter.refreshOrders.
        binding.listContainer.refreshLayout.autoRefresh()
    }

    override fun showOrderType(orderType: Int) {
        // Rebuilds the layout manager and the adapter, so calling this again drops the current
        // rows. The orderType becomes the adapter's mode, and it also decides that the tip shows
        // only for type 2 and the time-sort row only for type 1.
        binding.listContainer.recyclerView.layoutManager = RyLinearLayoutManager(activityContext)
        mAdapter = GrabOrderListAdapter(ArrayList(), orderType)
        // The position is passed on without a range check; only views registered as child clicks
        // in the adapter trigger it.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            presenter.onItemClick(position)
        }
        binding.listContainer.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(createEmptyView())
        mAdapter.isUseEmpty = false
        binding.ryTvTip.visibility = if (orderType == 2) View.VISIBLE else View.GONE
        binding.ryLlTimeSorting.visibility = if (orderType == 1) View.VISIBLE else View.GONE
    }


    override fun showOrders(list: ArrayList<DoListResponse>) {
        // 没数据时 显示空视图
        mAdapter.isUseEmpty = true
        mAdapter.setList(list)
        // Jumps back to the top so that a refreshed or re-sorted list is not shown mid-scroll.
        binding.listContainer.recyclerView.scrollToPosition(0)
        binding.listContainer.refreshLayout.finishRefresh()
    }


    override fun initView(root: View) {
        // 设置刷新
        binding.listContainer.refreshLayout.setOnRefreshListener { presenter.refreshOrders() }
        // There is no paging; the only way to reload is the pull-to-refresh handled by the
        // presenter.
        binding.listContainer.refreshLayout.setEnableLoadMore(false)
        // OnSingleClickListener is used for the sort row, so the presenter toggles through its
        // single-click handler.
        binding.ryLlTimeSorting.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.toggleSort()
            }
        })
    }

    override fun showMessage(content: String) {
        // No new toast is shown while one is already visible or while isFinishing is true.
        if (isFinishing || toast.isShowing) {
            return
        }
        toast.showToast(content, 30f)
    }

    override fun provideView(): GrabOrderListPresenterImpl {
        // Creates the presenter with this view as its target, which closes the loop between the
        // show methods and the presenter calls.
        return GrabOrderListPresenterImpl(hostControl, this)
    }

}
