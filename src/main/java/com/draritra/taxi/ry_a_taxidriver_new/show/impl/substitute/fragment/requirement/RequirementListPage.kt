/*
 * Shows a pull-to-refresh list of substitute requirements and forwards user actions to a
 * RequirementPresenter. initView builds the adapter and wires the time filter, the publish button,
 * pull-to-refresh and item clicks to presenter calls. The presenter then pushes results back
 * through showList or clearList, and both of them end the refresh indicator. The empty-data layout
 * stays off until one of those two calls first runs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.requirement

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response.RequirementListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RySubstituteFragmentRequirementListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.adapter.RequirementListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.contract.RequirementPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.contract.RequirementView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.presenter.RequirementListPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class RequirementListPage(
	control: HostContext, private val binding: RySubstituteFragmentRequirementListBinding
) : BaseTitleView<RequirementPresenter>(control), RequirementView {

	/**
	 * Assigned in initView. showList and clearList read it, so they must only run after
	 * initView.
	 */
	private lateinit var adapter: RequirementListAdapter

	override fun setTimeFilterVisible(visible: Boolean) {
		binding.ryTvTimeFilter.visibility = if (visible) View.VISIBLE else View.GONE
	}

	override fun setPublishVisible(visible: Boolean) {
		binding.ryBtnPublish.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * Replaces the rows with an empty list and turns the empty view on, so ry_none_data shows,
	 * then stops the refresh indicator.
	 */
	override fun clearList() {
		adapter.isUseEmpty = true
		adapter.setList(ArrayList())
		binding.ryLayoutList.ryRefreshLayout.finishRefresh()
	}

	/**
	 * Starts a refresh on the layout whose refresh listener, set in initView, calls
	 * presenter.refresh().
	 */
	override fun startRefresh() {
		binding.ryLayoutList.ryRefreshLayout.autoRefresh()
	}

	override fun setMonth(time: String) {
		binding.ryTvTimeFilter.text = time
	}

	/**
	 * Replaces all rows and scrolls back to the first row, so a new list is not shown from an old
	 * scroll offset, then stops the refresh indicator; an empty list shows ry_none_data.
	 */
	override fun showList(list: ArrayList<RequirementListResponse>) {
		adapter.isUseEmpty = true
		adapter.setList(list)
		binding.ryLayoutList.ryRecyclerView.scrollToPosition(0)
		binding.ryLayoutList.ryRefreshLayout.finishRefresh()
	}

	override fun initView(root: View) {
		binding.ryTvTimeFilter.setOnClickListener(object : OnSingleClickListener() {
			override fun onSingleClick(view: View?) {
				presenter.showDatePicker()
			}
		})
		binding.ryBtnPublish.setOnClickListener(object : OnSingleClickListener() {
			override fun onSingleClick(view: View?) {
				presenter.openManagement()
			}
		})
		binding.ryLayoutList.run {
			ryRefreshLayout.setOnRefreshListener { presenter.refresh() }
			// Load-more is turned off, so every row has to come from a refresh.
			ryRefreshLayout.setEnableLoadMore(false)
			ryRecyclerView.layoutManager = RyLinearLayoutManager(context)
			adapter = RequirementListAdapter(ArrayList())
			// Only the row position is passed on to the presenter.
			adapter.setOnItemClickListener { _, _, position ->
				presenter.onItemClick(position)
			}
			ryRecyclerView.adapter = adapter
			adapter.setEmptyView(R.layout.ry_none_data)
			// Stays off until the first showList or clearList, so the empty view does not
			// appear before any data has loaded.
			adapter.isUseEmpty = false
		}
	}

	/**
	 * Creates the presenter for this page from the host control and this view.
	 */
	override fun provideView(): RequirementListPresenter {
		return RequirementListPresenter(hostControl, this)
	}
}
