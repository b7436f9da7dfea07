/*
 * Shows the result page after a rent payment or a withdrawal, driven by a
 * PayCarRentResultPresenter. The presenter picks the title through updateView and fills the phone
 * text through showPhone. Tapping the phone text asks the presenter to close the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityPayCarRentResultBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.PhoneView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.TagView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PayCarRentResultPresenter
import com.briroria.ruyuetripdriver.R

/**
 * 缴纳租金结果
 */
class PayCarRentResultView(control: HostContext, private val binding: RyUserActivityPayCarRentResultBinding) : TitleView<TagView>(control), PhoneView {
    override fun provideView(): PayCarRentResultPresenter? {
        return PayCarRentResultPresenter(hostControl, this)
    }

    override fun showPhone(text: String) {
        binding.ryTvPhone.text = text
    }

    /**
     * Only type 1 gets the pay-rent title. Every other value, for example 2 or 0, falls through to
     * the withdrawal title.
     */
    override fun updateView(type: Int) {
        if (type == 1) {
            topView.setTitle(getString(R.string.ry_user_title_pay_car_rent))
        } else {
            topView.setTitle(getString(R.string.ry_user_title_apply_withdrawal))
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The phone label's click handler calls closePage() on the presenter and does nothing with
        // the phone text itself.
        binding.ryTvPhone.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.closePage()
            }
        })
    }
}
