/*
 * Drives a searchable, paged list of black-point records. Typed keywords, pull-to-refresh and
 * load-more gestures all go to the presenter. The presenter answers through clearBlackPoints,
 * showBlackPointList, showNoMore and showBlackPointTotal. initView builds the adapter with an
 * empty list and its placeholder switched off, then ends with an automatic refresh that starts the
 * first load. Both list callbacks end the refresh and load-more animations, so neither gesture
 * stays spinning after a result.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetBlackPointInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetBlackPointListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBlackPointBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.BlackPointAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BlackPointView as IBlackPointView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.OrderListActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BlackPointPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

class BlackPointView (control: HostContext,private var binding: RyUserActivityBlackPointBinding) : TitleView<OrderListActionView>(
    control
),
    IBlackPointView {
    private lateinit var adapter:BlackPointAdapter
    override fun initView(contentView: View?) {
        super.initView(contentView)
        topView.setTitle(getString(R.string.ry_user_title_black_point))
        binding.etOrderNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every keystroke and passes the trimmed text, so leading and trailing
                // spaces never reach the presenter's keyword.
                presenter.setKeyword(s.toString().trim())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.deleteEditIv.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                // The delete icon only asks the presenter to start a refresh; this listener does
                // not touch the edit text.
                presenter.startRefresh()
            }
        } )
        binding.refreshLayout.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.openMap()
            }
        } )
        binding.containerFl.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }
        })
        binding.containerFl.recyclerView.layoutManager = RyLinearLayoutManager(activityContext)
        adapter = BlackPointAdapter(ArrayList<GetBlackPointInfoResponse>())
        // Only the position is passed on; the adapter and clicked view are dropped in
        // onBlackPointItemClick.
        adapter.setOnItemClickListener(OnItemClickListener { quickAdapter, view, position -> onBlackPointItemClick(quickAdapter,view,position)})
        binding.containerFl.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.ry_none_data)
        // The empty view is registered but disabled, so the initial empty list does not flash the
        // no-data layout before any load has finished.
        adapter.isUseEmpty = false
        // autoRefresh plays the refresh animation and fires the onRefresh listener above, so
        // presenter.refresh() performs the first load.
        binding.containerFl.smartRefreshLayout.autoRefresh()
    }

    private fun onBlackPointItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int){
        presenter.onItemClick(position)
    }

    override fun clearBlackPoints() {
        // Enables the placeholder only now that a load has finished, so an empty result shows the
        // no-data layout.
        adapter.isUseEmpty = true
        adapter.setList(ArrayList<GetBlackPointInfoResponse>())
        binding.containerFl.smartRefreshLayout.finishRefresh()
        binding.containerFl.smartRefreshLayout.finishLoadMore()
    }

    override fun showBlackPointList(responses: ArrayList<GetBlackPointInfoResponse>) {
        adapter.isUseEmpty = true
        // setList replaces all items rather than appending, so after a load-more the presenter
        // must pass the full accumulated list.
        adapter.setList(responses)
        binding.containerFl.smartRefreshLayout.finishRefresh()
        binding.containerFl.smartRefreshLayout.finishLoadMore()
    }

    override fun startRefresh() {
        binding.containerFl.smartRefreshLayout.autoRefresh()
    }

    override fun showNoMore() {
        // Closes the load-more footer in its no-more-data state instead of plain finishLoadMore.
        binding.containerFl.smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }


    override fun showBlackPointTotal(response: GetBlackPointListResponse) {
        // Appends a fixed suffix to the count; a total of 5 shows as "5（个）".
        binding.blackPointTv.text = response.total.toString() + "（个）"
    }

    override fun provideView(): BlackPointPresenter {
        // Creates the presenter bound to this view, which the listeners above reach through
        // presenter.
        return BlackPointPresenter(hostControl, this)
    }
}
