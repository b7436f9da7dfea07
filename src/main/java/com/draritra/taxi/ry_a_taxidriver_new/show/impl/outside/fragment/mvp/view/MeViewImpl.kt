/*
 * Renders the me screen: it loads the avatar, shows a name and wires four tappable areas to the
 * MeActions methods of the MePresenter it creates. The presenter calls showUserInfo only for a
 * logged-in user. Every click handler only delegates, so all navigation lives in MePresenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideFragmentMeBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract.MeActions
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract.MeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.presenter.MePresenter
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop
import com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

class MeViewImpl(
    control: HostContext,
    private var binding: RyOutsideFragmentMeBinding
) : BaseTitleView<MeActions>(control), MeView {

    override fun provideView(): MePresenter {
        return MePresenter(hostControl, this)
    }

    override fun showUserInfo(userResponse: UserResponse) {
        // The default avatar drawable serves as both placeholder and error image; the loaded
        // picture is center-cropped, then given rounded corners.
        imageLoader.with().load(userResponse.headPortraitMin).setPlaceHolder(R.drawable.ry_user_default_avatar).setErrorHolder(R.drawable.ry_user_default_avatar)
            .setTransform(CenterCrop(), GlideRoundTransform()).into(binding.ivAvatar)
        // An empty name falls back to the mobile number passed through DensityUtils.maskPhone.
        binding.tvName.text = if (userResponse.name.length > 0) userResponse.name else DensityUtils.maskPhone(userResponse.mobile)
    }

    override fun initView(root: View) {
        // The avatar opens the personal info page.
        binding.ivAvatar.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openProfile()
            }

        })
        // Opens the customer service web page.
        binding.itemCustomerService.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                presenter.openCustomerService()
            }

        })
        // Opens the stored agreement page, if one is stored.
        binding.itemAgreement.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openAgreement()
            }

        })
        // Opens the about us page.
        binding.itemAboutUs.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openAboutUs()
            }

        })
    }
}
