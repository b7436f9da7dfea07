/*
 * Shows the station check-in list, or a none-data layout in its place when the list is empty.
 * Tapping a child view inside a row passes that row's index to presenter.selectTab, and the reset
 * button opens the check-in records. initView must run before showCheckInList because it creates
 * mAdapter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import androidx.core.view.isGone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.info.CheckInInfo
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityCheckInBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.CheckInAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CheckInListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.TabView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.CheckInPresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

class CheckInView(
    control: HostContext,
    private val binding: RyUserActivityCheckInBinding
) : TitleView<TabView>(control), CheckInListView {

    private lateinit var mAdapter: CheckInAdapter

    /**
     * The adapter and the tapped child view are ignored; only the row position goes to the
     * presenter.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        presenter.selectTab(index)
    }

    override fun provideView(): CheckInPresenter {
        return CheckInPresenter(hostControl, this)
    }

    override fun showCheckInList(list: ArrayList<CheckInInfo>) {
        // 空数据布局
        binding.ryLlNoneData.isGone = list.isNotEmpty()
        binding.ryLlContent.isGone = list.isEmpty()
        // Runs for empty lists too, so rows from an earlier result are cleared.
        mAdapter.setList(list)
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_station_check_in))
        binding.resetButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openCheckInRecords()
            }
        })
        // 垂直列表
        binding.recyclerView.layoutManager = RyLinearLayoutManager(activityContext)
        mAdapter = CheckInAdapter(ArrayList())
        mAdapter.setOnItemChildClickListener { adapter, childView, index ->
            onItemChildClick(adapter, childView, index)
        }
        binding.recyclerView.adapter = mAdapter
    }

}
