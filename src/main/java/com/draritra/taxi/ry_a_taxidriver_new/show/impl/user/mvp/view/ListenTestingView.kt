/*
 * Shows a listen test in progress: an animated image plus a list that the presenter fills.
 * showListenTests swaps in the whole list, while showListenTestIndex only redraws one row. Any
 * change to a row's state must therefore already be made in the list the adapter holds.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityListenTestingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.ListenTestingAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListenTestView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.ListenTestingPresenter
import com.briroria.ruyuetripdriver.R

/**
 * The presenter type is plain DialogView because this screen never calls the presenter. It only shows the list
 * and progress pushed to it.
 */
class ListenTestingView(
    control: HostContext,
    private val binding: RyUserActivityListenTestingBinding,
) : TitleView<DialogView>(control),
    ListenTestView {

    private lateinit var mAdapter: ListenTestingAdapter

    override fun showListenTests(list: java.util.ArrayList<ListenTestingResponse>) {
        mAdapter.setList(list)
    }

    override fun showListenTestIndex(index: Int) {
        // No new data is passed in, so the row at index is rebound from the item the adapter
        // already holds. The presenter must have changed that item before making this call.
        mAdapter.notifyItemChanged(index)
    }

    override fun initView(view: View) {
        super.initView(view)
        getTopView().setTitle(getString(R.string.ry_user_title_listen_testing_hint))
        // The drawable is loaded with the GIF flag set, so it is handled as an animated image
        // rather than a still frame.
        getImageLoader()
            .with()
            .setIsGif(true)
            .load(R.drawable.ry_user_gif_listen_testing)
            .into(binding.ryIvListenTesting)

        binding.ryRvListenTesting.layoutManager = RyLinearLayoutManager(context)
        // The list starts empty, and rows appear only after showListenTests.
        mAdapter = ListenTestingAdapter(ArrayList())
        binding.ryRvListenTesting.adapter = mAdapter
    }

    override fun provideView(): ListenTestingPresenter =
        ListenTestingPresenter(hostControl, this)
}
