/*
 * Drives a two-page pager screen. Page 0 holds the fragment from ChargeListPresenter and page 1
 * the one from OrderListPresenter. Each tab switch sets the pager page, swaps the two tab icons
 * and posts a RefreshListEvent with that page index on the default EventBus. Switching to page 1
 * also posts ShowInvoicingGuideEvent. The ChargeScanPresenter built by provideView can call
 * selectListTab to jump to page 1, and taps on the no-site text are passed to it. The pager only
 * has pages once initView installs its adapter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityMainBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.RefreshListEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.ShowInvoicingGuideEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.mvp.presenter.ChargeListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.presenter.OrderListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeSiteView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.SiteMessageView
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus

class ChargeMainView(control: HostContext, val binding: RyChargeActivityMainBinding) : BaseTitleView<ChargeSiteView>(control), SiteMessageView {

    /**
     * Index 1 is the order fragment's position in the list built by initView. The status, empty by
     * default on a tab tap, is passed unchanged in the refresh event.
     */
    private fun showListTab(status:String = ""){
        binding.ryViewPager.setCurrentItem(1)
        binding.ryIvList.setImageResource(R.drawable.ry_charge_ic_list_unselected)
        binding.ryIvOrder.setImageResource(R.drawable.ry_charge_ic_order_selected)
        EventBus.getDefault().post(RefreshListEvent(1,status))
        EventBus.getDefault().post(ShowInvoicingGuideEvent())
    }

    /**
     * An empty status is ignored, so the tab switches and refreshes only when the caller supplies
     * a non-empty status.
     */
    override fun selectListTab(status: String) {
        if(status.isNotEmpty()){
            showListTab(status)
        }
    }

    override fun initView(view: View) {
        // Page 0 handler. It posts RefreshListEvent with only the index, so the event's own
        // default status applies, and it posts no guide event.
        binding.ryTabList.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                binding.ryViewPager.setCurrentItem(0)
                binding.ryIvList.setImageResource(R.drawable.ry_charge_ic_list_selected)
                binding.ryIvOrder.setImageResource(R.drawable.ry_charge_ic_order_unselected)
                EventBus.getDefault().post(RefreshListEvent(0))
            }

        })
        binding.ryTabOrder.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                showListTab()
            }

        })
        binding.ryTvNoSite.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openWeChatQrCode()
            }

        })
        // The order of adds fixes the page indexes used by setCurrentItem: 0 is the charge list
        // and 1 is the order list.
        val fragments = ArrayList<Fragment>()
        fragments.add(ChargeListPresenter.createChargeListFragment())
        fragments.add(OrderListPresenter.createFragment())
        // The cast fails with ClassCastException if the host context is not a FragmentActivity.
        // The adapter returns the same two fragment instances created here and never builds new
        // ones.
        binding.ryViewPager.adapter = object : FragmentPagerAdapter((activityContext as FragmentActivity).supportFragmentManager) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
    }

    override fun provideView(): ChargeScanPresenter {
        return ChargeScanPresenter(hostControl, this)
    }
}
