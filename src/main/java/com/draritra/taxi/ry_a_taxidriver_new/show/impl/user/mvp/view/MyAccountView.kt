/*
 * Shows the driver's income screen: a total amount, a time type and time label, and a paged list
 * of income entries. initView sends clicks on the action button, the time type label and the time
 * label to the presenter. It also sends refresh and load-more gestures there; provideView returns
 * a MyAccountPresenter bound to this view. It then sets up the list with its empty view switched
 * off and starts an automatic refresh. The presenter answers through the IncomeDetailView methods,
 * which replace the whole list or update labels, and one option picker is reused for time types.
 * Because adapter is lateinit, initView has to run before any list callback.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AccountIncomeDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.IncomeDetailList
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityMyAccountBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.MyAccountAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.IncomeDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.OptionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.MyAccountPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker

/**
 * @ describe: 个人中心 - 我的收入
 */
class MyAccountView(control: HostContext, private val binding: RyUserActivityMyAccountBinding) : BaseTitleView<OptionView>(control), IncomeDetailView
{
    // Assigned in initView; a list callback that arrives before initView would throw because the
    // field is lateinit.
    private lateinit var adapter: MyAccountAdapter

    // Created on the first showTimeTypePicker call and reused afterwards, so its selection
    // callback is set once and later calls only swap the options.
    private var picker: OptionPicker<String>? = null

    // 生成一个空数据的布局
    private fun createEmptyView(): View
    {
        // The recycler view is passed as parent so layout params resolve, but attachToRoot is
        // false because the adapter decides where the empty view goes.
        val view = LayoutInflater.from(activityContext).inflate(R.layout.ry_none_data, binding.ryLayoutList.ryRecyclerView, false)
        // The !! makes a layout without this text view fail here, at creation, instead of later.
        val tvText = view.findViewById<TextView>(R.id.ry_tv_none_data_text)!!
        tvText.setText(getString(R.string.ry_user_no_revenue_data_hint))
        return view
    }

    override fun initView(view: View)
    {
        binding.ryBtnAction.setOnClickListener(object : OnSingleClickListener()
        {
            override fun onSingleClick(view: View?)
            {
                presenter.closePage()
            }
        })

        binding.ryTvTimeType.setOnClickListener(object : OnSingleClickListener()
        {
            override fun onSingleClick(v: View)
            {
                presenter.openTimeTypePicker()
            }
        })

        binding.ryTvTime.setOnClickListener(object : OnSingleClickListener()
        {
            override fun onSingleClick(v: View)
            {
                presenter.showDatePicker()
            }
        })

        binding.ryLayoutList.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener
        {
            override fun onLoadMore(refreshLayout: RefreshLayout)
            {
                presenter.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout)
            {
                presenter.refresh()
            }
        })

        binding.ryLayoutList.ryRecyclerView.setLayoutManager(RyLinearLayoutManager(activityContext))
        adapter = MyAccountAdapter(ArrayList())
        adapter.setEmptyView(createEmptyView())
        // The empty view starts off so the no-revenue layout does not appear while the first
        // refresh is still loading; clearIncome and showIncomeList switch it on once a result
        // arrives.
        adapter.isUseEmpty = false
        binding.ryLayoutList.ryRecyclerView.setAdapter(adapter)
        // autoRefresh plays the refresh animation and fires onRefresh above, so the first page is
        // requested through presenter.refresh just like a pull; it has to come after the listener
        // and adapter are set.
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun provideView(): MyAccountPresenter
    {
        return MyAccountPresenter(hostControl, this)
    }

    override fun showIncomeDetail(response: AccountIncomeDetailResponse)
    {
        // A null or empty totalAmount shows "0": null gives "0", and "12.50" gives "12.50".
        binding.ryTvTotalAmount.setText(if (response.totalAmount.isNullOrEmpty()) "0" else response.totalAmount)
    }

    override fun clearIncome()
    {
        adapter.isUseEmpty = true
        // With isUseEmpty on, an empty list makes the adapter show the no-revenue layout. Both
        // indicators are closed because this method ends either a refresh or a load-more request.
        adapter.setList(ArrayList<IncomeDetailList>())
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }

    override fun showIncomeList(list: ArrayList<IncomeDetailList>)
    {
        adapter.isUseEmpty = true
        // setList replaces everything shown, so after a load-more the list passed in must already
        // hold the earlier pages or they vanish.
        adapter.setList(list)
        binding.ryLayoutList.ryRefreshLayout.finishRefresh()
        binding.ryLayoutList.ryRefreshLayout.finishLoadMore()
    }

    override fun startRefresh()
    {
        binding.ryLayoutList.ryRefreshLayout.autoRefresh()
    }

    override fun showNoMore()
    {
        // Marks paging as finished so the footer stops offering more items.
        binding.ryLayoutList.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showTime(time: String)
    {
        binding.ryTvTime.setText(time)
    }

    override fun showTimeType(timeType: String)
    {
        // The same timeType fills the hint's format placeholder and the picker label, so the two
        // always show the same type.
        binding.ryTvTotalRevenueHint.setText(getFormattedString(R.string.ry_user_total_revenue_hint, timeType))
        binding.ryTvTimeType.setText(timeType)
    }

    override fun showTimeTypePicker(list: ArrayList<String>)
    {
        if (picker == null)
        {
            picker = PickerHelper.createOptionsPicker(activityContext, "请选择", object : PickerHelper.OnItemClickListener2
            {
                override fun onItemClick(i: Int)
                {
                    // i is the position in the list last passed to showTimeTypePicker, forwarded
                    // unchanged.
                    presenter.selectTimeType(i)
                }
            })
        }
        // The options are set again on every call, so a list that changed since the picker was
        // created is still shown correctly.
        picker?.setPicker(list)
        picker?.show()
    }
}
