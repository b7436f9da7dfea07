/*
 * Shows the online-car bill screen: a balance summary, three menu rows, three tabs, a time filter
 * and a paged bill list with sticky headers. initView sets the title, sends label clicks, menu
 * clicks, refresh gestures and item clicks to the presenter, builds the list, starts the first
 * refresh and finally registers the tab listeners. The presenter sends data back through the show
 * and clear methods. List results replace the adapter's whole content and close both the refresh
 * and load-more indicators. One option picker is created on first use and reused for time types.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.graphics.Typeface
import android.view.View
import android.widget.RadioButton
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarBillItem
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarWalletBalanceResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityOnlineCarWalletBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.OnlineCarStickyHeaderDecoration
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.OnlineCarWalletAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.OnlineCarWalletView as WalletBillView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.OnlineCarBillPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker

/**
 * @ describe: 个人中心 - 专车账单
 */
class OnlineCarWalletView(control: HostContext, private val binding: RyUserActivityOnlineCarWalletBinding) : TitleView<ListView2>(control), WalletBillView
{
    // Assigned in initView; list callbacks before that would throw because the field is lateinit.
    private lateinit var adapter: OnlineCarWalletAdapter

    // Created lazily by showTimeTypePicker and reused, so the selection callback is attached only
    // once.
    private var picker: OptionPicker<String>? = null

    // Holds the three tabs in display order; a tab's index here is the value passed to
    // selectActionType (0 first, 1 second, 2 third).
    private val radioButtons: ArrayList<RadioButton> = ArrayList()

    override fun showOnlineCarBalance(response: OnlineCarWalletBalanceResponse)
    {
        // sumAmount is shown as given, while the other four amounts get a "￥" prefix; for example,
        // nowIncome "30.00" shows "￥30.00".
        binding.ryTvSumAmount.setText(response.sumAmount)
        binding.ryTvNowIncome.setText("￥" + response.nowIncome)
        binding.ryTvLastTimeAmount.setText("￥" + response.lastTimeAmount)
        binding.ryTvProblemBillAmount.setText("￥" + response.problemBillAmount)
        binding.ryTvBalanceAmount.setText("￥" + response.balanceAmount)
    }

    override fun clearOnlineCarBills()
    {
        adapter.isUseEmpty = true
        // An empty list with isUseEmpty on shows the no-data layout; both indicators close because
        // either gesture may have started the request.
        adapter.setList(ArrayList())
        binding.ryRefreshLayout.finishRefresh()
        binding.ryRefreshLayout.finishLoadMore()
    }

    override fun showOnlineCarBills(list: ArrayList<OnlineCarBillItem>)
    {
        adapter.isUseEmpty = true
        // setList replaces everything shown, so on load-more the list passed in must carry all
        // earlier pages.
        adapter.setList(list)
        binding.ryRefreshLayout.finishRefresh()
        binding.ryRefreshLayout.finishLoadMore()
    }

    override fun startRefresh()
    {
        // Fires the refresh listener, so the reload runs through presenter.refresh exactly as a
        // pull would.
        binding.ryRefreshLayout.autoRefresh()
    }

    override fun showNoMore()
    {
        // Marks the end of paging so no further load-more is offered.
        binding.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showTime(time: String)
    {
        binding.ryTvOrderTime.setText(time)
        // The value "全部" hides the time label, which is also the view whose click calls
        // showTimePicker; it stays hidden until a call passes a different time.
        binding.ryTvOrderTime.setVisibility(if (time == "全部") View.GONE else View.VISIBLE)
    }

    override fun showTimeType(timeType: String)
    {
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
                    // i is the position in the list last passed to showTimeTypePicker.
                    presenter.selectTimeType(i)
                }
            })
        }
        // Options are set on every call, so the picker always shows the latest list even though it
        // was built only once.
        picker?.setPicker(list)
        picker?.show()
    }

    override fun showOnlineCarTitle(text: String)
    {
        binding.ryTvTitle.setText(text)
    }

    override fun initView(view: View)
    {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_wallet))

        // 点击时间类型
        binding.ryTvTimeType.setOnClickListener(object : OnSingleClickListener()
        {
            override fun onSingleClick(v: View)
            {
                presenter.openTimeTypePicker()
            }
        })

        // 点击时间
        binding.ryTvOrderTime.setOnClickListener(object : OnSingleClickListener()
        {
            override fun onSingleClick(v: View)
            {
                presenter.showTimePicker()
            }
        })

        // The three menu rows open withdrawal, the problem bills and the tips, in that order.
        binding.ryLlMenuFirst.setOnClickListener(object : OnSingleClickListener()
        {
            override fun onSingleClick(v: View)
            {
                presenter.openWithdrawal()
            }
        })

        binding.ryLlMenuSecond.setOnClickListener(object : OnSingleClickListener()
        {
            override fun onSingleClick(v: View)
            {
                presenter.openProblemBills()
            }
        })

        binding.ryLlMenuThird.setOnClickListener(object : OnSingleClickListener()
        {
            override fun onSingleClick(v: View)
            {
                presenter.showTips()
            }
        })

        binding.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener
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

        binding.ryRecyclerView.setLayoutManager(RyLinearLayoutManager(activityContext))
        adapter = OnlineCarWalletAdapter(ArrayList())
        // The adapter position is passed unchanged; the presenter decides which bill that position
        // refers to.
        adapter.setOnItemClickListener { _, _, position ->
            presenter.onItemClick(position)
        }

        binding.ryRecyclerView.setAdapter(adapter)
        adapter.setEmptyView(R.layout.ry_none_data)
        // The empty view stays off until clearOnlineCarBills or showOnlineCarBills turns it on,
        // so no "no data" layout shows before the first result.
        adapter.isUseEmpty = false
        // The sticky header decoration is added after the adapter, so it draws over the bill rows
        // the adapter supplies.
        binding.ryRecyclerView.addItemDecoration(OnlineCarStickyHeaderDecoration())
        // The tab listeners are registered after this line, so a tab that is already checked in
        // the layout does not call selectActionType during setup.
        binding.ryRefreshLayout.autoRefresh()

        radioButtons.add(binding.ryRbTabFirst)
        radioButtons.add(binding.ryRbTabSecond)
        radioButtons.add(binding.ryRbTabThird)
        for (i in radioButtons.indices)
        {
            // Fires on both check and uncheck: the tab losing the check loses its underline and
            // bold, and only the newly checked tab notifies the presenter, so one switch gives one
            // selectActionType call.
            radioButtons[i].setOnCheckedChangeListener { buttonView, it ->
                val drawable = activityContext.resources.getDrawable(R.drawable.ry_user_text_selected_line)
                // Bounds are needed because setCompoundDrawables draws nothing for a drawable
                // whose bounds are unset.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                // The underline is the bottom compound drawable, present only while this tab is
                // checked.
                buttonView.setCompoundDrawables(null, null, null, if (!it) null else drawable)
                buttonView.setTypeface(if (it) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                if (it) presenter.selectActionType(i)
            }
        }
    }

    override fun provideView(): OnlineCarBillPresenter
    {
        return OnlineCarBillPresenter(hostControl, this)
    }
}
