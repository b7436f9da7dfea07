/*
 * Shows one signed learning-task record. provideView gives the presenter this view. The presenter
 * later calls showSignedDetail with the record, which fills in the task name, the driver, the sign
 * time and the signature image.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.SignedListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivitySigningDetailBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.SigningDetailPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.LearningView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.SignedDetailView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

/**
 * Detail of one signed learning task: its name, who signed it and when, and the signature image.
 */
class SigningDetailView(control: HostContext, val binding: RyVideoActivitySigningDetailBinding) :
    TitleView<LearningView>(control), SignedDetailView {

    override fun initView(view: View?) {
        super.initView(view)
        // The title comes from string resources.
        topView.setTitle(getString(R.string.ry_video_title_signing_record))
    }

    /**
     * The presenter receives this view as its SignedDetailView target.
     */
    override fun provideView(): SigningDetailPresenter = SigningDetailPresenter(hostControl, this)

    /**
     * Each text field is written as given. The base view's imageLoader fetches signatureUrl into
     * the image view.
     */
    override fun showSignedDetail(signed: SignedListResponse) {
        binding.ryTvName.text = signed.taskName
        binding.ryTvDriverName.text = signed.driverName
        binding.ryTvTime.text = signed.signTime
        imageLoader.displayImage(signed.signatureUrl, binding.ryIvSignature)
    }
}
