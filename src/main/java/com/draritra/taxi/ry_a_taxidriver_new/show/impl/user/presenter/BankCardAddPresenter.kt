/*
 * Handles adding a bank card by two paths. In the first, a typed number is checked locally and
 * then verified by the server, which opens the verify screen. In the second, a scan asks for
 * camera and storage permissions and takes a photo. The photo is compressed, uploaded, and sent to
 * OCR, and the recognized number is shown in the view. The page finishes when a
 * BankCardAddSuccessEvent arrives.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.camera.camera.CameraHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardOCRRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.VerifyCardRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardOCRResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.VerifyCardResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BankCardOCRProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.VerifyCardProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.BankCardAddActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.InputView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.TipView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.event.BankCardAddSuccessEvent
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import frame.tool.android.file.FileUtils2
import app.mvp.view.HostContext
import media.image.compress.CompressListener
import media.image.compress.ImageCompressor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class BankCardAddPresenter(control: HostContext, view: BaseDialogView<*>) :
    UploadPhotoPresenter<InputView>(control, view),
    TipView {

    /**
     * Only a number that passes isValidCardNumber reaches VerifyCardProtocol. The value sent still
     * contains any spaces the user typed, because only the check strips them.
     */
    override fun verifyCard(cardNo: String) {
        if (isValidCardNumber(cardNo)) {
            val request = VerifyCardRequest()
            request.cardNo = cardNo
            val protocol = VerifyCardProtocol()
            protocol.request(request, VerifyCardCallback())
        } else {
            ToastUtils.toast("卡号格式不正确!")
        }
    }

    /**
     * Only spaces are removed before matching. So "6222 0210 0000 0000" becomes 16 digits and
     * passes, while dashes, letters, 15 digits or 20 digits fail.
     */
    private fun isValidCardNumber(cardNo: String): Boolean {
        val pattern = "^[0-9]{16,19}$"
        val regex = Regex(pattern)
        val cleanedCardNo = cardNo.replace(" ", "")
        return regex.matches(cleanedCardNo)
    }

    internal inner class VerifyCardCallback :
        LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<VerifyCardResponse>>() {
        /**
         * A verified card opens the BankCardVerifyPresenter screen with the response. A null
         * result opens nothing and this screen stays.
         */
        override fun onSuccess(t: BaseJsonResponse<VerifyCardResponse>) {
            val response = t.result;
            response?.let {
                context.startActivity(
                    BankCardVerifyPresenter.createIntent(
                        context,
                        response
                    )
                )
            }
        }
    }


    internal inner class BankCardOcrCallback :
        LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<BankCardOCRResponse>>() {
        override fun onSuccess(t: BaseJsonResponse<BankCardOCRResponse>) {
            val result = t.result
            result?.let {
                // The recognized card number is handed to view.showCardNo as is. A null result
                // changes nothing.
                view.showCardNo(result.cardNo)
            }
        }
    }

    /**
     * Any showing permission dialog is dismissed before the camera opens. The photo is handled in
     * onActivityResult when resultCode is CameraHelper.RESULT_PHOTO.
     */
    override fun onPermissionGranted() {
        permissionDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }

        }
        CameraHelper.with(context as Activity).takePhoto(8)
    }

    /**
     * Denial only dismisses the dialog and shows a centered hint; no photo is taken.
     */
    override fun onPermissionDenied() {
        permissionDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        ToastUtils.toastInCenter(getString(R.string.ry_core_camera_permission_fail_hint))
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
    }

    /**
     * Camera and storage are requested together. onPermissionGranted then opens the camera, and
     * onPermissionDenied shows the hint.
     */
    override fun scanCard() {
        requestPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any other result code is ignored, so nothing is uploaded.
        if (resultCode == CameraHelper.RESULT_PHOTO) {
            val file = FileUtils2.getFile(CameraHelper.getResultPath(intent))
            val compressor = ImageCompressor.load(context, file)
            compressor.setLevel(4)
            // 5 * 1024 = 5120 KB, the size limit of the compressed image.
            compressor.setMaxSizeKb(5 * 1024)
            compressor.start(context, object : CompressListener {
                // If compression fails, the uncompressed photo at the original result path is
                // uploaded instead, so the scan still continues.
                override fun onError(e: Throwable) {

                    view.hideLoading()

                    val filePath = CameraHelper.getResultPath(intent)
                    uploadAndRecognizeImage(filePath)
                }

                override fun onStart() {
                    view.setLoading(false)
                }

                override fun onSuccess(file: File) {
                    view.hideLoading()
                    uploadAndRecognizeImage(file.path)
                }
            })
        }
    }

    /**
     * Uploads with uploadPolicy. Only the first returned URL goes to OCR, and the file cache is
     * cleared only after a non-empty result.
     */
    private fun uploadAndRecognizeImage(filePath: String) {
        val uploader = OssImageUploader(context)
        uploader.uploadWithReferer(filePath, uploadPolicy, object : OssImageUploader.UploadCallback {
            override fun onStart() {
                view.setLoading(true)
            }

            override fun onSuccess(url: ArrayList<String>) {
                view.hideLoading()
                if (!NullPointUtils.isEmpty(url)) {
                    FileUtils2.clearCache(context)
                    requestBankCardOcr(url[0])
                } else {
                    ToastUtils.toast("图片上传失败")
                }
            }

            // The uploader's error text is shown as is, and no OCR request is sent.
            override fun onError(error: String) {
                view.hideLoading()
                ToastUtils.toast(error)
            }
        })
    }

    /**
     * OCR works on the uploaded URL, not on the local file.
     */
    private fun requestBankCardOcr(bankCardUrl: String) {
        val request = BankCardOCRRequest()
        request.url = bankCardUrl
        BankCardOCRProtocol().request(request, BankCardOcrCallback())
    }


    /**
     * EventBus delivers this on the main thread, and each BankCardAddSuccessEvent runs finishPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: BankCardAddSuccessEvent) {
        finishPage()
    }

    /**
     * The Intent carries no extras, so the screen needs no input to open.
     */
    class Navigator constructor() {
        fun createIntent(context: Context?): Intent {
            return Intent(context, BankCardAddActivity::class.java)
        }
    }

    companion object {
        val navigator = Navigator()
    }
}
