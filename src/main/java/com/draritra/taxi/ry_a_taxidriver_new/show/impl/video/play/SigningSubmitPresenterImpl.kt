/*
 * Runs the signature page's upload. As soon as the view is created it fetches an upload policy
 * into uploadPolicy. uploadSignature compresses the bitmap, saves it and uploads the file with
 * that policy. On success, submitSignature sends the first returned URL with the task progress id
 * taken from the starting intent. The companion's intent is where that id is written, under the
 * key submitSignature reads. A successful submit opens the task list and closes this page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpLoadPolicyRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UpLoadPolicyResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.SignatureRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.UpLoadPolicyProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video.SignatureProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader
import com.draritra.taxi.ry_a_taxidriver_new.network.ImageHelper
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.VideoSigningSubmitActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.SubmitResultView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.VideoFrameView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext

/**
 * Presenter of the learning-task signature page: uploads the signed bitmap with an upload policy
 * and submits its URL as the signature of the task progress the page was opened for.
 */
class SigningSubmitPresenterImpl(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<SubmitResultView>(control, view), VideoFrameView {

    companion object SigningSubmitNavigator {
        /**
         * The id may be null and travels as a string extra under KEY_TASK_PROGRESS_ID, the key
         * submitSignature reads back.
         */
        fun signingSubmitIntent(context: Context?, taskProgressId: String?): Intent {
            val intent = Intent(context, VideoSigningSubmitActivity::class.java)
            intent.putExtra("KEY_TASK_PROGRESS_ID", taskProgressId)
            return intent
        }
    }

    /**
     * Null until the policy request answers; it is replaced after each failed upload.
     */
    private var uploadPolicy: UpLoadPolicyResponse? = null

    override fun onViewCreated(bundle: Bundle?, contentView: View?) {
        super.onViewCreated(bundle, contentView)
        // The policy is requested at creation so it can arrive before the user finishes signing.
        requestUploadPolicy()
    }

    private fun requestUploadPolicy() {
        UpLoadPolicyProtocol().request(UpLoadPolicyRequest(), object : ProtocolCallback<BaseJsonResponse<UpLoadPolicyResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<UpLoadPolicyResponse>) {
                uploadPolicy = data.result
            }
        })
    }

    override fun uploadSignature(bitmap: Bitmap) {
        // The uploader takes a file path, so the bitmap is compressed and written to a file first.
        val path = ImageHelper.saveBitmap(context, ImageHelper.compressBitmap(bitmap, 800, 200, 20))
        view.setLoading(false)
        // Passes whatever uploadPolicy holds at the moment of the call.
        OssImageUploader(context).uploadWithReferer(path, uploadPolicy, object : OssImageUploader.UploadCallback {
            override fun onStart() {}

            override fun onError(msg: String) {
                view.hideLoading()
                // A failed upload fetches a new policy for the next attempt.
                requestUploadPolicy()
                ToastUtils.toast("签名上传失败，请重试")
            }

            override fun onSuccess(list: ArrayList<String>?) {
                view.hideLoading()
                // Only the first URL is submitted. A null or empty list ends with the loading
                // hidden and nothing sent.
                if (list?.isNotEmpty() == true) {
                    submitSignature(list[0])
                }
            }
        })
    }

    private fun submitSignature(url: String) {
        // context must be the Activity started from signingSubmitIntent; with any other context
        // the cast fails.
        val taskProgressId = (context as Activity).intent.getStringExtra("KEY_TASK_PROGRESS_ID")
        SignatureProtocol().request(SignatureRequest(taskProgressId, url), object : LoadingProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(data: BaseJsonResponse<*>) {
                // Shows the server's own message for the submit.
                ToastUtils.toast(data.message)
                // Back to the task list, where the task now shows as signed.
                context.startActivity(LearningTasksPresenter.learningTasksIntent(context))
                // The task list is started before this page is finished.
                finishPage()
            }
        })
    }
}
