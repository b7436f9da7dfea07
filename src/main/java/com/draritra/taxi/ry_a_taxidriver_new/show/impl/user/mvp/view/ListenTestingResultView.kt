/*
 * Shows the outcome of a listen test through ListenTestingPresenter2. A success panel appears when
 * nothing is listed; otherwise the listed items appear. Tapping a child view inside a row passes
 * that row's position to the presenter. The retry button calls goHome. The adapter is only created
 * in initView, so showListenTestList must not be called before initView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityListenTestingResultBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.ListenTestingResultAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListenTestListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.RetryView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.ListenTestingPresenter2
import com.briroria.ruyuetripdriver.R

class ListenTestingResultView(
    control: HostContext,
    private val binding: RyUserActivityListenTestingResultBinding,
) : TitleView<RetryView>(control),
    ListenTestListView {

    private lateinit var mAdapter: ListenTestingResultAdapter

    override fun showListenTestList(list: ArrayList<ListenTestingResponse>?) {
        // Null and empty are treated alike: either one shows the success panel and hides
        // ryRvTestingFail. A list of two items does the opposite.
        binding.ryLlTestingSuccess.visibility = if (!list.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ryRvTestingFail.visibility = if (!list.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The list reference is handed straight to the adapter, even when it is null.
        mAdapter.setList(list)
    }

    override fun initView(view: View) {
        super.initView(view)
        getTopView().setTitle(getString(R.string.ry_user_title_listen_testing_hint))
        binding.ryBtnRetry.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.goHome()
            }
        })
        binding.ryRvTestingList.layoutManager = RyLinearLayoutManager(context)
        mAdapter = ListenTestingResultAdapter(ArrayList())
        // Clicks on child views inside a row are routed here, not clicks on the whole row. The
        // callback's position is the row's adapter position.
        mAdapter.setOnItemChildClickListener(::onItemChildClick)
        binding.ryRvTestingList.adapter = mAdapter
    }

    override fun provideView(): ListenTestingPresenter2 =
        ListenTestingPresenter2(hostControl, this)

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        presenter.openTestingItem(position)
    }
}
