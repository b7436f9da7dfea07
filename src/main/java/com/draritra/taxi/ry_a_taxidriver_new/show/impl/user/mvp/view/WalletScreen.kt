/*
 * Shows the wallet balance and a paged, filterable bill list, and passes every user choice to the
 * presenter. The presenter sends data back through the WalletView methods, and each list update
 * ends both the refresh and the load-more spinners. Refresh and load more go to presenter.refresh
 * and loadMore. The time-type picker and the four radio buttons select a filter, after which the
 * presenter is expected to reload. initView must run before any list callback, because the adapter
 * is created there.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.graphics.Typeface
import android.view.View
import androidx.core.view.isVisible
import android.widget.RadioButton
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BillItem
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletBalanceResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityWalletBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.StickyHeaderDecoration
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.WalletAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SwitchView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.WalletView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.WalletBillsPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * description: 钱包账单
 */
class WalletScreen(
    control: HostContext
    ,private val binding: RyUserActivityWalletBinding
) : TitleView<SwitchView>(control)
    , WalletView {

    /**
     * Created on first use in showTimeTypePicker and reused afterwards. Its click callback stays
     * bound to the presenter.
     */
    private var pickerDialog: OptionPicker<String>? = null

    /**
     * The order of insertion sets the index passed to selectBillType: 0 is ryRbAll, 1 is
     * ryRbIncome, 2 is ryRbExpense and 3 is ryRbWithdraw.
     */
    private val radioButtons = ArrayList<RadioButton>()
    /**
     * Assigned in initView. Calling clearWalletBills or showWalletBills before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var walletAdapter: WalletAdapter //账单列表适配器
    override fun clearWalletBills() {
        // initView turns the empty view off, so no "no data" layout shows before the first load.
        // From here on, an empty list shows the ry_none_data layout.
        walletAdapter.isUseEmpty = true
        walletAdapter.setList(arrayListOf())


        // Both finishRefresh() and finishLoadMore() are called after every list update, the same as in showWalletBills.
        binding.ryRefreshLayout.finishRefresh()
        binding.ryRefreshLayout.finishLoadMore()
    }

    override fun showWalletBills(list: ArrayList<BillItem>) {
        walletAdapter.isUseEmpty = true
        walletAdapter.setList(list)

        binding.ryRefreshLayout.finishRefresh()
        binding.ryRefreshLayout.finishLoadMore()
    }

    /**
     * Starts the same path as a pull-down, which ends in presenter.refresh.
     */
    override fun startRefresh() {
        binding.ryRefreshLayout.autoRefresh()
    }

    override fun showNoMore() {
        // Stops further load-more requests until the layout's no-more-data state is reset.
        binding.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showTime(time: String) {
        binding.ryTvOrderTime.text = time

        // The date label is hidden only when the text is exactly "全部". Any other value, including
        // an empty string, shows it.
        binding.ryTvOrderTime.visibility = if (time != "全部") View.VISIBLE else View.GONE
    }

    override fun showTimeType(timeType: String) {
        binding.ryTvTimeType.text = timeType
    }

    override fun showWalletBalance(response: TaxiWalletBalanceResponse) {

        // The balance is shown without the ￥ prefix that the other amounts get.
        binding.ryTvBalance.text = response.balance
        binding.ryTvTodayIncome.text = "￥${response.todayIncome}"
        binding.ryTvLastWithdraw.text = "￥${response.lastWithdrawAmount}"
        binding.ryTvDisputeAmount.text = "￥${response.disputeAmount}"
        binding.ryTvCanWithdraw.text = "￥${response.canWithdrawAmount}"

       //是否显示缴纳租金按钮
        binding.ryBtnPayment.isVisible = (response.showPayRentBtn && ! AppRegistry.getConfig().getUserManager().getUserResponse().isTaxiOnlineDriver)

        // Each withdrawal button depends only on its own flag in the response.
        binding.ryBtnWithdrawal.isVisible = response.showWithdrawBtn
        binding.ryBtnWithdrawalAlipay.isVisible = response.showAlipayWithdrawBtn

        // The divider between the two withdrawal buttons shows only when both of them are visible.
        binding.ryViewInterval.isVisible = (binding.ryBtnWithdrawal.isVisible && binding.ryBtnWithdrawalAlipay.isVisible)

    }


    override fun showTimeTypePicker(list: ArrayList<String>) {
        // Only the first call builds the picker. Later calls only replace its options through
        // setPicker.
        if (pickerDialog == null) {
            pickerDialog = PickerHelper.createOptionsPicker(activityContext,  "请选择",
                object : PickerHelper.OnItemClickListener2 {
                    override fun onItemClick(optionPosition2: Int) {
                       // The position is an index into the list passed by the most recent
                       // showTimeTypePicker call.
                       presenter.selectTimeType(optionPosition2)
                    }
                })
        }

        pickerDialog?.setPicker(list)
        pickerDialog?.show()

    }

    override fun showWalletTitle(text: String) {
        binding.ryTvTitle.text = text
    }

    override fun initView(view: View) {
        super.initView(view)

        topView.setTitle(getString(R.string.ry_user_title_wallet))
        binding.ryTvTimeType.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openTimeTypePicker()
            }
        })

        binding.ryTvOrderTime.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showDatePicker()
            }
        })


        binding.ryBtnPayment.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openRentPayment()
            }
        })
        binding.ryBtnWithdrawal.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openCardWithdraw()
            }
        })
        binding.ryBtnWithdrawalAlipay.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openAlipayWithdraw()
            }
        })

        binding.ryBtnSwitchOff.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openProblemBills()
            }
        })
        binding.ryBtnSwitchOn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showTips()
            }
        })

        // onRefresh() reloads from the first page (refresh) and onLoadMore() asks the next (loadMore).
        binding.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Reloads from the first page, while onLoadMore asks for the next page. Either way,
            // showWalletBills or clearWalletBills later ends the spinner.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }


        })

        binding.ryRvWalletBills.layoutManager= RyLinearLayoutManager(activityContext)

        // The adapter starts with an empty list. Rows arrive through setList in showWalletBills.
        walletAdapter = WalletAdapter(arrayListOf())

        walletAdapter.run {

            // Only the position is forwarded, so the presenter must look up the bill from its own
            // copy of the list.
            setOnItemClickListener { adapter, view, position ->
            presenter.onItemClick(position)
            }
        }

        binding.ryRvWalletBills.adapter = walletAdapter

        // The empty view is registered once here but stays hidden until the first list update sets
        // isUseEmpty.
        walletAdapter.setEmptyView(R.layout.ry_none_data)//设置空view
        walletAdapter.isUseEmpty = false

        binding.ryRvWalletBills.addItemDecoration(StickyHeaderDecoration())


        // Same call as startRefresh, applied once at startup.
        binding.ryRefreshLayout.autoRefresh()

        // 单项选择
        radioButtons.add(binding.ryRbAll)
        radioButtons.add(binding.ryRbIncome)
        radioButtons.add(binding.ryRbExpense)
        radioButtons.add(binding.ryRbWithdraw)

        // Each button has its own listener. When the checked button changes, the old one is called
        // with false, which removes its underline and bold, and the new one is called with true.
        radioButtons.forEachIndexed { index, radioButton ->
            radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                val drawable =
                    activityContext.resources.getDrawable(R.drawable.ry_user_text_selected_line)
                //这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

                // The underline goes only into the bottom slot. null removes it when the button is
                // unchecked.
                buttonView.setCompoundDrawables(
                    null,
                    null,
                    null,
                    if (isChecked) drawable else null
                )
                buttonView.typeface = if (isChecked)Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                if( isChecked )
                    // Only a check calls selectBillType, so each switch of filter causes one
                    // presenter call, not two.
                    presenter.selectBillType(index)
            }
        }

    }

    /**
     * Builds a WalletBillsPresenter bound to the host and to this screen, so that the WalletView
     * callbacks above reach this screen.
     */
    override fun provideView(): WalletBillsPresenter = WalletBillsPresenter(hostControl, this)
}
