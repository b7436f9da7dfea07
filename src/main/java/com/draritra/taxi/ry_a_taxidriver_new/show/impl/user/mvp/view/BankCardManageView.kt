/*
 * Lists bank cards in a RecyclerView and lets the user open the add-card screen. initView first
 * sets up an empty adapter with its empty-state placeholder turned off. The presenter later
 * delivers cards through showBankCards, which turns the placeholder on and replaces the list. Item
 * taps and the add button are both sent to the presenter, item taps with only their position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBankCardManageBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.BankCardManageAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BankCardListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ItemClickView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BankCardListPresenter
import com.briroria.ruyuetripdriver.R

class BankCardManageView(control: HostContext,private val binding:RyUserActivityBankCardManageBinding):
    TitleView<ItemClickView>(control), BankCardListView {

    /**
     * This is assigned in initView, so showBankCards must not run before it or the lateinit access
     * throws.
     */
    private lateinit var adapter: BankCardManageAdapter

    override fun initView(view: View?) {
        super.initView(view)

        topView.setTitle(getString(R.string.ry_user_title_bank_card_manage))

        binding.ryRvBankCard.layoutManager = RyLinearLayoutManager(context)
        adapter = BankCardManageAdapter(ArrayList())
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            presenter.onItemClick(position)
        })
        binding.ryRvBankCard.adapter = adapter
        adapter.setEmptyView(R.layout.ry_none_data)
        // The placeholder is registered but kept off, so it does not appear before the first load
        // completes.
        adapter.isUseEmpty = false


        binding.ryBtnAddCard.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openAddBankCard()
            }
        })
    }

    override fun provideView(): BankCardListPresenter{
        return BankCardListPresenter(delegate, this)
    }

    override fun showBankCards(list: ArrayList<BankCardListResponse>) {
        // From the first delivery on, an empty list shows the ry_none_data layout instead of a
        // blank area.
        adapter.isUseEmpty = true
        // setList replaces the whole contents, so each call shows only the cards passed in.
        adapter.setList(list)
    }
}
