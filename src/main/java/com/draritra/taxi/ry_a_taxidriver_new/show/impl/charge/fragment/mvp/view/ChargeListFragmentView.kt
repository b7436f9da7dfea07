/*
 * Runs the charging-station list screen: it forwards taps, switches, tab changes and pull gestures
 * to ChargeListPresenter and draws whatever the presenter sends back through the StationListView
 * methods. initView has to run first, because it wires every listener, attaches ChargeListAdapter
 * to the RecyclerView with an empty view that starts disabled, and scales the header to the screen
 * width. Its last step on the list starts the first refresh. Pull-to-refresh and load-more go to
 * the presenter, which answers through showStationList, showNoMore or clearStations. Those calls
 * then close the refresh layout's pending state. As the app bar collapses, a second search bar
 * appears and the list is pushed down.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.mvp.view

import android.graphics.Typeface
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsInfoGroupRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopAdvertisingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationServiceResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsInfoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.HtmlSpanUtils
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeFragmentChargeListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.StationFilterDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.adapter.ChargeListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.adapter.NewTopChargeListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.mvp.presenter.ChargeListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view.StationDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view.StationListView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop
import com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import kotlin.math.abs

/**
 * 电桩-电站列表-界面层
 */
class ChargeListFragmentView(control: HostContext, val binding: RyChargeFragmentChargeListBinding) : BaseTitleView<StationDetailView>(control), StationListView {

    /**
     * Created on the first showStationFilterDialog call and reused afterwards, so the list and
     * request from that first call are the ones the dialog is built with.
     */
    private var groupPopup: StationFilterDialog? = null
    /**
     * Single list adapter for the screen's whole life. Its data is replaced by setList, never
     * appended to here.
     */
    private val adapter = ChargeListAdapter(arrayListOf())

    /**
     * Forwards the first switch's checked state to the presenter as the free-parking filter. The
     * button itself is not used.
     */
    private fun onSwitchOneChanged(button: CompoundButton?, checked: Boolean) {
        presenter.setFreeParkingFilter(checked)
    }

    /**
     * Forwards the second switch's checked state to the presenter as the favorite filter.
     */
    private fun onSwitchTwoChanged(button: CompoundButton?, checked: Boolean) {
        presenter.setFavoriteFilter(checked)
    }

