/*
 * Shows a refreshable list of plates and forwards search text, add, edit, delete and row taps to
 * the CarPlatePresenter created in provideView. initView wires the search box, the operate button,
 * the refresh layout and the adapter, then starts an automatic refresh. The presenter answers
 * through showPlateList or clearPlates, and each replaces the adapter's list and ends the refresh
 * animation. The empty placeholder is switched off in initView and switched on only when a result
 * arrives, so the no-data layout does not flash before the first load. Typing is debounced through
 * the shared handler and the pendingSearch field.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetBillPlateNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityCarManagementBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.CarManagementAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.BillPlateView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeAmountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.CarPlatePresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

/**
 * 功能：车牌管理页
 **/
class CarManagementView(
    control: HostContext,
    private val binding: RyChargeActivityCarManagementBinding
) : TitleView<ChargeAmountView>(control), BillPlateView {

    /**
     * Search still waiting on the handler, kept so the next keystroke can cancel it before it
     * runs.
     */
    private var pendingSearch: Runnable? = null

    /**
     * Reassigned in initView to a fresh adapter that carries the click listeners, and that adapter
     * is the one attached to the RecyclerView.
     */
    private var carAdapter = CarManagementAdapter(ArrayList())

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the debounced search runs
     * on the thread that built this view.
     */
    private val handler = Handler()

    override fun provideView(): CarPlatePresenter {
        return CarPlatePresenter(delegate, this)
    }

    /**
     * Empties the list and turns on the placeholder so an empty result shows the no-data layout,
     * then stops the pull-to-refresh spinner.
     */
    override fun clearPlates() {
        carAdapter.isUseEmpty = true
        carAdapter.setList(ArrayList())
        binding.ryIncludeRefreshList.ryRefreshLayout.finishRefresh()
    }

    /**
     * setList swaps the whole contents rather than appending, so each refresh or search shows only
     * the latest result.
     */
    override fun showPlateList(list: ArrayList<GetBillPlateNoListResponse>) {
        carAdapter.isUseEmpty = true
        carAdapter.setList(list)
        binding.ryIncludeRefreshList.ryRefreshLayout.finishRefresh()
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setDefaultStyle()
        topView.setTitle(getString(R.string.ry_charge_title_car_management))
        // 车牌搜索栏
        binding.ryEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Debounce: each change cancels the pending search and schedules a new one 500 ms
            // later, so typing "ABC" quickly sends one search for "ABC" after a half-second pause.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // 移除之前尚未执行的搜索
                pendingSearch?.let { handler.removeCallbacks(it) }
                pendingSearch = Runnable {
                    presenter.search(charSequence.toString())
                }
                pendingSearch?.let {
                    handler.postDelayed(it, 500)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.ryTvOperate.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.showAddPlateDialog()
            }
        })

        // Load-more is off, so only pull-to-refresh reaches the presenter.
        binding.ryIncludeRefreshList.ryRefreshLayout.setEnableLoadMore(false)
        binding.ryIncludeRefreshList.ryRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }
        // 设置车辆列表
        binding.ryIncludeRefreshList.ryRecyclerView.layoutManager = RyLinearLayoutManager(context)
        carAdapter = CarManagementAdapter(ArrayList())
        // Child clicks are routed by view id: modify edits the plate, delete asks for
        // confirmation, and other ids are ignored. The adapter position goes straight to the
        // presenter.
        carAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ry_tv_modify) {
                presenter.editPlate(position)
            } else if (view.id == R.id.ry_tv_delete) {
                presenter.confirmDeletePlate(position)
            }
        }
        carAdapter.setOnItemClickListener { _, _, position ->
            presenter.onItemClick(position)
        }
        binding.ryIncludeRefreshList.ryRecyclerView.adapter = carAdapter
        // 设置空白提示view
        carAdapter.setEmptyView(R.layout.ry_charge_none_data)
        // Keeps the empty view hidden until clearPlates or showPlateList turns it back on.
        carAdapter.isUseEmpty = false
        // Fires the refresh listener, which is how the first load starts.
        binding.ryIncludeRefreshList.ryRefreshLayout.autoRefresh()
    }
}
