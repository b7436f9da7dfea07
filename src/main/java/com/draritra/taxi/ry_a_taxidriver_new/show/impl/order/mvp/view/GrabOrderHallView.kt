/*
 * Drives the grab-order hall screen: a title bar, three radio tabs and a paged order list that
 * holds one list fragment per tab. Checking a radio button moves the pager to the matching page,
 * shows that tab's underline, shows or hides the auto-refresh bar and passes the same index to the
 * presenter's switchTimer. The presenter built in provideView calls back into updateCornerNumber
 * to badge tab labels with counts, and into the two progress methods to drive the refresh bar. Tab
 * indexes 0, 1 and 2 are shared by the pager pages, the fragments' create argument, updateTabLines
 * and switchTimer.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityGrabOrderHallBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CircleTextDrawable
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.GrabOrderHallAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabHallCountdownPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.PassengerCountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.WaypointView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.orderlist.GrabOrderListPresenterImpl
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

class GrabOrderHallView(control: HostContext, val binding: RyOrderActivityGrabOrderHallBinding) :
    TitleView<PassengerCountView>(control), WaypointView {
    override fun provideView(): GrabHallCountdownPresenter = GrabHallCountdownPresenter(hostControl, this);

    /**
     * Tab 0, 1 and 2 select the real-time, appointment and missed tabs; any other tab changes
     * nothing.
     */
    override fun updateCornerNumber(number: Int, tab: Int) {
        var radioButton: RadioButton? = null
        when (tab) {
            0 -> {
                radioButton = binding.ryRbRealTimeOrder
            }
            1 -> {
                radioButton = binding.ryRbAppointmentOrder
            }
            2 -> {
                radioButton = binding.ryRbMissedOrder
            }
        }
        radioButton?.run {
            val originText = this.text
            // Keeping only the text before the first space strips any earlier badge, so repeated
            // calls do not stack numbers: "label  12" splits into "label", "", "12" and keeps
            // "label". This relies on the label itself holding no space.
            val text = originText.split(" ").get(0)
            val sp = SpannableString("$text  $number")
            val drawable = CircleTextDrawable("$number")
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // The span starts after the label and its two spaces, so only the digits are drawn as
            // the circle badge. For example, a 4-character label with number 12 gives "xxxx  12" and
            // a span over 6..8.
            sp.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_CENTER), text.length + 2, sp.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


            // A zero count restores the bare label, so no badge is drawn for zero.
            if (number == 0) {
                this.text = text
            } else {
                this.text = sp
            }
        }
    }

    /**
     * On the 100 scale the label reads progress / 20 + 1 seconds, so progress 0..19 shows 1s and
     * progress 99 shows 5s.
     */
    override fun showRefreshProgress(progress: Int) {
        binding.ryPbAutoRefresh.max = 100
        binding.ryPbAutoRefresh.progress = progress
        binding.ryTvRefreshTime.text = "${progress / 20 + 1}s 后刷新订单"
    }

    /**
     * Same label formula on a 1200 scale, so progress 1199 shows 60s; the two progress methods
     * differ only in max.
     */
    override fun showGradualRefreshProgress(progress: Int) {
        binding.ryPbAutoRefresh.max = 1200
        binding.ryPbAutoRefresh.progress = progress
        binding.ryTvRefreshTime.text = "${progress / 20 + 1}s 后刷新订单"
    }

    override fun initView(root: View) {
        super.initView(root)
        topView.setTitle(getString(R.string.ry_order_title_grab_order_hall))

        // Each branch keeps the pager page, underline and timer index equal. The missed tab hides
        // the auto-refresh bar, and the other two show it again.
        binding.ryRgOrderType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.ry_rb_real_time_order -> {
                    binding.ryVpOrder.currentItem = 0
                    updateTabLines(0)
                    binding.ryLlAutoRefresh.visibility = View.VISIBLE
                    presenter.switchTimer(0)
                }
                R.id.ry_rb_appointment_order -> {
                    binding.ryVpOrder.currentItem = 1
                    updateTabLines(1)
                    binding.ryLlAutoRefresh.visibility = View.VISIBLE
                    presenter.switchTimer(1)
                }
                R.id.ry_rb_missed_order -> {
                    binding.ryVpOrder.currentItem = 2
                    updateTabLines(2)
                    binding.ryLlAutoRefresh.visibility = View.GONE
                    presenter.switchTimer(2)
                }
            }
        }

        // List order fixes the page index: the fragment created with argument n sits at page n,
        // matching the radio branches and the tab numbers in updateCornerNumber.
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(GrabOrderListPresenterImpl.create(0))
        fragmentList.add(GrabOrderListPresenterImpl.create(1))
        fragmentList.add(GrabOrderListPresenterImpl.create(2))
        // activityContext is cast to FragmentActivity for its fragment manager and lifecycle, so
        // any other host type throws ClassCastException here.
        val adapter = GrabOrderHallAdapter((activityContext as FragmentActivity).supportFragmentManager,
            (activityContext as FragmentActivity).lifecycle,
            fragmentList
        )
        binding.ryVpOrder.isUserInputEnabled = false//禁止手动滑动页面
        binding.ryVpOrder.adapter = adapter
        // With three pages, a limit of 3 keeps all three list fragments created while the tabs are
        // switched.
        binding.ryVpOrder.offscreenPageLimit = 3
    }

    /**
     * Exactly one underline is visible for indexes 0 to 2; any other index leaves all three
     * unchanged.
     */
    private fun updateTabLines(index: Int) {
        when (index) {
            0 -> {
                binding.ryViewRealTimeOrderLine.visibility = View.VISIBLE
                binding.ryViewAppointmentOrderLine.visibility = View.INVISIBLE
                binding.ryViewMissedOrderLine.visibility = View.INVISIBLE
            }
            1 -> {
                binding.ryViewRealTimeOrderLine.visibility = View.INVISIBLE
                binding.ryViewAppointmentOrderLine.visibility = View.VISIBLE
                binding.ryViewMissedOrderLine.visibility = View.INVISIBLE
            }
            2 -> {
                binding.ryViewRealTimeOrderLine.visibility = View.INVISIBLE
                binding.ryViewAppointmentOrderLine.visibility = View.INVISIBLE
                binding.ryViewMissedOrderLine.visibility = View.VISIBLE
            }
        }
    }
}
