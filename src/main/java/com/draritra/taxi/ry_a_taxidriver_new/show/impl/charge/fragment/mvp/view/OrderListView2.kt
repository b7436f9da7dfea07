/*
 * Drives the charge order list screen by wiring back, date, invoicing, pull-to-refresh, order
 * items and five status radio buttons to the presenter, which answers through showOrders,
 * clearOrders, showDateRange and showStatusFilter. A refresh, whether pulled or started by
 * autoRefresh, reaches presenter.reloadOrders, and the spinner stops when the presenter calls
 * showOrders or clearOrders. The empty placeholder stays off from initView until one of those two
 * calls, so it does not appear before the first result arrives. The invoicing guide is built only
 * once the invoicing entrance is about to draw.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.mvp.view

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.app.hubert.guide.core.b
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrdersResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeFragmentOrderListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.adapter.OrderListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.presenter.OrderListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view.ChargeOrderListActions
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view.ChargeOrderListView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import f.c.a.a.c.e
import framework.mobile.app.core.listener.OnSingleClickListener

class OrderListView2(
    control: HostContext,
    binding: RyChargeFragmentOrderListBinding
) :
    BaseTitleView<ChargeOrderListActions>(control),
    ChargeOrderListView {

    private var binding: RyChargeFragmentOrderListBinding
    /**
     * Created empty and kept for the view's lifetime; each result replaces its contents through
     * setList.
     */
    private var orderAdapter: OrderListAdapter = OrderListAdapter(arrayListOf())
    /**
     * Filled in initView in the order First to Fifth, so a button's list index is the status
     * position passed to presenter.filterByStatus.
     */
    private var radioButtons: ArrayList<RadioButton> = arrayListOf()

    init {
        this.binding = binding
    }

    /**
     * 选中状态筛选。
     */
    override fun showStatusFilter(status: String) {
        // Maps a status code to a radio button: "1" checks the second button (index 1) and "2" the
        // third (index 2), and any other code leaves the selection unchanged. Checking a button
        // that was unchecked fires its listener, so the presenter then receives filterByStatus
        // with that index.
        when (status) {
            "1" -> {
                binding.ryRbSecond.isChecked = true
            }
            "2" -> {
                binding.ryRbThird.isChecked = true
            }
            else -> {

            }
        }
    }

    /**
     * 刷新订单列表。
     */
    override fun refreshOrders() {
        // autoRefresh shows the spinner and runs the refresh listener set in initView, which calls
        // presenter.reloadOrders.
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    /**
     * 显示开票引导。
     */
    override fun showInvoicingGuide() {
        val btnEntrance = binding.ryTvInvoicing
        val globalListener = InvoicingGuide(btnEntrance, this)
        // Runs InvoicingGuide once, just before the entrance next draws, so the guide anchors to a
        // laid-out view; the listener removes itself after that run.
        OneShotPreDrawListener.add(btnEntrance, globalListener)
    }

    /**
     * 清空订单列表。
     */
    override fun clearOrders() {
        orderAdapter.isUseEmpty = true
        orderAdapter.setList(arrayListOf())
        // Ends the spinner started by a pull or by autoRefresh.
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
    }

    /**
     * 显示订单列表。
     */
    override fun showOrders(list: ArrayList<GetChargeOrdersResponse>) {
        orderAdapter.isUseEmpty = true
        orderAdapter.setList(list)
        // Scrolls back to the first item so a reloaded or refiltered list starts at the top.
        binding.ryLayoutList.ryRvOrders.smoothScrollToPosition(0)
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
    }

    /**
     * 显示日期范围。
     */
    override fun showDateRange(dateStr: String) {
        binding.ryTvDate.text = dateStr
    }

    /**
     * View初始化。
     */
    override fun initView(root: View) {
        binding.ryIvBack.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                finishPage()
            }
        })
        binding.ryTvDate.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                presenter.showDatePicker()
            }
        })
        binding.ryTvInvoicing.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                presenter.openInvoicingPage()
            }
        })
        /* init refreshLayout */
        binding.ryLayoutList.ryRefreshLayout.setEnableLoadMore(false)
        // Only pull-down refresh is enabled because load-more is off, so the whole list comes from
        // one reloadOrders call.
        binding.ryLayoutList.ryRefreshLayout.setOnRefreshListener {
            handleRefresh(it)
        }
        /* init recycler */
        binding.ryLayoutList.ryRvOrders.layoutManager = RyLinearLayoutManager(activityContext)
        orderAdapter.setOnItemClickListener { adapter, view, position ->
            handleOrderItemClick(adapter, view, position)
        }
        orderAdapter.setOnItemChildClickListener { adapter, view, position ->
            handleOrderChildClick(adapter, view, position)
        }
        binding.ryLayoutList.ryRvOrders.adapter = orderAdapter
        /* init empty */
        orderAdapter.setEmptyView(R.layout.ry_charge_none_data)
        // The placeholder stays off until clearOrders or showOrders turns it on, so it is hidden
        // during the first load.
        orderAdapter.isUseEmpty = false

        // Starts the first load as soon as the list is wired; the radio listeners are attached
        // only after this call.
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()

        /* init radio group */
        radioButtons.add(binding.ryRbFirst)
        radioButtons.add(binding.ryRbSecond)
        radioButtons.add(binding.ryRbThird)
        radioButtons.add(binding.ryRbFourth)
        radioButtons.add(binding.ryRbFifth)
        for ((index, radio) in radioButtons.withIndex()) {
            radio.setOnCheckedChangeListener { buttonView, isChecked ->
                handleStatusChecked(index, buttonView, isChecked)
            }
        }
    }

    /**
     * 获取Binding。
     */
    fun getBinding(): RyChargeFragmentOrderListBinding {
        // Lets InvoicingGuide reach the invoicing entrance through its owner.
        return binding
    }

    /**
     * 绑定Presenter。
     */
    override fun provideView(): OrderListPresenter {
        return OrderListPresenter(hostControl, this)
    }

    /**
     * 处理订单Item点击。
     */
    private fun handleOrderItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        presenter.onItemClick(position)
    }

    /**
     * 处理订单子View点击。
     */
    private fun handleOrderChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the evaluate and share-bill buttons are handled; other child ids do nothing.
        when (view.id) {
            R.id.ry_btn_evaluate -> {
                presenter.evaluateOrder(position)
            }
            R.id.ry_btn_share_bills -> {
                presenter.shareBill(position)
            }
        }
    }

    /**
     * 处理状态选中改变。
     */
    private fun handleStatusChecked(position: Int, buttonView: CompoundButton, isChecked: Boolean) {
        // Runs on both check and uncheck. While checked, the button gets an underline drawable
        // below its text and bold type, and unchecking removes both. Only a check calls
        // filterByStatus, so a button that loses its check sends no request.
        val drawable = activityContext.resources.getDrawable(
            R.drawable.ry_charge_text_selected_line)
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum size first.
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        buttonView.setCompoundDrawables(
            null,
            null,
            null,
            if (isChecked) drawable else null
        )
        buttonView.typeface = if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        if (isChecked) {
            presenter.filterByStatus(position)
        }
    }

    /**
     * 处理刷新。
     */
    private fun handleRefresh(refreshLayout: RefreshLayout) {
        presenter.reloadOrders()
    }

    /**
     * 开票指南。
     */
    inner class InvoicingGuide(private val anchor: View, private val owner: OrderListView2) :
        Runnable {

        override fun run() {
            // Called once by the pre-draw listener from showInvoicingGuide; owner.activityContext
            // must be an Activity or this cast throws.
            val activity = owner.activityContext as Activity
            /* init guide */
            val guide = f.c.a.a.a.a(activity)
            guide.d("invoicing_guide")
            /* init options */
            val options = f.c.a.a.c.a.l()
            options.m(false)
            // Pairs the invoicing entrance from the owner's binding with an InvoicingGuidePage for
            // the same owner.
            options.b(owner.getBinding().ryTvInvoicing, InvoicingGuidePage(owner))
            guide.a(options)
            guide.e()
        }
    }

    /**
     * 开票引导页。
     */
    inner class InvoicingGuidePage(private val owner: OrderListView2) :
        e(R.layout.ry_charge_invoice_guide, 80, 50) {

        override fun c(
            layoutParams: e.a?,
            rootView: ViewGroup?,
            anchor: View?
        ) {
            layoutParams?.a = 0
        }

        override fun e(view: View, controller: b) {
            val nextBtn = view.findViewById<TextView>(R.id.ry_tv_next)
            // The inflated guide layout's ry_tv_next gets a NextButtonListener carrying the
            // controller passed in here.
            nextBtn.setOnClickListener(NextButtonListener(controller, owner))
        }

        /**
         * 下一步按钮。
         */
        inner class NextButtonListener(private val controller: b, private val owner: OrderListView2) :
            OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                // controller.l() runs before the presenter opens the invoicing page, which is the
                // same presenter action as tapping the invoicing entrance directly.
                controller.l()
                owner.presenter.openInvoicingPage()
            }
        }
    }
}
