/*
 * Takes a drawn signature bitmap, compresses and saves it to a file, and uploads it with
 * OssImageUploader using an upload policy that is fetched when the view is created. Below Android
 * Q it first asks for the write-external-storage permission through XXPermissions, and goes on
 * only if every requested permission is granted. On a successful upload the first returned URL is
 * posted as a SigningSuccessEvent, which WashEvaluatePresenter consumes, and the page closes. On a
 * failed upload the policy is requested again before the user retries.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.presenter

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpLoadPolicyRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UpLoadPolicyResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.UpLoadPolicyProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.ImageHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.WashSigningSubmitActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.event.SigningSuccessEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashSigningSubmitView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashSubmitView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus

class WashSigningSubmitPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<WashSigningSubmitView>(control, view), WashSubmitView {

    companion object {
        val navigator = WashSigningSubmitNavigator()
    }

    //上传签名API
    private var uploadPolicy: UpLoadPolicyResponse? = null

    override fun onViewCreated(bundle: Bundle?, view: View) {
        super.onViewCreated(bundle, view)
        // The policy is fetched as soon as the view exists, so it can be in place before a
        // signature is submitted; until that request succeeds, uploadSignatureFile passes null to
        // the uploader.
        requestUploadPolicy()
    }

    private fun requestUploadPolicy() {
        val request = UpLoadPolicyRequest()
        UpLoadPolicyProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<UpLoadPolicyResponse>>() {
            override fun onError(msg: ErrorMsg) {
                super.onError(msg)
            }

            override fun onSuccess(data: BaseJsonResponse<UpLoadPolicyResponse>) {
                // Replaces the held policy; the refetch triggered by an upload error also lands
                // here.
                uploadPolicy = data.result
            }
        })
    }

    override fun uploadSignature(bitmap: Bitmap) {
        // From Android Q on, the file is saved without asking for the storage permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            XXPermissions.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // A partial grant stops here silently, with no upload and no toast.
                        if (!all) {
                            return
                        }
                        // The bitmap is compressed with the arguments 800, 200 and 20 before
                        // saving; saveBitmap returns the path of the file that is uploaded.
                        val path = ImageHelper.saveBitmap(
                            context,
                            ImageHelper.compressBitmap(bitmap, 800, 200, 20)
                        )
                        uploadSignatureFile(path)
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // On denial nothing is saved or uploaded; the user only sees this toast.
                        ToastUtils.toastInCenter("存储权限获取失败，无法提交签名")
                    }
                })
        } else {
            val path = ImageHelper.saveBitmap(context, ImageHelper.compressBitmap(bitmap, 800, 200, 20))
            uploadSignatureFile(path)
        }
    }


    private fun uploadSignatureFile(path: String) {
        // The loading state set here is cleared by hideLoading in both onError and onSuccess, but
        // not in onStart.
        view.setLoading(false)
        OssImageUploader(context).uploadWithReferer(path, uploadPolicy,
            object : OssImageUploader.UploadCallback {
                override fun onStart() {}
                override fun onError(msg: String) {
                    view.hideLoading()
                    // Fetching a new policy means the next attempt does not reuse the one that was
                    // in place when this upload failed.
                    requestUploadPolicy()
                    ToastUtils.toast("签名上传失败，请重试")
                }

                override fun onSuccess(list: ArrayList<String>?) {
                    view.hideLoading()
                    // Only the first URL is used; a null or empty list hides loading but leaves
                    // the page open and posts no event.
                    if (list?.isNotEmpty() == true) {
                        // WashEvaluatePresenter receives this on the main thread and stores the
                        // URL as its signUrl.
                        EventBus.getDefault().post(SigningSuccessEvent(list[0]))
                        finishPage()
                    }
                }
            })
    }

    class WashSigningSubmitNavigator {
        /**
         * No extras are added, so the signature screen gets no order number; the order is tied to
         * the signature later, in WashEvaluatePresenter.
         */
        fun createIntent(context: Context): Intent = Intent(context, WashSigningSubmitActivity::class.java)
    }
}
