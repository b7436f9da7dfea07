/*
 * Shows one activity's panel: share image, invite counts, prize list and an invite progress bar
 * with scale labels. Invite, record and prize taps go to an ActivitySharePresenter. initView binds
 * the click handlers and the coupon list, and showActivityPanel, called with the server response,
 * fills everything. It switches between the joinable layout (ActivityStatus 3) and a status-text
 * layout. The progress scale is built from SettingsOfInt, whose last element is taken as the
 * maximum, with one TextView per entry weighted by its gap from the entry before.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetDetailOfActivitySettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityMarketingDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter.CouponListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ActivityDetailPanelView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeRecordView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ActivitySharePresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

/**
 * 功能：营销活动详情页
 **/
class MarketingDetailsView(
    control: HostContext,
    val binding: RyChargeActivityMarketingDetailsBinding
) : TitleView<ChargeRecordView>(control), ActivityDetailPanelView {

    /**
     * A single adapter for the view's lifetime; showActivityPanel replaces its contents.
     */
    private var couponAdapter = CouponListAdapter(ArrayList())

    override fun provideView(): ActivitySharePresenter {
        return ActivitySharePresenter(delegate, this)
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_charge_title_marketing_activity))
        binding.ryBtnInvite.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.showShareDialog()
            }
        })
        // Opens the same share dialog as the first invite button.
        binding.ryBtnInviteAgain.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.showShareDialog()
            }
        })
        binding.ryTvRecord.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.showQrCode()
            }
        })
        // Any child click in a coupon row asks for that prize's description; which child was
        // clicked is not checked.
        couponAdapter.setOnItemChildClickListener { _, _, position ->
            presenter.showPrizeDescription(position)
        }
        binding.ryRvPrize.layoutManager = RyLinearLayoutManager(context)
        binding.ryRvPrize.adapter = couponAdapter
    }

    override fun showActivityPanel(response: GetDetailOfActivitySettingResponse) {
        topView.setTitle(response.Title)
        // Loads the share image asynchronously into the header image view.
        imageLoader.with().load(response.ShareImageUrl).into(binding.ryIvShareImage)
        binding.ryTvShareTitle.text = response.ShareTitle
        binding.ryTvActivityTime.text = getFormattedString(
            R.string.ry_charge_tv_activity_time, "${response.StartTime}~${response.EndTime}"
        )
        binding.ryTvActivityPrize.text = getFormattedString(R.string.ry_charge_tv_activity_prize, response.Prize)
        binding.ryTvActivityExplain.text = getFormattedString(
            R.string.ry_charge_tv_activity_explain,
            Html.fromHtml(response.Content)
        )
        binding.ryTvInvitedNum.text = getFormattedString(R.string.ry_charge_tv_invited_num, response.NumberOfInvite)
        binding.ryTvInvitedSuccessNum.text = getFormattedString(R.string.ry_charge_tv_invited_success_num, response.NumberOfOrderByNewOne)

        // 活动状态为3时可参与
        binding.ryTvActivityStatus.isVisible = response.ActivityStatus != 3 // 活动状态不可参与时，显示活动状态说明
        binding.ryBtnInvite.run {
            // Status 3 means the activity can be joined: the status text is hidden, the invite
            // button is enabled with the active background and the invite bar is shown. Any other
            // value does the reverse.
            isEnabled = response.ActivityStatus == 3
            setBackgroundResource(
                if (response.ActivityStatus == 3) {
                    R.drawable.ry_charge_btn_invite_enable
                } else {
                    R.drawable.ry_charge_btn_invite_not_enable
                }
            )  // 活动状态不可参与时，邀请按钮灰色
        }
        binding.ryLlInvite.isVisible = response.ActivityStatus == 3 // 活动状态不可参与时，不显示邀请栏
        binding.ryTvActivityStatus.text = response.ActivityText // 活动状态文字说明

        // A null or empty prize list shows the no-prize hint and hides the list; otherwise the
        // reverse.
        binding.ryTvNoPrize.isVisible = response.PrizeList.isNullOrEmpty()  // 没有优惠券时，显示无优惠提示
        binding.ryRvPrize.isVisible = response.PrizeList.isNullOrEmpty().not()  // 有优惠券才显示优惠券列表
        couponAdapter.setList(response.PrizeList)

        // 添加ProgressBar分节刻度
        response.SettingsOfInt?.takeIf { it.isNotEmpty() }?.let { ints ->
            binding.ryPbInvite.max = ints[ints.size - 1]
            // The bar's maximum is the last threshold and its progress is the count of orders by
            // new invitees. For example, thresholds [5, 10, 20] with 7 such orders fill 7/20 of
            // the bar.
            binding.ryPbInvite.progress = response.NumberOfOrderByNewOne.toInt()

            // A fixed "0" label with a 30 px right margin marks the start of the scale, ahead of
            // the threshold labels.
            TextView(context).let { textView ->
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    it.rightMargin = 30
                }.let { layoutParams ->
                    textView.textSize = 14F
                    textView.setTextColor(context.resources.getColor(R.color.ry_color_ffffff_ff))
                    textView.text = 0.toString()
                    binding.ryLlProgressScale.addView(textView, layoutParams)
                }
            }

            // Each label has width 0 and a weight equal to its gap from the previous threshold, or
            // from 0 for the first. Labels are end-aligned so each sits at its mark: [5, 10, 20]
            // gives weights 5, 5 and 10.
            ints.forEachIndexed { index: Int, i: Int ->
                TextView(context).let { textView ->
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).also {
                        if (index == 0) {
                            it.weight = i.toFloat()
                        } else {
                            it.weight = (i - ints[index - 1]).toFloat()
                        }
                    }.let { layoutParams ->
                        textView.textSize = 14F
                        textView.setTextColor(context.resources.getColor(R.color.ry_color_ffffff_ff))
                        textView.text = "${i}人"
                        textView.gravity = Gravity.END
                        binding.ryLlProgressScale.addView(textView, layoutParams)
                    }
                }
            }
        }
    }
}
