/*
 * Shows the driver home screen: greeting and avatar, work status, the bound car, today's order
 * statistics, the address, order-tab counts and a paged menu grid. The presenter built in
 * provideView pushes data in through the DriverInfoView callbacks, and every click set up in
 * initView is forwarded to one presenter action, without changing the view directly. initView also
 * builds the two-page order ViewPager and keeps it in step with the radio group in both
 * directions. It shows driver-type tabs based on the logged-in user's driverTypeList. mAdapter is
 * created only in initView, so showMenuList must not run before it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.OrderStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.HtmlSpanUtils
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityMainBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.pager_recyclerview.PagerGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.MainMenuAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.MainOrderAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.DriverInfoView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MainActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ChangeDriverTypeEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.DoingOrderFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.EnableOrderFragment
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop
import com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus

class MainView(control: HostContext, val binding: RyMainActivityMainBinding) :
    BaseTitleView<MainActionView>(control), DriverInfoView {

    override fun provideView(): DriverHomePresenter = DriverHomePresenter(hostControl, this)

    /**
     * Assigned in initView; if showMenuList is called before that, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: MainMenuAdapter
    private lateinit var mLayoutManager: PagerGridLayoutManager

    override fun setListeningListVisible(isVisible: Boolean) {
        val listeningList = binding.ryLlListeningList
        listeningList.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showAddress(displayName: String) {
        // The comparison skips resetting the same text and queuing another marquee call when the
        // address has not changed.
        if (binding.ryTvAddress.text.toString() != displayName) {
            binding.ryTvAddress.text = displayName
            // The no-argument Handler binds to the calling thread's looper and runs enableMarquee
            // on the address view 2000 ms later.
            Handler().postDelayed({ HtmlSpanUtils.enableMarquee(binding.ryTvAddress) }, 2000)
        }
    }

    /**
     * Levels 0 and 1 highlight the online tab with the arrow beside the flow amount; level 2
     * highlights the taxi tab without it; any other value leaves the views as they were.
     */
    override fun showDriverType(level: Int) {
        when (level) {
            0, 1 -> {
                binding.ryTvTabOnline.setTextColor(context.resources.getColor(R.color.ry_primary_text_color))
                binding.ryViewTabOnline.visibility = View.VISIBLE
                binding.ryTvTabTaxi.setTextColor(context.resources.getColor(R.color.ry_color_CCCFD6_ff))
                binding.ryViewTabTaxi.visibility = View.GONE
                binding.ryTvOnlineTimeHint.text = getString(R.string.ry_main_online_time_hint)
                binding.ryTvFlowHint.text = getString(R.string.ry_main_today_flow_hint)
                // setCompoundDrawables draws with the drawable's own bounds, so without this
                // setBounds the arrow would have zero size.
                val drawable = context.resources.getDrawable(R.drawable.ry_ic_arr_right).apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
                binding.ryTvFlow.setCompoundDrawables(null, null, drawable, null)
            }
            2 -> {
                binding.ryTvTabOnline.setTextColor(context.resources.getColor(R.color.ry_color_CCCFD6_ff))
                binding.ryViewTabOnline.visibility = View.GONE
                binding.ryTvTabTaxi.setTextColor(context.resources.getColor(R.color.ry_primary_text_color))
                binding.ryViewTabTaxi.visibility = View.VISIBLE
                binding.ryTvOnlineTimeHint.text = getString(R.string.ry_main_today_online_time_hint)
                binding.ryTvFlowHint.text = getString(R.string.ry_main_today_online_flow_hint)
                binding.ryTvFlow.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    override fun showDriverInfo(user: UserResponse, it: GetDriverInfoResponse?) {
        imageLoader.with().load(user.headPortraitMin).setPlaceHolder(R.drawable.ry_user_default_avatar)
            .setErrorHolder(R.drawable.ry_user_default_avatar).setTransform(CenterCrop(), GlideRoundTransform())
            .into(binding.ryIvAvatar)
        // Writes the driver-info name into the passed UserResponse when present, so the greeting
        // uses it ahead of the user's stored name.
        it?.name?.let { name -> user.name = name }
        binding.ryTvGreeting.text = "${DateUtils.greeting()}${user.name}"
        // A null driver info sets null text; a workStatus outside "0" to "3" keeps the previous
        // colour.
        binding.ryTvWorkStatus.text = it?.workStatusStr
        when (it?.workStatus) {
            "0" -> binding.ryTvWorkStatus.setTextColor(Color.parseColor("#F8E71C"))
            "1" -> binding.ryTvWorkStatus.setTextColor(Color.parseColor("#47526A"))
            "2" -> binding.ryTvWorkStatus.setTextColor(Color.parseColor("#FFFFFF"))
            "3" -> binding.ryTvWorkStatus.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // With null driver info the safe-call gives null, isNullOrEmpty is true and the QR icon is
        // hidden.
        binding.ryIvQrCode.visibility = if (it?.onlineDriverInfoQrCode.isNullOrEmpty()) View.GONE else View.VISIBLE
        // upLineShow 1 hides the money block and gives the online-time block weight 1; anything
        // else, including null driver info, shows it and uses weight 0.7.
        binding.ryLlMoney.visibility = if (it?.upLineShow == 1) View.GONE else View.VISIBLE
        (binding.ryLlOnlineTime.layoutParams as LinearLayout.LayoutParams).apply { weight = if (it?.upLineShow == 1) 1f else 0.7f }
            .also { params -> binding.ryLlOnlineTime.layoutParams = params }
    }

    override fun showCarList(it: CarListResponse?) {
        // When NullPointUtils.isEmpty reports no car, the view shows the default image and a bind
        // prompt. Otherwise it shows the car photo, the bold plate and the unbind label.
        if (NullPointUtils.isEmpty(it)) {
            binding.ryIvCar.setImageResource(R.drawable.ry_main_default_car)
            binding.ryTvPlateNo.setTextColor(context.resources.getColor(R.color.ry_color_999999_ff))
            binding.ryTvPlateNo.typeface = Typeface.DEFAULT
            binding.ryTvPlateNo.text = "立即绑定车辆"
            binding.ryTvBindCar.text = "绑定"
        } else {
            imageLoader.with().load(it?.photo).setPlaceHolder(R.drawable.ry_main_default_car)
                .setErrorHolder(R.drawable.ry_main_default_car).setTransform(CenterCrop(), GlideRoundTransform())
                .into(binding.ryIvCar)
            binding.ryTvPlateNo.setTextColor(context.resources.getColor(R.color.ry_color_333333_ff))
            binding.ryTvPlateNo.typeface = Typeface.DEFAULT_BOLD
            binding.ryTvPlateNo.text = it?.fullPlateNo
            binding.ryTvBindCar.text = "解绑"
        }
    }

    /**
     * 设置待接单/待执行的数量
     */
    override fun showEnableOrderCount(enableCount: Int) {
        // The coloured span starts at index 4 and runs to the end, so it covers the base label
        // from its fifth character onward plus the appended count. With count 3 the text ends with
        // the count 3 in full-width brackets. The string resource must therefore be at least four
        // characters long. SPAN_EXCLUSIVE_INCLUSIVE also colours any text later appended at the
        // end.
        val builder = SpannableStringBuilder(getString(R.string.ry_main_tab_enable_order_hint))
        // A count of zero or less leaves the plain label without brackets or colour.
        if (enableCount > 0) {
            builder.append("（$enableCount）")
            builder.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.ry_primary_color)),
                4,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.ryRbEnableOrder.text = builder
    }

    override fun setCurrentOrderTab(completeCount: Int) {
        // The value is used as a page index: 0 is DoingOrderFragment and 1 is EnableOrderFragment,
        // following the order of fragmentList in initView.
        binding.ryVpOrder.currentItem = completeCount
    }

    override fun showMessageCount(workScore: Int) {
        // The text is set even when hidden, so a count of 0 is written but not shown.
        binding.ryTvMessageCount.visibility = if (workScore > 0) View.VISIBLE else View.GONE
        binding.ryTvMessageCount.text = workScore.toString()
    }

    override fun setListenText(phone: String) {
        binding.ryBtnListen.text = phone
    }

    override fun showMenuList(mts: ArrayList<MenuItemInfo>) {
        mAdapter.setList(mts)
    }

    override fun showOrderStatistics(it: OrderStatisticsResponse) {
        // Formats to two decimals; a sumOrderAmount of 12.5 shows as ￥12.50.
        binding.ryTvFlow.text = String.format("￥%.2f", it.sumOrderAmount)
        // onlineMin is widened to Long to match the signature of formatHoursMinutes.
        binding.ryTvOnlineTime.text = DateUtils.formatHoursMinutes(it.onlineMin.toLong())
        binding.ryTvOrderCount.text = "${it.countOrder} 单"
    }

    override fun setChargingVisible(isVisible: Boolean) {
        binding.ryIvCharging.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun initView(contentView: View) {
        // Each listener here only forwards its click to one presenter method.
        binding.ryIvCancel.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                presenter.closeListeningList()
            }
        })
        binding.ryTvFlow.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                presenter.openFlowDetails()
            }
        })
        binding.ryIvAvatar.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                presenter.openPersonalCenter()
            }
        })
        binding.ryRlNext.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                presenter.openOnlineTime()
            }
        })

        binding.ryIncludeHeader.ryIvHeaderConfirm.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                presenter.openMessageCenter()
            }
        })
        binding.ryBtnListen.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                presenter.openListenTesting()
            }
        })
        // The online tab passes 0 and the taxi tab passes 1; any mapping from these indices to the
        // driver levels used in showDriverType is left to the presenter.
        binding.ryLlTabOnline.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.selectDriverTypeTab(0)
            }
        })
        binding.ryLlTabTaxi.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.selectDriverTypeTab(1)
            }
        })
        // Insertion order sets the page indices that onPageSelected, the radio-group listener and
        // setCurrentOrderTab all rely on.
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(DoingOrderFragment.newInstance())
        fragmentList.add(EnableOrderFragment.newInstance())
        // The cast requires the host context to be a FragmentActivity; any other context throws
        // ClassCastException.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val adapter = MainOrderAdapter(context, fragmentManager, fragmentList)
        binding.ryVpOrder.adapter = adapter
        binding.ryVpOrder.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps the radio group in step with swipes, and posts ChangeDriverTypeEvent on every
            // page change whichever page it is. This does not loop: RadioGroup.check ignores the
            // id that is already checked, and ViewPager ignores a setCurrentItem call for the
            // current page.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.ryRgOrder.check(R.id.ry_rb_doing_order)
                } else {
                    binding.ryRgOrder.check(R.id.ry_rb_enable_order)
                }
                EventBus.getDefault().post(ChangeDriverTypeEvent())
            }
        })
        // Any checked id other than the doing-order button selects page 1.
        binding.ryRgOrder.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.ry_rb_doing_order) {
                binding.ryVpOrder.currentItem = 0
            } else {
                binding.ryVpOrder.currentItem = 1
            }
        }

        binding.ryTvBindCar.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                presenter.openCarBinding()
            }
        })

        binding.ryIvSelect.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                presenter.relocate()
            }
        })
        // Tabs are only ever made visible here, never hidden. A type of 0 or 1 shows the online
        // tab and 2 shows the taxi tab, and nothing changes when no user is logged in or the list
        // is empty.
        if (appConfig.userManager.isLogin()) {
            val driverTypeList = appConfig.userManager.getUser().driverTypeList
            if (!NullPointUtils.isEmpty(driverTypeList)) {
                driverTypeList.forEach {
                    if (it == 0 || it == 1) {
                        binding.ryLlTabOnline.visibility = View.VISIBLE
                    }
                    if (it == 2) {
                        binding.ryLlTabTaxi.visibility = View.VISIBLE
                    }
                }
            }
        }

        val menuItemInfoList = ArrayList<MenuItemInfo>()
        // Starts empty; showMenuList fills it later, and a tapped item's adapter position is
        // passed to the presenter.
        mAdapter = MainMenuAdapter(menuItemInfoList)
        mAdapter.setOnItemClickListener { _, _, position ->
            presenter.onMenuItemClick(position)
        }
        //两行四列
        mLayoutManager = PagerGridLayoutManager(2, 4, 0)
        binding.ryRvMenu.layoutManager = mLayoutManager
        binding.ryRvMenu.adapter = mAdapter

        // setIsGif(true) loads the drawable as an animated GIF into the listening indicator.
        imageLoader.with()
            .setIsGif(true)
            .load(R.drawable.ry_main_gif_listening)
            .into(binding.ryIvListeningGif)

        binding.ryIvQrCode.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                presenter.openDriverQrCode()
            }
        })
        binding.ryIvCharging.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View) {
                presenter.openChargingOrders()
            }
        })
        binding.ryIvStart.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                presenter.toggleWorkStatus()
            }
        })
        binding.ryIvBack.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                presenter.onBackPressed()
            }
        })
    }

    override fun showDoingOrderCount(noDispatchCount: Int) {
        // Works like showEnableOrderCount for the doing tab: a positive count is appended in
        // brackets, coloured from index 4 to the end, and a count of zero or less shows the plain
        // label.
        val builder = SpannableStringBuilder(getString(R.string.ry_main_tab_doing_order_hint))
        if (noDispatchCount > 0) {
            builder.append("（$noDispatchCount）")
            builder.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.ry_primary_color)),
                4,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.ryRbDoingOrder.text = builder
    }
}
