/*
 * Lets a driver attach a picture to one record detail and submit it with a type and a remark.
 * onViewCreated reads the record from the intent extra that createIntent stores, shows it, and
 * seeds the request with the record's existing picture. pickPicture asks for storage permission.
 * onPhotosPicked uploads the first chosen path through OssImageUploader, and a successful upload
 * writes the returned address into the same request. submit validates that request and sends it,
 * and on success it posts RefreshShareRecordsEvent and closes the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request.UploadDetailPictureRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.DriverRecordDetailListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.share.UploadDetailPictureProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.ShareUploadActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.event.RefreshShareRecordsEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.DriverRecordDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.UploadActionView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus

class UploadDetailPresenter constructor(control: HostContext, view: BaseDialogView<*>) : UploadPhotoPresenter<DriverRecordDetailView>(control, view), UploadActionView {

    /**
     * One request object collects state across calls: pictureUrl from onViewCreated or a finished
     * upload, driverPictureType from setPictureType, and detailId and remark at submit time.
     */
    private var request: UploadDetailPictureRequest = UploadDetailPictureRequest()
    /**
     * Stays null when the intent has no KEY_RESPONSE extra; submit then sends a null detailId.
     */
    private var recordDetail: DriverRecordDetailListResponse? = null

    override fun submit(remark: String) {
        // 0 means no type has been picked yet. Only setPictureType sets this field.
        if (request.driverPictureType == 0) {
            ToastUtils.toast("请选择图片类型")
            return
        }
        // pictureUrl may still hold the record's existing picture from onViewCreated, so a record
        // that already has one passes this check without a new upload.
        if (request.pictureUrl == null || request.pictureUrl!!.isEmpty()) {
            ToastUtils.toast("请上传图片")
            return
        }
        request.detailId = recordDetail?.detailId
        request.remark = remark

        UploadDetailPictureProtocol().request(request, UploadCallback())
    }

    override fun setPictureType(uploadType: Int) {
        // The picked type is stored here and gates submission in submit.
        request.driverPictureType = uploadType
    }

    override fun pickPicture() {
        storagePermissionRequested = true
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Only the first picked path is uploaded; a null list does nothing.
     */
    override fun onPhotosPicked(list: ArrayList<String>?) {
        // 上传图片
        list?.let {
            this.uploadPicture(list[0])
        }
    }

    private fun uploadPicture(path: String) {
        val uploadImage = OssImageUploader(activityContext)
        uploadImage.uploadWithReferer(path, uploadPolicy, object : OssImageUploader.UploadCallback {
            override fun onStart() {
                view.setLoading(true)
            }

            override fun onSuccess(picAddressList: ArrayList<String>) {
                view.hideLoading()
                if (picAddressList.isNotEmpty()) {
                    // The first returned address replaces any earlier pictureUrl and is the value
                    // submit later checks.
                    request.pictureUrl = picAddressList[0]
                    view.showPicture(picAddressList[0])
                } else {
                    ToastUtils.toast("获取照片失败")
                }
            }

            // A failed upload leaves pictureUrl unchanged, so an earlier picture is still
            // submitted.
            override fun onError(msg: String) {
                requestUploadPolicy()
                view.hideLoading()
                ToastUtils.toast(msg)
            }
        })
    }


    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        // 获取上个界面传递过来的数据
        val activity = activityContext as Activity
        val intent = activity.intent
        // The cast gives null when the extra is absent, which leaves recordDetail null and skips
        // the block below.
        recordDetail = intent.getSerializableExtra("KEY_RESPONSE") as DriverRecordDetailListResponse?
        recordDetail?.let {
            this.view.showRecordDetail(it)
            // Seeds the request so an existing picture can be resubmitted with only a new type or
            // remark.
            request.pictureUrl = it.pictureUrl
        }
    }

    // 记录详情上传回调处理
    private inner class UploadCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {
        override fun onSuccess(data: BaseJsonResponse<*>) {
            ToastUtils.toast("上传成功")
            // 刷新之前的列表
            EventBus.getDefault().post(RefreshShareRecordsEvent())
            finishPage()
        }
    }

    companion object {
        /** 创建意图 */
        fun createIntent(context: Context?, response: DriverRecordDetailListResponse): Intent {
            // The response is stored under KEY_RESPONSE, the key onViewCreated reads back with
            // getSerializableExtra.
            val intent = Intent(context, ShareUploadActivity::class.java)
            intent.putExtra("KEY_RESPONSE", response)
            return intent
        }
    }
}
