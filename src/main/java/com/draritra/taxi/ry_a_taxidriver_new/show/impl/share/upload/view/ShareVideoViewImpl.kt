/*
 * Shows one share activity's detail (cover, name and introduction) with a share icon and an upload
 * button. Both controls are wired to ShareDetailPresenter. The presenter pushes the activity back
 * through showDetail, which fills the views.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.ShareActivityListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyShareActivityShareDetailBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.ShareDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.ShareUploadView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter.ShareDetailPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class ShareVideoViewImpl constructor(control: HostContext, private val binding: RyShareActivityShareDetailBinding) :
    TitleView<ShareUploadView>(control), ShareDetailView {
    override fun provideView(): ShareDetailPresenter = ShareDetailPresenter(hostControl, this)

    override fun initView(view: View?) {
        super.initView(view)

        topView.setTitle(getString(R.string.ry_share_title_share_video))

        binding.ryIvShare.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The share icon calls showShareDialog and the upload button calls
                // openShareRecords, as wired here.
                presenter.showShareDialog()
            }
        })

        binding.ryBtnUpload.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openShareRecords()
            }
        })
    }

    override fun showDetail(response: ShareActivityListResponse) {
        // If the cover URL fails to load, ry_share_img_loading_err is shown in its place.
        imageLoader.with().load(response.videoCoverUrl).setErrorHolder(R.drawable.ry_share_img_loading_err).into(binding.ryIvCover)
        binding.ryTvName.text = response.activityName
        binding.ryTvIntroduction.text = response.introduction
        // The share icon appears only when activityFlag equals 2. Any other value sets it to GONE,
        // so it takes no space and cannot be tapped even though its click listener stays
        // registered.
        binding.ryIvShare.visibility = if (response.activityFlag == 2) View.VISIBLE else View.GONE
    }
}
