/*
 * Shows the driver's own share list with a date filter, a keyword box, a search button and
 * pull-to-refresh with load-more. initView wires each control to ShareListPresenter and sets up
 * MyShareAdapter. The presenter reports results back through showRecords, showNoRecords,
 * showNoMore, showDate and startRefresh. The first load starts from the autoRefresh call at the
 * end of initView, which goes through the refresh listener into presenter.refresh. That listener
 * therefore has to be registered before that call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.ShareActivityListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyShareActivityMyShareBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.adapter.MyShareAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.ShareActivityListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.ShareListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter.ShareListPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class MyShareViewImpl constructor(control: HostContext, private val binding: RyShareActivityMyShareBinding) :
    TitleView<ShareListView>(control), ShareActivityListView {

    /**
     * Created in initView, so any show method called before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MyShareAdapter

    override fun provideView(): ShareListPresenter = ShareListPresenter(hostControl, this)

    override fun initView(view: View?) {
        super.initView(view)

        topView.setTitle(getString(R.string.ry_share_title_my_share))

        binding.ryTvTime.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showDatePicker()
            }
        })

        binding.ryEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimmed on every keystroke, so " ab " is passed as "ab" and a blank field as an
                // empty string; this listener itself requests no data.
                val keyword = s.toString().trim()
                presenter.setKeyword(keyword)
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        binding.ryBtnSearch.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The search button only calls presenter.search().
                presenter.search()
            }
        })

        // The same layout serves both gestures, so the show methods below finish both states.
        binding.ryLayoutList.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadNextPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }
        })

        binding.ryLayoutList.ryRecyclerView.layoutManager = RyLinearLayoutManager(activityContext)
        adapter = MyShareAdapter(ArrayList())
        // Only taps on ry_btn_share inside a row are handled; the adapter position goes to
        // onItemClick.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ry_btn_share -> presenter.onItemClick(position)
            }
        }
        binding.ryLayoutList.ryRecyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.ry_none_data)
        // The empty placeholder stays off until data first arrives, so it does not flash before
        // the initial load. showRecords and showNoRecords switch it on.
        adapter.isUseEmpty = false
        // Runs after the refresh listener is set, so the initial load reaches presenter.refresh.
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun showRecords(list: java.util.ArrayList<ShareActivityListResponse>) {
        adapter.isUseEmpty = true
        // setList replaces the adapter data rather than appending, so after a load-more the list
        // passed in must hold every row to show.
        adapter.setList(list)
        // Both finish calls run because the caller may be answering either a refresh or a
        // load-more.
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }

    override fun startRefresh() {
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun showNoMore() {
        // Marks the footer as having no more data instead of ending with an ordinary finish.
        binding.ryLayoutList.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showNoRecords() {
        adapter.isUseEmpty = true
        // An empty list with isUseEmpty true shows the ry_none_data placeholder.
        adapter.setList(ArrayList())
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }

    override fun showDate(time: String) {
        binding.ryTvTime.text = time
    }
}
