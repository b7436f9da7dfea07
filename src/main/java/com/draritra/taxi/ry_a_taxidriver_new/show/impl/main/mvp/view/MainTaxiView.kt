/*
 * Drives the taxi driver's home screen: it wires taps on the bound layout to presenter calls and
 * renders whatever the presenter pushes back through the page and statistics view methods. Control
 * runs one way outward, from tap to presenter, and data comes back through show and refresh calls
 * that set text, visibility and adapter contents. initView has to run before any of those calls,
 * because it creates the order adapter, the menu adapter and the paging layout manager they all
 * use. Beyond those three and the binding, the class keeps no state of its own.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view

import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.ImageHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.OrderStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.RentTaskProgressResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.TaxiOrderStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.RewardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TagListByDriverResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.HtmlSpanUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.ViewUtils
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityMainTaxiBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.common.pager_recyclerview.PagerGridLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.MainMenuAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.RewardListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.TaxiOrderListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.HomeStatisticsView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MainPageView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.MainPresenter
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop
import com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import com.youth.banner.indicator.CircleIndicator

import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class MainTaxiView(control: HostContext,binding: RyMainActivityMainTaxiBinding)
    : BaseTitleView<MainPageView>(control), HomeStatisticsView {
    /**
     * Holds the generated binding passed to the constructor; every view this class touches is
     * reached through it.
     */
    val binding: RyMainActivityMainTaxiBinding

    /**
     * Created in initView, so a show or refresh call that arrives before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderListAdapter: TaxiOrderListAdapter

    private lateinit var menuAdapter:MainMenuAdapter

    /**
     * Kept as a field so showMenuEntries and refreshMenuItem can ask it for the total page count
     * after the menu data changes.
     */
    private lateinit var layoutManager:PagerGridLayoutManager

    init {
        this.binding = binding
    }

    override fun initView(root: View) {
        // Each tap target below forwards straight to one presenter method with no argument, and
        // the view records nothing about the action itself.
        binding.ryViewDecline.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.openCarBinding()
            }
        })

        binding.ryIvAvatar.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.openPersonalCenter()
            }
        })

        binding.ryViewCollapse.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.openTaxiCollection()
            }
        })

        binding.ryViewDismiss.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.openDriverQrCode()
            }
        })

        binding.ryViewHide.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.openSecurityCenter()
            }
        })

        binding.ryViewStepNext.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.openOnlineTime()
            }
        })

        binding.ryLayoutAccept.ryViewAccept.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.showAcceptSettings()
            }
        })

        binding.ryTvWorkStatus.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.toggleWorkStatus()
            }
        })

        binding.ryTvBindCar.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.toggleCarBinding()
            }
        })

        binding.ryViewSelectAll.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.openOrderList()
            }
        })

        binding.ryIvCharging.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                presenter.openChargingOrders()
            }
        })

        binding.ryViewLoad.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.openFlowDetails()
            }
        })

        binding.ryViewShowDialog.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.contactCustomerService()
            }
        })

        binding.ryViewReload.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.relocate()
            }
        })

        binding.ryLlBadge.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.showBadges()
            }
        })

        // The daily task card is placed against the anchor view here and starts out with whatever
        // visibility the layout gives it; showRentProgress later decides whether it is shown.
        ViewUtils.attachTo(binding.ryLayoutDailyTask.root, anchor = binding.ryViewAnchor)
        binding.ryLayoutDailyTask.root.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.openDailyTask()
            }
        })

        // The menu starts empty and is filled only when showMenuEntries hands over the real
        // entries; a tap passes only the adapter position, so the presenter must hold the matching
        // list.
        val menuList = ArrayList<MenuItemInfo>()
        menuAdapter = MainMenuAdapter(data = menuList)
        menuAdapter.setOnItemClickListener { adapter, view, position ->
            presenter.onMenuItemClick(position)
        }

        // The paging manager's page callback keeps the indicator on the page the user is viewing;
        // the total page count is synced separately whenever the menu data changes.
        layoutManager = PagerGridLayoutManager(2,5, 0)
        binding.ryRvMenu.layoutManager = layoutManager
        binding.ryRvMenu.adapter = menuAdapter
        layoutManager.setPageListener(object : PagerGridLayoutManager.PageListener(){
            override fun onPageSelected(totalPage: Int, currentPage: Int) {
                binding.ryIndicator.onPageSelected(currentPage)
            }

            override fun onPageChanged(selectedPage: Int) {

            }
        })

        // Picks the listening animation once at startup from the current configuration.
        showListeningAnimation()

        // The order list also starts empty; a tap passes only the position back to the presenter.
        binding.ryRvOrder.layoutManager = RyLinearLayoutManager(context)
        val commitList = ArrayList<CommitListResponse>()
        orderListAdapter = TaxiOrderListAdapter(data = commitList)
        orderListAdapter.setOnItemClickListener { adapter, view, position ->
            presenter.onOrderClick(position)
        }
        binding.ryRvOrder.adapter = orderListAdapter
        orderListAdapter.setEmptyView(createEmptyView())
        // Keeps the empty view hidden before the first load, so an empty list at startup does not
        // look like "no orders". showCommitList and clearCommitList turn it on.
        orderListAdapter.isUseEmpty = false

        // Shows a zero amount before statistics arrive, using the same format as showTaxiStats:
        // "￥0.0", with only the first character, the currency sign, enlarged to 18 dip by the span
        // covering 0 to 1.
        val pay = String.format("￥%.1f", 0.0)
        val ssb = SpannableString(pay)
        ssb.setSpan(
            AbsoluteSizeSpan(18, true),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.ryTvOrderAmount.text = ssb

    }

    /**
     * Loads the avatar with the default image as both placeholder and error image, so a missing or
     * failing URL still shows it. When the driver info carries a non-null name, that name is
     * written into the passed UserResponse, which changes the caller's object, before being
     * displayed.
     */
    override fun showDriverDetails(userResponse: UserResponse, response: GetDriverInfoResponse?) {
        imageLoader.with()
            .load(userResponse.headPortraitMin)
            .setPlaceHolder(R.drawable.ry_user_default_avatar)
            .setErrorHolder(R.drawable.ry_user_default_avatar)
            .setTransform(CenterCrop(), GlideRoundTransform())
            .into(binding.ryIvAvatar)
        if (response != null && response.name != null) {
            userResponse.name = response.name
        }
        binding.ryTvName.text = userResponse.name
    }

    /**
     * The assignment animation is used only when acceptAssignment equals 1; any other value falls
     * back to the listening animation.
     */
    override fun showListeningAnimation() {
        var gif = R.drawable.ry_main_gif_listening
        if (appConfig.appConfig.acceptAssignment == 1) {
            gif = R.drawable.ry_main_gif_assignment
        }
        imageLoader.with().setIsGif(true).load(gif).into(binding.ryIvListening)
    }

    /**
     * The text is replaced only when it differs, so repeated calls with the same address leave the
     * label alone. After a change, marquee is enabled two seconds later on the thread that made
     * the call; several changes within those two seconds each post their own callback.
     */
    override fun showAddress(address: String) {
        if (binding.ryTvAddress.text.toString() != address) {
            binding.ryTvAddress.text = address
            Handler().postDelayed({ HtmlSpanUtils.enableMarquee(binding.ryTvAddress) }, 2000)
        }
    }

    /**
     * The card is hidden when the rent task is disabled. When it is enabled, the shown percentage
     * text comes from the larger of the two parsed percentages, and the bar uses the larger of the
     * two truncated to Int. For example, order 60.0 and amount 45.5 show the order text with
     * progress 60, while 59.9 truncates to 59.
     */
    override fun showRentProgress(response: RentTaskProgressResponse) {
        binding.ryLayoutDailyTask.root.visibility = if (response.driverRentTaskEnabled) View.VISIBLE else View.GONE
        if (response.driverRentTaskEnabled) {
            binding.ryLayoutDailyTask.ryTvPercent.text = if (response.getOrderPercentDouble() >= response.getAmountPercentDouble()) response.orderPercent else response.amountPercent
            binding.ryLayoutDailyTask.ryPbProgress.progress = Math.max(response.getOrderPercentDouble().toInt(), response.getAmountPercentDouble().toInt())
        }
    }

    /**
     * Any value other than those two, including an empty string, takes the off-shift branch: the
     * listening list is hidden and the button label and tip switch to the start-work texts.
     */
    override fun showWorkStatus(workStatus: String) {
        // Status "0" or "1" means the driver is currently on shift
        binding.ryLlListeningList.visibility =
            if (workStatus == "0" || workStatus == "1") View.VISIBLE else View.GONE
        if (workStatus == "0" || workStatus == "1") {
            binding.ryTvWorkStatus.setText("收车")
            binding.ryTvTip.setText(getString(R.string.ry_main_listening_tip_hint))
        } else {
            binding.ryTvWorkStatus.setText("出车")
            binding.ryTvTip.setText(getString(R.string.ry_main_start_work_tip_hint))
        }
    }

    /**
     * Turns the empty view on before clearing, so a cleared list shows the no-data hint rather
     * than a blank area.
     */
    override fun clearCommitList() {
        orderListAdapter.isUseEmpty = true
        orderListAdapter.setList(ArrayList())
    }

    /**
     * At most two badges are shown. An empty list hides the whole badge row, a single entry hides
     * the second slot, and any entries past index 1 are ignored. The row is made visible only
     * after the slots are bound.
     */
    override fun showTags(list: java.util.ArrayList<TagListByDriverResponse>) {
        if (list.isEmpty()) {
            binding.ryLlBadge.visibility = View.GONE
            return
        }
        var response = list[0]
        bindBadge(response,binding.ryRlBadge1,binding.ryTvBadge1,binding.ryIvBadge1,binding.ryTvX1)

        if (list.size > 1) {
            response = list[1]
            bindBadge(response,binding.ryRlBadge2,binding.ryTvBadge2,binding.ryIvBadge2,binding.ryTvX2)
        } else {
            binding.ryRlBadge2.visibility = View.GONE
        }
        binding.ryLlBadge.visibility = View.VISIBLE
    }

    /**
     * A count of zero or less hides the label, but its text is still updated to that value.
     */
    override fun showMessageCount(totalScore: Int) {
        binding.ryTvMessageCount.visibility = if (totalScore > 0) View.VISIBLE else View.GONE
        binding.ryTvMessageCount.text = totalScore.toString()
    }

    override fun showScore(score: String) {
        binding.ryTvScore.text = score
    }

    /**
     * When NullPointUtils.isEmpty reports the response empty, the plate shows the no-car text and
     * the button offers binding. Otherwise it shows the full plate number and offers unbinding
     * with the other background, so the button's label and background always change together.
     */
    override fun showCarInfo(response: CarListResponse?) {
        if (NullPointUtils.isEmpty(response)) {
            binding.ryTvPlateNo.text = "暂无车辆"
            binding.ryTvBindCar.text = "绑定"
            binding.ryTvBindCar.setBackgroundResource(R.drawable.ry_main_binding_bg)
        } else {
            binding.ryTvPlateNo.text = response?.fullPlateNo
            binding.ryTvBindCar.text = "解绑"
            binding.ryTvBindCar.setBackgroundResource(R.drawable.ry_main_unbinding_bg)
        }
    }

    /**
     * After the data changes the page count can change, so the indicator is told the new total
     * while it keeps its current position.
     */
    override fun showMenuEntries(list: java.util.ArrayList<MenuItemInfo>) {
        menuAdapter.setList(list)
        binding.ryIndicator.onPageChanged(layoutManager.getTotalPageCount(), binding.ryIndicator.indicatorConfig.currentPosition)
    }

    /**
     * From this point on an empty list shows the no-data view.
     */
    override fun showCommitList(list: java.util.ArrayList<CommitListResponse>) {
        orderListAdapter.isUseEmpty = true
        orderListAdapter.setList(list)
    }

    /**
     * Each call builds a new RewardListAdapter and reconfigures the banner. It is hidden for an
     * empty list but still set up, and a tap hands the presenter only the position within that
     * list.
     */
    override fun showRewards(list: java.util.ArrayList<RewardListResponse>) {
        binding.ryViewBanner.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        val adapter = RewardListAdapter(context,list)
        // The banner is bound to this screen's lifecycle, so its observer goes with the screen. The
        // host must be a LifecycleOwner, otherwise this cast throws ClassCastException.
        binding.ryViewBanner.addBannerLifecycleObserver(hostControl as LifecycleOwner)
            .setAdapter(adapter)
            .setIndicator(CircleIndicator(context))
            .setOnBannerListener { data, position ->
                presenter.openReward(position)
            }
    }

    /**
     * Formats the total to one decimal with the default locale, e.g. 12.34 becomes "￥12.3", and
     * enlarges only the currency sign. The order count is shown exactly as the response gives it.
     */
    override fun showTaxiStats(response: TaxiOrderStatisticsResponse) {
        val pay = String.format("￥%.1f", response.orderTotalAmount)
        val ssb = SpannableString(pay)
        ssb.setSpan(
            AbsoluteSizeSpan(18, true),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.ryTvOrderAmount.text = ssb
        binding.ryTvOrderCount.text = response.count
    }

    /**
     * The position must index the adapter's current list; only that row is rebound.
     */
    override fun refreshOrderItem(position: Int) {
        orderListAdapter.notifyItemChanged(position)
    }

    /**
     * Rebinds one menu cell and resyncs the indicator's page total, the same way showMenuEntries
     * does.
     */
    override fun refreshMenuItem(position: Int) {
        menuAdapter.notifyItemChanged(position)
        binding.ryIndicator.onPageChanged(layoutManager.getTotalPageCount(), binding.ryIndicator.indicatorConfig.currentPosition)
    }

    override fun showOrderStats(response: OrderStatisticsResponse) {
        // Passes the online minutes and 60.0 to DensityUtils.divide and shows the toString of its
        // result.
        val duration = DensityUtils.divide(response.onlineMin.toDouble(),60.0)
        binding.ryTvOnlineTime.text = duration.toString()
    }

    override fun setChargingVisible(visible: Boolean) {
        binding.ryIvCharging.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Inflates the shared no-data layout against the order list without attaching it, so it gets
     * layout params suited to that parent. The image's top margin is set to 50 pixels, and both
     * lookups use !!, so the layout must contain those two ids. The hint text is specific to
     * orders.
     */
    private fun createEmptyView():View{
        val emptyView = LayoutInflater.from(context).inflate(R.layout.ry_none_data, binding.ryRvOrder,false)
        val noneDataImage = emptyView.findViewById<ImageView>(R.id.ry_iv_none_data_img)!!
        val params = noneDataImage.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 50
        noneDataImage.layoutParams = params
        val noneDataText = emptyView.findViewById<TextView>(R.id.ry_tv_none_data_text)!!
        noneDataText.text = getString(R.string.ry_main_order_none_data_hint)
        return emptyView
    }

    /**
     * Makes one badge slot visible and fills its name and image. A blacklisted tag grays the image
     * and shows the extra text view. Otherwise any color filter is cleared, so a slot grayed on an
     * earlier call does not stay gray when the same views are reused.
     */
    private fun bindBadge(response: TagListByDriverResponse,
                          tagT: RelativeLayout,
                          tagTt: TextView,
                          tagTi: ImageView,
                          tagTss: TextView){
        tagT.visibility = View.VISIBLE
        tagTt.text = response.tagName
        imageLoader.with().load(response.photoUrl).into(tagTi)
        if (response.inBlackList) {
            ImageHelper.grayscale(tagTi)
            tagTss.visibility = View.VISIBLE
        } else {
            tagTi.clearColorFilter()
            tagTss.visibility = View.GONE
        }
    }

    /**
     * Builds the MainPresenter wired to the host and this view; the presenter property used
     * throughout the click handlers and listeners comes from it.
     */
    override fun provideView(): MainPresenter {
        return MainPresenter(hostControl,this)
    }
}
