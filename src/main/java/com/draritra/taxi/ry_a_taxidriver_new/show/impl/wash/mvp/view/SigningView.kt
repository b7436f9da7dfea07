/*
 * Confirmation screen that shows whether the driver has signed and holds a star rating, with
 * WashEvaluatePresenter behind it. A tap on the signing row asks the presenter to open signing,
 * and commit sends the current rating. The presenter reports the signing state through setSigned,
 * which updates the status text, the button label and the status colour together.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.view

import android.graphics.Color
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyWashActivitySigningBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashEvaluateView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashSigningView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.presenter.WashEvaluatePresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

class SigningView(control: HostContext, val binding: RyWashActivitySigningBinding) :
    TitleView<WashEvaluateView>(control),
    WashSigningView {
    override fun provideView(): WashEvaluatePresenter {
        return WashEvaluatePresenter(hostControl, this)
    }

    /**
     * When signed is true, the status shows signed, the button reads edit signing, and the colour
     * is parsed from a hex string. When it is false, the status shows unsigned, the button reads
     * to signing, and the colour is the red resource.
     */
    override fun setSigned(signed: Boolean) {
        binding.tvSignStatus.text =
            getString(if (signed) R.string.ry_wash_tv_signed else R.string.ry_wash_tv_unsigned)
        binding.rtvReSign.text =
            getString(if (signed) R.string.ry_wash_tv_edit_signing else R.string.ry_wash_tv_to_signing)
        binding.tvSignStatus.setTextColor(
            if (signed) Color.parseColor("#70B624") else context.resources.getColor(
                R.color.ry_color_red
            )
        )
    }

    override fun initView(parentView: android.view.View?) {
        super.initView(parentView)
        getTopView().setTitle(getString(R.string.ry_wash_title_signing_confirm))
        // The whole signing row is the tap target, not just its label.
        binding.llSigning.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openSigning()
            }
        })
        binding.rtvCommitSign.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The rating is read from the rating bar as a float when commit is tapped. The
                // presenter receives it as it is.
                presenter.submitRating(binding.rbLevel.rating)
            }
        })
    }
}
