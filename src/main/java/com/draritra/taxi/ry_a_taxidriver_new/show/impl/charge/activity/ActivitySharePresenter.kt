/*
 * Backs the share panel for one activity. onViewCreated reads the id from the KEY_ACTIVITY_ID
 * extra and requests the detail once. The response is stored, shown in the panel, and its share
 * image is loaded with Glide into shareBitmap. Sharing, the QR code and the prize description all
 * read that stored detail, so what they show depends on the response having arrived. The share
 * dialog passes scene 0 or 1 to shareToScene, which builds a web-page share that uses a copy of
 * the image as its thumbnail.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter.LoadingProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.ImageHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetDetailOfActivitySettingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetDetailOfActivitySettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetDetailOfActivitySettingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CouponDescriptionDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.QrCodeDialog2
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ShareDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ActivityDetailPanelView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeRecordView
import com.briroria.draritra.coach.client.lib3rd_share.ShareUtils
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareRequest
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat.WechatShareWebPages
import com.briroria.draritra.coach.client.lib_log.RyLog
import java.nio.ByteBuffer

class ActivitySharePresenter(
    control: HostContext,
    view: BaseDialogView<*>
) : PermissionPresenter<ActivityDetailPanelView>(control, view),
    ChargeRecordView {
    /**
     * Read from the KEY_ACTIVITY_ID extra in onViewCreated. A missing extra leaves it null, and
     * the request is still sent.
     */
    private var activityId: String? = ""
    private var activityDetail: GetDetailOfActivitySettingResponse? = null
    /**
     * Set only by ShareImageTarget once Glide delivers the image. Until then it is null, and
     * shares go out without a thumbnail.
     */
    private var shareBitmap: Bitmap? = null

    private inner class ShareDetailCallback :
        LoadingProtocolCallback<BaseJsonResponse<GetDetailOfActivitySettingResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<GetDetailOfActivitySettingResponse>) {
            activityDetail = data.result
            getView().showActivityPanel(data.result)

            // When ImageHelper.toGlideUrl returns null, Glide loads the raw ShareImageUrl string
            // instead.
            val glideUrl = ImageHelper.toGlideUrl(activityDetail?.ShareImageUrl)
            Glide.with(getContext()).asBitmap().load(
                glideUrl ?: activityDetail?.ShareImageUrl
            ).into(ShareImageTarget(this@ActivitySharePresenter))
        }
    }

    // Keeps the loaded share image for use as the share thumbnail
    private class ShareImageTarget(private val presenter: ActivitySharePresenter) :
        CustomTarget<Bitmap>() {
        /**
         * Keeps a plain reference to the presenter and overwrites shareBitmap with each image that
         * is delivered.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            presenter.shareBitmap = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    private fun requestDetail() {
        val request = GetDetailOfActivitySettingRequest()
        request.phone = getUserInfo().currentUser?.mobile
        request.activityId = activityId
        GetDetailOfActivitySettingProtocol().request(request, ShareDetailCallback())
    }

    /**
     * Builds a web-page share for the given scene. showShareDialog passes 0 from the WeChat action
     * and 1 from the Moments action.
     */
    private fun shareToScene(scene: Int) {
        val share = WechatShareWebPages()
        var bitmap: Bitmap? = null
        try {
            // The thumbnail is a pixel-for-pixel copy of shareBitmap. Its pixels go into a buffer
            // of byteCount bytes, the buffer is rewound, and the pixels are copied into a new
            // bitmap of the same size and config. If shareBitmap is null, the thumbnail is null.
            shareBitmap?.let {
                bitmap = Bitmap.createBitmap(it.width, it.height, it.config)
                val buffer = ByteBuffer.allocate(it.byteCount)
                it.copyPixelsToBuffer(buffer)
                buffer.position(0)
                bitmap?.copyPixelsFromBuffer(buffer)
            }
        } catch (e: Exception) {
            // A failed copy is only logged, and the share still goes out.
            RyLog.e("图片拷贝异常e=$e")
        }

        // The shared link carries the activity id and invite code from the stored detail.
        share.url = "${WebUrls.marketingActivityInfoUrl}?activityId=" +
                "${activityDetail?.ActivityId}&inviteCode=${activityDetail?.InviteCode}"
        share.title = activityDetail?.ShareTitle
        share.description = activityDetail?.ShareContent
        share.sizeLimit = 30L
        share.thumb = bitmap
        share.scene = scene
        val request = ShareRequest(share)
        ShareUtils.INSTANCE.requestShare(request, null)
    }

    override fun showQrCode() {
        val dialog = QrCodeDialog2(getContext())
        // The QR code encodes the legacy base URL with activityId and inviteCode appended directly
        // to it.
        val url = "${WebUrls.legacyMarketingDetailUrl}activityId=" +
                "${activityDetail?.ActivityId}&inviteCode=${activityDetail?.InviteCode}"
        // The caption is the user's name followed by the last four characters of the mobile. For
        // an 11-character mobile, the substring starts at index 7.
        dialog.showQrCode(
            url, "${getUserInfo().currentUser.name} ${getUserInfo().currentUser.mobile.substring(
                        getUserInfo().currentUser.mobile.length - 4
                    )}")
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        val activity = getContext() as Activity
        activityId = activity.intent.getStringExtra("KEY_ACTIVITY_ID")
        // Unlike the detail screen, this screen sends the request once here rather than on every
        // resume.
        requestDetail()
    }

    override fun showShareDialog() {
        val dialog = ShareDialog(getContext())
        dialog.setCallback(object : ShareDialog.ShareActionListener {
            override fun onShareToWechat() {
                shareToScene(0)
            }

            override fun onShareToMoments() {
                shareToScene(1)
            }
        })
        dialog.showDialog()
    }

    override fun showPrizeDescription(position: Int) {
        // The text starts with a fixed heading line, followed by each description of the chosen
        // prize on its own line.
        val builder = StringBuilder()
        builder.append("优惠券说明").append("\n")
        activityDetail?.let {
            it.PrizeList?.let {
                // position indexes PrizeList directly. A null descriptionAllArr still shows the
                // dialog, with only the heading.
                it[position].descriptionAllArr?.let {
                    for (desc in it) {
                        builder.append(desc).append("\n")
                    }
                }
                // The dialog shows only when both activityDetail and its PrizeList are non-null.
                val dialog = CouponDescriptionDialog(getContext(), builder.toString())
                dialog.showDialog()
            }
        }
    }
}
