/*
 * Lists messages in a pull-to-refresh list that also loads more on scroll, backed by
 * MessageCenterPresenter. The refresh and load-more gestures call presenter.refresh or
 * presenter.loadMore, and so do the automatic refreshes run in initView and on every resume. The
 * presenter answers with showMessages, carrying the full list, or with clearMessages once paging
 * has ended. Tapping a row hands its position to presenter.onItemClick.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetMessageListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityMessageCenterBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.MessageListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.MessageListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SelectView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.MessageCenterPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R

class MessageCenterView(
    control: HostContext,
    private val binding: RyUserActivityMessageCenterBinding,
) : TitleView<SelectView>(control), MessageListView {

    /**
     * The adapter is created together with the view rather than in initView, so it exists before
     * any callback can reach it.
     */
    private val adapter = MessageListAdapter(java.util.ArrayList())

    override fun showMessages(list: java.util.ArrayList<GetMessageListResponse>) {
        // Turning the empty view on here, after initView turned it off, means ry_none_data only
        // shows once a load has returned an empty list, not while the first refresh is running.
        adapter.isUseEmpty = true
        adapter.setList(list)

        // Both finish calls run because this one method answers a refresh as well as a load-more,
        // so whichever of the two is in progress gets ended.
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()

        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }

    override fun clearMessages() {
        // Only the load-more footer changes, to the no-more-data state. The rows already shown
        // stay in the list.
        binding.ryLayoutList.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires onRefresh, so presenter.refresh reloads the list each time the screen
        // resumes.
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun initView(root: View) {
        super.initView(root)
        getTopView().setTitle(getString(R.string.ry_user_message_hint))
        binding.ryLayoutList.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }
        })

        binding.ryLayoutList.ryRecyclerView.layoutManager = RyLinearLayoutManager(context)
        adapter.setOnItemClickListener(::onItemClick)
        binding.ryLayoutList.ryRecyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.ry_none_data)
        adapter.isUseEmpty = false
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun provideView(): MessageCenterPresenter =
        MessageCenterPresenter(hostControl, this)

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        presenter.onItemClick(position)
    }
}
