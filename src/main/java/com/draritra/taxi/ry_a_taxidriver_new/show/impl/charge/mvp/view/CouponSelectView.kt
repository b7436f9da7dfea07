/*
 * Drives the coupon selection screen, relaying four sort tabs, a list of coupon groups, a discount
 * label and a confirm action to the presenter. A tab click calls presenter.sortBy with 0 to 3, and
 * the presenter restyles the tabs through showSortTab, whose status picks the arrow direction.
 * Child clicks inside coupon items open a description or a count editor by position. mAdapter is
 * lateinit and created in initView, so calling showCouponGroups before initView throws.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponGroups
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivitySelectCouponBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.CouponSelectPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.ChargeSelectCouponAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.CouponView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.TabView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class CouponSelectView(control: HostContext, binding: RyChargeActivitySelectCouponBinding) :
    TitleView<TabView>(control),
    CouponView {
    // view
    private var binding: RyChargeActivitySelectCouponBinding

    // adapter
    private lateinit var mAdapter: ChargeSelectCouponAdapter

    init {
        this.binding = binding
    }

    /**
     * 显示顶部的状态tab。
     */
    override fun showSortTab(index: Int, status: Int) {
        // Restyles all four tabs each time: the tab whose position equals index (0 to 3) gets the
        // selected background and highlight colour, and the rest get the unselected ones. An index
        // outside 0 to 3 leaves every tab unselected. The first tab never gets an arrow icon.
        binding.ryTvTabFirst.setBackgroundResource(if (index == 0) R.drawable.ry_charge_filter_tag_selected_bg else R.drawable.ry_charge_filter_tag_unselect_bg)
        binding.ryTvTabFirst.setTextColor(if (index == 0) activityContext.resources.getColor(R.color.ry_color_CDFF46_ff) else activityContext.resources.getColor(
            R.color.ry_color_333333_ff))
        binding.ryTvTabSecond.setBackgroundResource(if (index == 1) R.drawable.ry_charge_filter_tag_selected_bg else R.drawable.ry_charge_filter_tag_unselect_bg)
        binding.ryTvTabSecond.setTextColor(if (index == 1) activityContext.resources.getColor(R.color.ry_color_CDFF46_ff) else activityContext.resources.getColor(
            R.color.ry_color_333333_ff))
        // Only the selected tab's arrow reflects status: 0 gives the down arrow and any other
        // value the up arrow, while unselected tabs show the default icon. For example, index 2
        // with status 1 leaves the second tab at default, sets the third to up and the fourth to
        // default.
        var drawableIdHit = if (index == 1) (if (status == 0) R.drawable.ry_charge_ic_sort_down else R.drawable.ry_charge_ic_sort_up) else R.drawable.ry_charge_ic_sort_default
        var drawable = activityContext.resources.getDrawable(drawableIdHit)
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        // Bounds were set just above because setCompoundDrawables draws nothing without them; the
        // icon sits to the right of the text.
        binding.ryTvTabSecond.setCompoundDrawables(null, null, drawable, null)
        binding.ryTvTabThird.setBackgroundResource(if (index == 2) R.drawable.ry_charge_filter_tag_selected_bg else R.drawable.ry_charge_filter_tag_unselect_bg)
        binding.ryTvTabThird.setTextColor(if (index == 2) activityContext.resources.getColor(R.color.ry_color_CDFF46_ff) else activityContext.resources.getColor(
            R.color.ry_color_333333_ff))
        drawableIdHit = if (index == 2) (if (status == 0) R.drawable.ry_charge_ic_sort_down else R.drawable.ry_charge_ic_sort_up) else R.drawable.ry_charge_ic_sort_default
        drawable = activityContext.resources.getDrawable(drawableIdHit)
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        binding.ryTvTabThird.setCompoundDrawables(null, null, drawable, null)
        binding.ryTvTabFourth.setBackgroundResource(if (index == 3) R.drawable.ry_charge_filter_tag_selected_bg else R.drawable.ry_charge_filter_tag_unselect_bg)
        binding.ryTvTabFourth.setTextColor(if (index == 3) activityContext.resources.getColor(R.color.ry_color_CDFF46_ff) else activityContext.resources.getColor(
            R.color.ry_color_333333_ff))
        drawableIdHit = if (index == 3) (if (status == 0) R.drawable.ry_charge_ic_sort_down else R.drawable.ry_charge_ic_sort_up) else R.drawable.ry_charge_ic_sort_default
        drawable = activityContext.resources.getDrawable(drawableIdHit)
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        binding.ryTvTabFourth.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * 显示已优惠金额。
     */
    override fun showCouponAmount(amount: Double) {
        // The Double is printed as it is, so 5.0 shows as ￥5.0 and 12.5 as ￥12.5.
        binding.ryTvDiscount.text = "已优惠 ￥$amount"
    }

    /**
     * 显示卡券列表。
     */
    override fun showCouponGroups(list: ArrayList<CouponGroups>) {
        mAdapter.setList(list)
    }

    /**
     * View初始化。
     */
    override fun initView(view: View?) {
        super.initView(view)
        topView.setDefaultStyle()
        topView.title = getString(R.string.ry_charge_title_select_coupon)
        binding.ryRvCoupons.layoutManager = RyLinearLayoutManager(activityContext)
        // mAdapter becomes usable only after this line runs.
        mAdapter = ChargeSelectCouponAdapter(arrayListOf())
        // Only child views inside items are listened to, not whole items, and
        // handleCouponItemClick picks the action by view id.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            handleCouponItemClick(adapter, view, position)
        }
        binding.ryRvCoupons.adapter = mAdapter
        // The ry_tv_clear view triggers presenter.confirmSelection.
        binding.ryTvClear.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                presenter.confirmSelection()
            }
        })
        // The values 0 to 3 passed to sortBy here are the tab positions that showSortTab later
        // highlights.
        binding.ryTvTabFirst.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                presenter.sortBy(0)
            }
        })
        binding.ryTvTabSecond.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                presenter.sortBy(1)
            }
        })
        binding.ryTvTabThird.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                presenter.sortBy(2)
            }
        })
        binding.ryTvTabFourth.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                presenter.sortBy(3)
            }
        })
    }

    /**
     * 绑定Presenter。
     */
    override fun provideView(): CouponSelectPresenter {
        return CouponSelectPresenter(hostControl, this)
    }

    /**
     * 处理卡券Item点击。
     */
    private fun handleCouponItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Views other than ry_ll_details and ry_tv_count are ignored.
        when (view.id) {
            R.id.ry_ll_details -> {
                presenter.showCouponDescription(position)
            }
            R.id.ry_tv_count -> {
                presenter.editCouponCount(position)
            }
        }
    }
}
