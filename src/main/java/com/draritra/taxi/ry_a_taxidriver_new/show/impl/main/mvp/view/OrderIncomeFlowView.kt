/*
 * Displays an order income summary and a per-order list, filled in by the presenter that
 * provideView builds from the host control and this view. The presenter supplies a detail response
 * through showOrderIncome and a display string through showTime. initView wires the time label to
 * the presenter's date picker and ivRefresh to closePage. Each showOrderIncome call overwrites
 * every label and gives the list a new adapter and layout manager.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view

import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OrderIncomeDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityFlowDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.FlowDetailsAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.FlowDetailsPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.ConfirmView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.OrderIncomeView

import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class OrderIncomeFlowView(control: HostContext, private val binding: RyMainActivityFlowDetailsBinding)
    : BaseTitleView<ConfirmView>(control),OrderIncomeView {

    override fun showOrderIncome(response: OrderIncomeDetailResponse) {
        // Left null when response.orders is null, so the list gets no adapter and shows no rows.
        val adapter: FlowDetailsAdapter?
        binding.apply {
            // The total is shown as given, while the amounts below get a ￥ prefix: a fare of
            // "12.5" becomes "￥12.5".
            tvTotalAmount.text = response.totalAmount
            tvFare.text =String.format("￥%s",response.fare)
            // both reward labels show the same reward value
            tvReward.text =String.format("￥%s",response.reward)
            tvTotalReward.text =String.format("￥%s",response.reward)
            // An orderCount of 3 reads "共3笔".
            tvOrderCount.text =String.format("共%s笔",response.orderCount)
            adapter = response.orders?.let { FlowDetailsAdapter(it) }
            rvFlowDetails.layoutManager =  RyLinearLayoutManager(context)
            rvFlowDetails.adapter = adapter
        }
    }

    override fun showTime(time: String) {
        binding.tvTime.text = time
    }
    override fun initView(view: View) {
        binding.apply {
            ivRefresh.setOnClickListener(object:OnSingleClickListener(){
                override fun onSingleClick(view: View) {
                    presenter.closePage()
                }
            })
            tvTime.setOnClickListener(object :OnSingleClickListener(){
                override fun onSingleClick(view: View) {
                    presenter.showDatePicker()
                }
            })
        }
    }

    override fun provideView(): FlowDetailsPresenter {
        // Passing this lets the presenter call back into showOrderIncome and showTime.
        return FlowDetailsPresenter(hostControl, this)
    }

}
