/*
 * Drives the screen for uploading a share record. It forwards the platform choice, image picking
 * and the trimmed remark to an UploadDetailPresenter, and shows what the presenter sends back.
 * Radio buttons and picture type codes are mapped both ways: group 3, moments 2, video 1.
 * showRecordDetail fills the form from a server record, and showPicture replaces the image with a
 * locally chosen one.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TakePhotoView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.DriverRecordDetailListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyShareActivityShareUploadBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.UploadActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.DriverRecordDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter.UploadDetailPresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * 上传分享记录
 */
class ShareUploadViewImpl(control: HostContext, val binding: RyShareActivityShareUploadBinding) :
    TakePhotoView<UploadActionView>(control), DriverRecordDetailView {

    override fun initView(contentView: View?) {
        super.initView(contentView)
        topView.title = getString(R.string.ry_share_btn_upload_record)
        // The presenter only learns a picture type from this listener. If no button is ever
        // checked, setPictureType is never called.
        binding.ryRgPlatform.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.ry_rb_wechat_group -> { //微信群图片
                    presenter.setPictureType(3)
                }
                R.id.ry_rb_wechat_moments -> { //朋友圈图片
                    presenter.setPictureType(2)
                }
                R.id.ry_rb_wechat_video -> { //视频号截图
                    presenter.setPictureType(1)
                }
            }
        }
        binding.ryIvPic.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.pickPicture()
            }
        })
        binding.ryBtnSubmit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The remark is trimmed before submit, while the counter below counts the
                // untrimmed length. For example, "  hi " submits "hi" but shows 5.
                presenter.submit(binding.ryEtRecord.text.toString().trim())
            }
        })
        binding.ryEtRecord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter also refreshes when showRecordDetail calls setText with the remark,
                // because setText fires this watcher.
                binding.ryTvHint.text = getFormattedString(R.string.ry_share_tv_max_text_hint, s.length)
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * The base view uses this presenter instance as `presenter`. It is built with this view, so
     * the presenter can call back into showPicture and showRecordDetail.
     */
    override fun provideView(): UploadDetailPresenter {
        return UploadDetailPresenter(hostControl, this)
    }

    /**
     * This replaces whatever image showRecordDetail loaded from pictureUrl.
     */
    override fun showPicture(path: String) {
        imageLoader.with()
            .load(path).into(binding.ryIvPic)
    }

    override fun showRecordDetail(response: DriverRecordDetailListResponse) {
        imageLoader.with()
            .load(response.pictureUrl).into(binding.ryIvPic)
        binding.tvActivityName.text = getFormattedString(R.string.ry_share_tv_activity_name,response.activityName)
        binding.tvStartTime.text = getFormattedString(R.string.ry_share_tv_activity_start_time,response.beginValidityPeriod)
        binding.tvEndTime.text = getFormattedString(R.string.ry_share_tv_activity_end_time,response.endValidityPeriod)
        binding.tvTitle.text = getFormattedString(R.string.ry_share_tv_share_name,response.shareName)
        binding.tvType.text = getFormattedString(R.string.ry_share_tv_share_type,response.shareTypeDesc)
        binding.tvTime.text = getFormattedString(R.string.ry_share_tv_share_time,response.shareTime)
        binding.tvResult.text = getFormattedString(R.string.ry_share_tv_share_result,response.shareResultDesc)
        binding.ryEtRecord.setText(response.remark)
        // Setting isChecked inside the RadioGroup triggers the listener in initView, so the stored
        // type is also passed to presenter.setPictureType. An unknown type leaves the previous
        // selection, and the presenter's type, unchanged.
        when(response.driverPictureType){
            1->{
                binding.ryRbWechatVideo.isChecked = true
            }
            2->{
                binding.ryRbWechatMoments.isChecked = true
            }
            3->{
                binding.ryRbWechatGroup.isChecked = true
            }
            else->{
            }
        }
    }

}
