/*
 * Fills an invitation page from an activity-detail response and sends its two button taps to an
 * ActivityDetailPresenter. initView sets a default title and the click handlers. The presenter
 * later calls showActivityDetail, which replaces that title with the response's own and fills
 * time, prize, HTML-formatted description and button labels.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.text.Html
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetDetailOfActivitySettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityInvitedBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ActivityDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeSettingView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ActivityDetailPresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

/**
 * 功能：好友邀请页
 **/
class InvitedActivityView(
    control: HostContext,
    private val binding: RyChargeActivityInvitedBinding
) : TitleView<ChargeSettingView>(control), ActivityDetailView {

    /**
     * Falls back to fixed labels when a button name is null or empty, so a missing name does not
     * leave a button blank.
     */
    override fun showActivityDetail(response: GetDetailOfActivitySettingResponse) {
        topView.setTitle(response.Title)
        // Start and end are joined as "start~end" before being placed into the string resource.
        binding.ryTvActivityTime.text = getFormattedString(
            R.string.ry_charge_tv_activity_time, "${response.StartTime}~${response.EndTime}"
        )
        binding.ryTvActivityPrize.text = getFormattedString(R.string.ry_charge_tv_activity_prize, response.Prize)
        // Content is parsed as HTML, so its tags render as styled text rather than showing
        // literally.
        binding.ryTvActivityExplain.text = getFormattedString(
            R.string.ry_charge_tv_activity_explain,
            Html.fromHtml(response.Content)
        )
        binding.ryBtnJoin.text =
            if (response.NameOfButton1.isNullOrEmpty()) "参与优惠充电" else response.NameOfButton1
        binding.ryBtnInvite.text =
            if (response.NameOfButton2.isNullOrEmpty()) "邀请好友一起参与" else response.NameOfButton2
    }

    /**
     * Ties this view to its presenter, which receives the button taps below.
     */
    override fun provideView(): ActivityDetailPresenter {
        return ActivityDetailPresenter(delegate, this)
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_charge_title_marketing_activity))
        binding.ryBtnJoin.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.onFirstButtonClick()
            }
        })
        binding.ryBtnInvite.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.onSecondButtonClick()
            }
        })
    }
}
