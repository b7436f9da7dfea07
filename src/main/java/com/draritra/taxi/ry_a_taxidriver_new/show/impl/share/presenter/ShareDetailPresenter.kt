/*
 * Shows one share-activity record, preloads its thumbnail, reports the share to the server and
 * then shares the record to WeChat. The record arrives as a serialized intent extra written by
 * createIntent. onViewCreated reads it back and starts a Glide load that fills the thumbnail
 * field. Choosing a target in the name dialog calls uploadShareDetail, and only when that upload
 * succeeds does UploadCallback close the dialog and call shareToWechat. shareToWechat copies the
 * thumbnail and hands a web-page request to ShareUtils, and ShareCallback toasts the result.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.ImageHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request.UploadShareDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.ShareActivityListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.share.UploadShareDetailProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ShareNameDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.ShareDetailActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.ShareDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.upload.contract.ShareUploadView
import com.briroria.draritra.coach.client.lib3rd_share.IShareCallback
import com.briroria.draritra.coach.client.lib3rd_share.ShareUtils
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareRequest
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat.WechatShareWebPages
import com.briroria.draritra.coach.client.lib3rd_share.bean.response.ShareResponse
import com.briroria.draritra.coach.client.lib3rd_share.bean.response.ShareResult
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import java.nio.ByteBuffer

/**
 * 分享记录详情Presenter
 *
 */
class ShareDetailPresenter(
    control: HostContext,
    view: BaseDialogView<*>,
) : PermissionPresenter<ShareDetailView>(control, view), ShareUploadView {

    // 参数
    private var shareResponse: ShareActivityListResponse? = null

    /**
     * Set asynchronously by the Glide target in onViewCreated. It stays null until that load
     * finishes, and a share made before then goes out without a thumbnail.
     */
    private var thumbnail: Bitmap? = null

    /**
     * 启动器
     *
     */
    companion object {
        /**
         * Stores the record under KEY_RESPONSE, the same key onViewCreated reads back with
         * getSerializableExtra.
         */
        fun createIntent(context: Context?, response: ShareActivityListResponse): Intent {
            val intent = Intent(context, ShareDetailActivity::class.java)
            intent.putExtra("KEY_RESPONSE", response)
            return intent
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        // A missing extra gives null and nothing is shown or loaded. The cast assumes the hosting
        // context is an Activity.
        shareResponse =
            (context as Activity).intent.getSerializableExtra("KEY_RESPONSE") as ShareActivityListResponse?
        // 填充信息
        if (shareResponse != null) {
            this.view.showDetail(shareResponse!!)

            // 加载图片到缓存中
            val cacheUrl = ImageHelper.toGlideUrl(shareResponse!!.videoSmallPictureUrl)
            // Loads the cover as a Bitmap, using the GlideUrl from ImageHelper when it returns one
            // and the raw URL otherwise. The result is only kept in thumbnail, not displayed here.
            Glide.with(context).asBitmap()
                .load(if (cacheUrl == null) shareResponse!!.videoSmallPictureUrl else cacheUrl)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?,
                    ) {
                        thumbnail = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    override fun openShareRecords() {
        // 跳转页面
        context.startActivity(
            ShareRecordsPresenter.createIntent(
                context,
                shareResponse?.driverRecordId
            )
        )
    }

    override fun showShareDialog() {
        // 弹出分享命名弹窗
        val nameDialog = ShareNameDialog(context)
        // Group sharing passes 0 and moments passes 1. The same value later sets both the upload
        // type and the WeChat scene.
        nameDialog.setCallback(object : ShareNameDialog.ShareNameListener {
            override fun onShareToGroup(shareName: String) {
                uploadShareDetail(nameDialog, shareName, 0)
            }

            override fun onShareToMoments(shareName: String) {
                uploadShareDetail(nameDialog, shareName, 1)
            }
        })
        nameDialog.showDialog()
    }


    /**
     * 调用SDK分享到微信
     * @param scene 场景 0:群  1:朋友圈
     */
    private fun shareToWechat(scene: Int) {
        val webPage = WechatShareWebPages() // 微信分享，网页类型
        var bitmap: Bitmap? = null
        try {
            if (thumbnail == null) {
                bitmap = null
            } else {
                // 图片拷贝
                bitmap =
                    Bitmap.createBitmap(thumbnail!!.width, thumbnail!!.height, thumbnail!!.config!!)
                // The copy has the same size and config, and the buffer is sized from byteCount.
                // For example, a 200x100 ARGB_8888 bitmap needs 200*100*4 = 80000 bytes.
                val buffer: ByteBuffer = ByteBuffer.allocate(thumbnail!!.byteCount)
                thumbnail!!.copyPixelsToBuffer(buffer)
                // copyPixelsToBuffer leaves the position at the end, so the buffer is rewound
                // before its pixels are read back into the copy.
                buffer.position(0)
                bitmap?.copyPixelsFromBuffer(buffer)
            }
        } catch (e: Exception) {
            // After a failure the thumb is whatever bitmap existed when the exception was thrown,
            // possibly null, and sharing still continues.
            RyLog.e("图片拷贝异常e=$e")
        }
        webPage.url = shareResponse?.videoFileUrl
        webPage.title = shareResponse?.activityName
        webPage.description = shareResponse?.introduction
        webPage.sizeLimit = 30L
        webPage.thumb = bitmap // 缩略图
        webPage.scene = scene
        ShareUtils.INSTANCE.requestShare(
            ShareRequest(webPage),
            ShareCallback()
        )
    }

    /**
     * 分享后，上传分享详情
     *
     * @param nameDialog 分享名称弹窗
     * @param shareName 分享名称
     * @param shareType 分享类型 0:群  1:朋友圈
     */
    private fun uploadShareDetail(nameDialog: ShareNameDialog, shareName: String, shareType: Int) {
        val request = UploadShareDetailRequest()
        request.driverRecordId = shareResponse?.driverRecordId
        request.shareName = shareName
        // The result is always reported as 1 and is sent before the WeChat share is attempted, so
        // the SDK outcome never reaches this request.
        request.shareResult = 1
        // Maps the dialog value to the upload value: 1 (moments) stays 1, while 0 (group) and any
        // other value become 2.
        request.shareType =
            if (shareType != 1) 2 else 1
        // Only onSuccess is overridden below, so a failed upload neither dismisses the dialog nor
        // starts a share from this class.
        UploadShareDetailProtocol().request(
            request,
            UploadCallback(nameDialog, shareType)
        )
    }

    private inner class UploadCallback(
        private val nameDialog: ShareNameDialog,
        private val scene: Int,
    ) :
        LoadingProtocolCallback<BaseJsonResponse<*>>() {
        /**
         * Dismisses the dialog first, then shares with the scene captured when the dialog option
         * was chosen.
         */
        override fun onSuccess(data: BaseJsonResponse<*>) {
            // 弹窗关闭
            nameDialog.dismiss()
            shareToWechat(scene)
        }
    }


    /**
     * SDK分享回调
     *
     */
    internal class ShareCallback : IShareCallback {
        override fun onResponse(response: ShareResponse?) {
            // A null response or any result other than RESULT_OK counts as failure. The comparison
            // is by reference.
            if (response?.result === ShareResult.RESULT_OK) {
                ToastUtils.toast("分享成功")
            } else {
                ToastUtils.toast("分享失败")
            }
        }
    }
}
