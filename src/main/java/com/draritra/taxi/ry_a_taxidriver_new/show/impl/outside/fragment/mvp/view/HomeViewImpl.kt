/*
 * Shows the outside home menu as a three-column grid backed by HomeMenuAdapter. It creates its
 * HomePresenter through provideView and forwards each tapped position to it. The presenter fills
 * the adapter through showMenuItems.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideFragmentHomeBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.adapter.HomeMenuAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract.HomeItemListener
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract.HomeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.presenter.HomePresenter
import app.mvp.view.HostContext

class HomeViewImpl(
    control: HostContext,
    private var binding: RyOutsideFragmentHomeBinding
) : BaseTitleView<HomeItemListener>(control), HomeView {

    /**
     * Assigned in initView, so showMenuItems must not run before initView.
     */
    lateinit var mAdapter: HomeMenuAdapter

    override fun showMenuItems(list: ArrayList<MenuItemInfo>) {
        mAdapter.setList(list)
    }

    override fun provideView(): HomePresenter {
        return HomePresenter(hostControl, this)
    }

    override fun initView(root: View) {
        binding.rvMenu.apply {
            // Three columns: six menu items, for example, fill two rows.
            layoutManager = RyGridLayoutManager(this@HomeViewImpl.context, 3)
            // Starts empty until the presenter supplies items.
            mAdapter = HomeMenuAdapter(ArrayList())
            // The position goes through unchanged and indexes the presenter's own menu list.
            mAdapter.setOnItemClickListener { _, _, position ->
                presenter.onItemClick(position)
            }
            setAdapter(mAdapter)
        }
    }
}
