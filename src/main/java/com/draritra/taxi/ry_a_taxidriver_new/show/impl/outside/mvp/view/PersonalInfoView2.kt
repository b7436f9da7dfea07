/*
 * Shows the driver's personal-info screen and forwards its row taps to the presenter. showUserInfo
 * fills the avatar, the masked phone and the password-state row from two responses, and
 * showWechatName fills the WeChat row. initView sets the title and wires five tap targets, each to
 * one presenter method. The view keeps no state of its own, so what the rows show comes only from
 * those two show calls.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view

import android.view.View
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityPersonalInfoBinding
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.LoadingView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.UserInfoView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.PersonalInfoPresenter
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop
import com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform
import com.briroria.ruyuetripdriver.R

class PersonalInfoView2(control: HostContext, private val binding: RyOutsideActivityPersonalInfoBinding) : TitleView<LoadingView>(control), UserInfoView {

    override fun provideView(): PersonalInfoPresenter {
        return PersonalInfoPresenter(getDelegate(), this)
    }

    override fun showUserInfo(userResponse: UserResponse, driverInfoResponse: GetDriverInfoResponse) {
        // The default avatar is used both while the image loads and when loading fails. The image
        // is center-cropped first and then rounded, in the order given to setTransform.
        getImageLoader().with().load(userResponse.headPortraitMin).setPlaceHolder(R.drawable.ry_user_default_avatar)
            .setErrorHolder(R.drawable.ry_user_default_avatar).setTransform(
            CenterCrop(), GlideRoundTransform()
        ).into(binding.ryIvAvatar)
        // The phone is shown only in the masked form returned by DensityUtils.maskPhone.
        binding.ryTvPhone.text = DensityUtils.maskPhone(userResponse.mobile)
        // Only an isSetPwd of 0 shows the not-set label. Any other value, including unexpected
        // codes, shows the set label.
        if (driverInfoResponse.isSetPwd == 0) {
            binding.ryTvPasswordState.text = "未设置"
        } else {
            binding.ryTvPasswordState.text = "已设置"
        }
    }
    /**
     * Writes the given text (the WeChat name) into the WeChat row as it is.
     */
    override fun showWechatName(name: String) {
        binding.ryTvWechatName.text = name
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_outside_title_personal_info))
        binding.ryLlModifyPhone.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openModifyPhone()
            }
        })
        binding.ryLlModifyPassword.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openModifyPassword()
            }
        })
        binding.ryLlAccountCancellation.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openAccountCancellation()
            }
        })
        binding.ryBtnLogout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.logout()
            }
        })
        // Tapping the WeChat row always calls the same toggle method, and the presenter decides
        // whether that binds or unbinds.
        binding.ryLlWechat.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.toggleWechatBinding()
            }
        })
    }

}