    /**
     * Child-click handler for list rows. Only a tap on the ry_tv_distance child starts navigation,
     * and taps on other child ids do nothing. The row data is cast to
     * QueryStationsInfoListResponse, so the adapter must hold only that type.
     */
    private fun onDistanceClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ry_tv_distance -> {
                presenter.startNavigation(adapter.data[position] as QueryStationsInfoListResponse)
            }
        }
    }

    /**
     * Whole-row tap: the row's station at that position is handed to the presenter to open its
     * detail.
     */
    private fun onStationItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        presenter.openStationDetail(adapter.data[position] as QueryStationsInfoListResponse)
    }

    // 更新悬浮View上下间距
    private fun updateSearchBarOnScroll(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val layoutParams: ViewGroup.MarginLayoutParams = binding.ryLlListContainer.layoutParams as ViewGroup.MarginLayoutParams
        val dp = DensityUtils.dpToPx(activityContext, 74f)
        // This is the collapsible height still visible. Once it drops to 74dp or less, the second
        // search bar shows and the list is pushed down by the difference. For example, at 3x
        // density dp is 222px; with totalScrollRange 600 and verticalOffset -450, visibleHeight
        // is 150, so topMargin becomes 72.
        val visibleHeight = appBarLayout.totalScrollRange - abs(verticalOffset)
        // The margin grows from 0 to dp as the app bar collapses. It reaches dp when the app bar
        // is fully collapsed (visibleHeight is 0).
        if (visibleHeight <= dp) {
            // Shown whenever the collapsible part has shrunk to dp or less. It is hidden again
            // only in the else branch below.
            binding.ryLlSearch2.visibility = View.VISIBLE
            val margin = dp - (appBarLayout.totalScrollRange - abs(verticalOffset))
            // The layout params are written back only when the margin really changes, which avoids
            // a relayout on every offset callback with the same value.
            if (layoutParams.topMargin != margin) {
                layoutParams.topMargin = margin
                binding.ryLlListContainer.layoutParams = layoutParams
            }
        } else {
            // While the app bar is expanded past dp, the margin is reset to 0 and the second bar
            // is hidden, so the list sits directly under the header.
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                binding.ryLlListContainer.layoutParams = layoutParams
            }
            if (binding.ryLlSearch2.visibility == View.VISIBLE) {
                binding.ryLlSearch2.visibility = View.GONE
            }
        }
    }

    // 轮播图点击回调
    private fun onTopAdvertisingClick(item: Any?, position: Int) {
        // The banner item is cast to GetTopAdvertisingResponse, so the banner adapter must be
        // built from that type (as showBanners does). The second argument to the presenter is
        // always null here.
        val ad = item as GetTopAdvertisingResponse
        presenter.onAdvertisingClick(ad, null)
    }

    // 开启文字滚动
    private fun startMarquee() {
        // Called after a two-second delay from showRollingText, so that the text is set before
        // scrolling starts.
        HtmlSpanUtils.enableMarquee(binding.ryTvRolling)
    }

    /**
     * Only the banner position is passed on. The clicked item is ignored, and the presenter
     * resolves the station from its own list.
     */
    private fun onTopBannerClick(item: Any?, position: Int) {
        presenter.openTopStationDetail(position)
    }

    // 展示空列表
    private fun createEmptyView(): View {
        // Inflated against the RecyclerView with attach=false, so the view gets layout params from
        // that parent without being added to it; the adapter adds it.
        val emptyView = LayoutInflater.from(activityContext).inflate(R.layout.ry_charge_none_data, binding.ryRvStations, false)
        emptyView.findViewById<TextView>(R.id.ry_tv_none_data_text).text = getString(R.string.ry_charge_none_data)
        return emptyView
    }

    override fun showBanners(banners: ArrayList<GetTopAdvertisingResponse>?) {
        // Hidden for null or empty input. A non-null empty list still goes on to set an adapter
        // with no pages.
        binding.ryViewBanner.visibility = if (banners.isNullOrEmpty()) View.GONE else View.VISIBLE
        banners?.let {
            binding.ryViewBanner.setIndicator(RectangleIndicator(activityContext))
            binding.ryViewBanner.setAdapter(object : BannerImageAdapter<GetTopAdvertisingResponse>(banners) {
                override fun onBindView(holder: BannerImageHolder, data: GetTopAdvertisingResponse, position: Int, size: Int) {
                    // Each page loads its ImageUrl center-cropped with corners rounded by 5.
                    imageLoader.with().load(data.ImageUrl).setTransform(CenterCrop(), GlideRoundTransform(5)).into(holder.imageView)
                }
            })
            // Clicks go through onTopAdvertisingClick, which casts the data back to
            // GetTopAdvertisingResponse.
            binding.ryViewBanner.setOnBannerListener { data, position -> onTopAdvertisingClick(data, position) }
        }
    }

    override fun showStationList(finished: Boolean, list: ArrayList<QueryStationsInfoListResponse>) {
        // Turns on the empty placeholder that initView left off, so an empty result now shows the
        // none-data view.
        adapter.isUseEmpty = true
        adapter.setList(list)
        // finished marks a fresh first page: it clears any earlier no-more-data state so load-more
        // works again, and scrolls back to the top.
        if (finished) {
            binding.ryRefreshLayout.resetNoMoreData()
            binding.ryRvStations.smoothScrollToPosition(0)
        }
        // Both finish calls run every time, so whichever gesture started the request (refresh or
        // load-more) has its spinner closed.
        binding.ryRefreshLayout.finishRefresh()
        binding.ryRefreshLayout.finishLoadMore()
    }

    override fun showRollingText(text: String) {
        // INVISIBLE rather than GONE, so the row keeps its space when there is no text.
        binding.ryTvRolling.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.ryTvRolling.text = text
        // Each call posts a new delayed task on the calling thread's Handler. The marquee starts
        // two seconds after the text is set.
        Handler().postDelayed({ startMarquee() }, 2 * 1000L)
    }

    override fun startRefresh() {
        // Triggers the refresh layout's refresh, which calls onRefresh and so
        // presenter.reloadStations.
        binding.ryRefreshLayout.autoRefresh()
    }

    override fun clearStations() {
        // Empties the list with the placeholder enabled and closes both refresh states, so the
        // screen shows none-data rather than old stations.
        adapter.isUseEmpty = true
        adapter.setList(ArrayList())
        binding.ryRefreshLayout.finishRefresh()
        binding.ryRefreshLayout.finishLoadMore()
    }

    override fun showTopStations(list: ArrayList<QueryStationsInfoListResponse>) {
        // A new adapter is built on each call. Item clicks pass only the position to the
        // presenter.
        val topAdapter = NewTopChargeListAdapter(activityContext, list, object : NewTopChargeListAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int) {
                presenter.navigateToTopStation(position)
            }
        })
        // The banner observes the lifecycle of the hosting fragment, so its observer goes with the
        // page. The host must be a LifecycleOwner, otherwise this cast throws ClassCastException.
        binding.ryBannerTop.addBannerLifecycleObserver(hostControl as LifecycleOwner).setAdapter(topAdapter)
            .setIndicator(RectangleIndicator(activityContext)).setOnBannerListener { data, position -> onTopBannerClick(data, position) }
    }

    override fun showPendingPaymentCount(ended: Int) {
        // Hidden for zero or negative counts. The text is still set either way, e.g. 3 gives
        // "3笔订单待缴费".
        binding.ryTvPendingPayment.visibility = if (ended > 0) View.VISIBLE else View.GONE
        binding.ryTvPendingPayment.text = "${ended}笔订单待缴费"
    }

    override fun showNoMore() {
        // Marks the list as fully loaded, so load-more stays off until showStationList with
        // finished=true resets it.
        binding.ryRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showDistanceFilter(text: String) {
        binding.ryTvPopDistanceFilter.text = text
    }

    override fun showTopImage(imgUrl: String) {
        // The default top background is used both while loading and if the load fails.
        imageLoader.with().setErrorHolder(R.drawable.ry_charge_main_top_bg).setPlaceHolder(R.drawable.ry_charge_main_top_bg).load(imgUrl).into(binding.ryIvTopBg)
    }

    override fun showStationFilterDialog(request: QueryStationsInfoGroupRequest, list: ArrayList<QueryStationServiceResponse>, index: Int) {
        // The confirm callback is attached once, when the dialog is created. Confirmed requests
        // always go to presenter.applyStationFilter.
        if (groupPopup == null) {
            groupPopup = StationFilterDialog(activityContext, list, request)
            groupPopup?.setCallback(object : StationFilterDialog.FilterConfirmListener {
                override fun onConfirm(request: QueryStationsInfoGroupRequest) {
                    presenter.applyStationFilter(request)
                }
            })
        }
        // Every call, first or later, shows the cached dialog at the given index.
        groupPopup?.showForRadius(index)
    }

    override fun setChargingVisible(enabled: Boolean) {
        binding.ryIvCharging.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showNoRefund(text: String) {
        // Shown on every call. In this class it is hidden again only by the close button set up in
        // initView.
        binding.ryLlNoRefund.visibility = View.VISIBLE
        binding.ryTvNoRefund.text = text
    }

    /**
     * 初始化View
     */
    override fun initView(root: View) {
        // The ranking entry depends on the stored user response. If that is empty, the view keeps
        // the visibility from its layout.
        val preferences = AppRegistry.getConfig().userInfos.userResponse
        if (!NullPointUtils.isEmpty(preferences)) {
            // Visible only when driverType equals 2, and hidden for any other value.
            binding.ryTvRankingList.visibility = if (preferences.driverType == 2) View.VISIBLE else View.GONE
        }
        binding.ryIvBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Back button closes the page.
                finishPage()
            }
        })
        binding.ryTvRankingList.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openChargeRanking()
            }
        })
        // Both address labels (the main header and the second search bar) open the same map
        // selection.
        binding.ryTvAddress.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openMapSelection()
            }
        })
        binding.ryTvAddress2.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openMapSelection()
            }
        })
        binding.ryTvTabLeft.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The left tab is styled as selected (dark, bold) and the right one as unselected
                // before distance sorting is asked for. The right tab below does the reverse.
                binding.ryTvTabLeft.setTextColor(activityContext.resources.getColor(R.color.ry_color_333333_ff))
                binding.ryTvTabLeft.typeface = Typeface.DEFAULT_BOLD
                binding.ryTvTabRight.setTextColor(activityContext.resources.getColor(R.color.ry_color_666666_ff))
                binding.ryTvTabRight.typeface = Typeface.DEFAULT
                presenter.sortByDistance()
            }
        })
        binding.ryTvTabRight.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                binding.ryTvTabLeft.setTextColor(activityContext.resources.getColor(R.color.ry_color_666666_ff))
                binding.ryTvTabLeft.typeface = Typeface.DEFAULT
                binding.ryTvTabRight.setTextColor(activityContext.resources.getColor(R.color.ry_color_333333_ff))
                binding.ryTvTabRight.typeface = Typeface.DEFAULT_BOLD
                presenter.sortByPrice()
            }
        })
        binding.ryViewRefresh.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The ryViewRefresh view opens the station filter through the presenter, which
                // answers with showStationFilterDialog.
                presenter.showStationFilter()
            }
        })
        binding.ryTvPopDistanceFilter.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The label view is passed so the presenter can anchor the distance picker to it.
                // The choice comes back through showDistanceFilter.
                presenter.showDistancePicker(binding.ryTvPopDistanceFilter)
            }
        })
        // Both switches report every checked change, including changes made in code.
        binding.ryCbSwitchOne.setOnCheckedChangeListener { button, isChecked -> onSwitchOneChanged(button, isChecked) }
        binding.ryCbSwitchTwo.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchTwoChanged(buttonView, isChecked) }
        binding.ryIvCoupon.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openFloatingWindow()
            }
        })
        // Refresh reloads from the first page and load-more asks for the next one. Both are
        // answered by showStationList, showNoMore or clearStations, which close the spinners.
        binding.ryRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.reloadStations()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }
        })
        // Layout manager and click listeners are set before the adapter is attached to the
        // RecyclerView.
        binding.ryRvStations.layoutManager = RyLinearLayoutManager(activityContext)
        adapter.setOnItemChildClickListener { adapter, view, position -> onDistanceClicked(adapter, view, position) }
        adapter.setOnItemClickListener { adapter, view, position -> onStationItemClick(adapter, view, position) }
        binding.ryRvStations.adapter = adapter
        // The empty view is attached here but disabled, so the placeholder does not show before
        // the first result arrives. It is enabled by showStationList and clearStations.
        adapter.setEmptyView(createEmptyView())
        adapter.isUseEmpty = false
        // Must follow the listener setup at the refresh layout and the adapter attachment: it
        // starts the first load through onRefresh.
        binding.ryRefreshLayout.autoRefresh()
        binding.ryIvCharging.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Charging icon opens the orders in progress. Its visibility is driven by
                // setChargingVisible.
                presenter.openChargingOrders()
            }
        })
        binding.ryTvPendingPayment.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openChargeOrders()
            }
        })
        binding.ryIvCloseNoRefund.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Dismissal is local to the view and is not reported to the presenter.
                binding.ryLlNoRefund.visibility = View.GONE
            }
        })
        binding.ryIvCloseBanner.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                binding.ryClBanner.visibility = View.GONE
            }
        })
        // Every app bar offset change re-runs updateSearchBarOnScroll, which moves the list and
        // toggles the second search bar.
        binding.ryAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> updateSearchBarOnScroll(appBarLayout, verticalOffset) })

        val dm = activityContext.resources.displayMetrics
        var layoutParams = binding.ryIvTopBg.layoutParams
        // Height scales with screen width from a 375-wide layout, e.g. widthPixels 1080 gives
        // 1080/375*260 = 748.8, truncated to 748.
        layoutParams.height = (dm.widthPixels / 375.0 * 260).toInt()
        binding.ryIvTopBg.layoutParams = layoutParams
        layoutParams = binding.ryClTopContainer.layoutParams
        // Same scaling for the container: 1080 wide gives 1080/375*275 = 792.
        layoutParams.height = (dm.widthPixels / 375.0 * 275).toInt()
        binding.ryClTopContainer.layoutParams = layoutParams

        binding.ryViewBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is the pager's idle state, so the presenter hears about a page only once
                // a swipe has settled.
                if (state == 0) {
                    // currentItem is shifted down by one and clamped at zero before it is passed
                    // on, e.g. currentItem 3 reports 2 and currentItem 0 reports 0.
                    var index = if (binding.ryViewBanner.currentItem > 0) binding.ryViewBanner.currentItem - 1 else 0
                    presenter.onBannerPageShown(index)
                }
            }
        })
    }

    override fun showCoupon(imgUrl: String) {
        // Hidden for an empty URL and shown otherwise.
        binding.ryIvCoupon.visibility = if (imgUrl.isNotEmpty()) View.VISIBLE else View.GONE
        // GIF mode is chosen when ".gif" appears anywhere in the URL, not only at its end.
        if (imgUrl.contains(".gif")) {
            imageLoader.with().setIsGif(true).load(imgUrl).into(binding.ryIvCoupon)
        } else {
            imageLoader.with().load(imgUrl).into(binding.ryIvCoupon)
        }
    }

    override fun showAddress(address: String) {
        // Both labels get the same text, so the second search bar shown on collapse matches the
        // header.
        binding.ryTvAddress.text = address
        binding.ryTvAddress2.text = address
    }

    /**
     * Builds the presenter bound to this view and the host. The presenter used by every method
     * above comes from here.
     */
    override fun provideView(): ChargeListPresenter {
        return ChargeListPresenter(hostControl, this)
    }
}
