/*
 * Shows a self-check list screen and passes the driver's taps on to the presenter. initView sets
 * the title, gives the list a linear layout manager and an initially empty adapter, and routes
 * item taps and the action button to the presenter. The presenter, built in provideView with this
 * view, sends data back through showCheckList.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetCheckListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivitySelfCheckNewBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.SelfCheckNewAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CheckListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SelectableListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SelfCheckPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import java.util.ArrayList

class SelfCheckNewView : TitleView<SelectableListView>, CheckListView {

    private var binding: RyUserActivitySelfCheckNewBinding
    /**
     * Assigned only in initView, so showCheckList must not be called before initView has run.
     */
    private lateinit var adapter: SelfCheckNewAdapter

    constructor(control: HostContext, binding: RyUserActivitySelfCheckNewBinding) : super(control) {
        this.binding = binding
    }

    override fun showCheckList(list: ArrayList<GetCheckListResponse>) {
        // Replaces the adapter's whole list rather than adding to it.
        adapter.setList(list)
    }

    override fun initView(view: View?) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_self_check_hint))
        binding.ryRvCheckList.layoutManager = RyLinearLayoutManager(context)
        adapter = SelfCheckNewAdapter(ArrayList())
        // The position indexes the adapter's current list, which is the list last passed to
        // showCheckList.
        adapter.setOnItemClickListener { _, _, position ->
            presenter.onItemClick(position)
        }
        binding.ryRvCheckList.adapter = adapter
        binding.ryTvAction.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // No data is passed, so whatever is submitted comes from the presenter's own
                // state.
                presenter.submit()
            }
        })
    }

    override fun provideView(): SelfCheckPresenter {
        // Passing this view is what lets the presenter call showCheckList later.
        return SelfCheckPresenter(hostControl, this)
    }
}
