/*
 * Collects one vehicle photo for each sample slot loaded from the server, uploads each photo and
 * then submits all the image URLs together. loadPicDemos fills picDemos. onPictureClick either
 * asks for camera and storage permissions for an empty slot or shows the uploaded image.
 * onPhotosPicked uploads the first picked path, and uploadPic writes the returned URL into the
 * slot at selectedIndex. submit stops until every slot has a realImgUrl, then sends the list with
 * a reason chosen by scenarioType. After that succeeds, uploaded is true and submit only opens the
 * driver home screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.PicCheckRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.PicDemoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.PicCheckProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.PicDemoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.PhotoBrowseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.CarAppearanceActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.PicDemoView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

/**
 * 车辆外观采集
 */
class CarAppearancePresenter(control: HostContext, view: BaseDialogView<*>) : UploadPhotoPresenter<PicDemoView>(control, view), CountView {
    /**
     * The slot that photo results are written to. deletePicture, onPictureClick and
     * showSamplePicture set it, and the upload callbacks read it when they return, so they use
     * whichever index was selected last.
     */
    private var selectedIndex = 0
    /**
     * Each slot holds a sample imgUrl and, once uploaded, a realImgUrl; loadPicDemos replaces the
     * whole list with the server's, and submit sends it as imgUrls.
     */
    private var picDemos= arrayListOf<PicDemoResponse>()
    /**
     * Set only when the check request succeeds; nothing here sets it back to false.
     */
    private var uploaded=false
    /**
     * Defaults to 3, both here and when the launching intent has no KEY_TYPE. submit uses 1, 2
     * and 3 to pick the reason.
     */
    private var scenarioType: Int = 3

    //检查信息（如果有未上传成功的，提示都不能为空）
    private fun checkAllUploaded() :Boolean{
        // Stops at the first slot without an image and toasts only that slot's title, e.g. with
        // slots A done, B and C empty, only B is named; an empty picDemos list passes.
        picDemos.forEach {
            if(it.realImgUrl.isNullOrEmpty()){
                ToastUtils.toast("${it.title}未完成")
                return false
            }
        }
        return true
    }

    override fun onPhotosPicked(selectedOptions: ArrayList<String>?) {
        selectedOptions?.let {
            // The time is stamped when the photo is picked, before the upload, so it stays set
            // even if the upload fails.
            picDemos[selectedIndex].picTime= DateUtils.nowString()
            // Only the first picked path is uploaded.
            uploadPic(it[0])
        }
    }

    override fun deletePicture(index: Int) {
        selectedIndex = index
        // Clears this slot's uploaded image, so the next onPictureClick on it asks for camera
        // permissions again.
        picDemos[selectedIndex].realImgUrl=""
        view.showPicDemos(picDemos)
    }

    override fun onPictureClick(index: Int) {
        selectedIndex = index
        if(picDemos[selectedIndex].realImgUrl.isNullOrEmpty()){
            requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }else{
            // Shows only this slot's uploaded image, starting at position 0.
            activityContext.startActivity(PhotoBrowseActivity.newIntent(activityContext, arrayListOf(picDemos[selectedIndex].realImgUrl), 0))
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        super.onViewCreated(savedInstanceState, view)
        scenarioType = (activityContext as Activity).intent.getIntExtra("KEY_TYPE",3)
        loadPicDemos()
    }

    override fun submit() {
        if(uploaded){
            activityContext.startActivity(DriverHomePresenter.createIntent(activityContext))
        }else{
            if(!checkAllUploaded()){
                return
            }
            val picCheckRequest = PicCheckRequest()
            picCheckRequest.imgUrls=picDemos
            // Case 1 copies the reason from the current user and leaves it unset if there is none,
            // case 2 sends a fixed reason with reasonType 4, case 3 a fixed reason with reasonType
            // 0; any other value sends no reason.
            when (scenarioType) {
                1 -> {
                    if (userInfos.currentUser != null) {
                        picCheckRequest.reason = userInfos.currentUser.faceIdentificationReason
                        picCheckRequest.reasonType = userInfos.currentUser.faceIdentificationReasonType
                    }
                }
                2 -> {
                    picCheckRequest.reason = "扫码绑车"
                    picCheckRequest.reasonType = 4
                }
                3 -> {
                    picCheckRequest.reason = "采集信息"
                    picCheckRequest.reasonType = 0
                }
            }
            // The scenario is sent as it is, even when it is outside 1 to 3.
            picCheckRequest.scenarioType = scenarioType
            PicCheckProtocol().request(picCheckRequest,object :LoadingProtocolCallback<BaseJsonResponse<*>>(){
                override fun onSuccess(data: BaseJsonResponse<*>) {
                    // Setting this switches submit to navigation. The button text changes to
                    // match.
                    uploaded=true
                    // Marks every slot as uploaded so the view can show them all as done.
                    picDemos.forEach {
                        it.uploadSuccess=true
                    }
                    view.showPicDemos(picDemos)
                    view.showPicMessage("返回首页")
                }
            })
        }
    }

    override fun showSamplePicture(index: Int) {
        selectedIndex = index
        activityContext.startActivity(PhotoBrowseActivity.newIntent(activityContext, arrayListOf(picDemos[index].imgUrl), 0))
    }

    private fun loadPicDemos(){
        // Clearing before the request means a failed load or a null result shows an empty list; on
        // success the list is replaced by the response's list, not filled.
        picDemos.clear()
        PicDemoProtocol().request(object :LoadingProtocolCallback<BaseJsonResponse<ArrayList<PicDemoResponse>?>>(){
            override fun onSuccess(data: BaseJsonResponse<ArrayList<PicDemoResponse>?>) {
                data.result?.let {
                    picDemos=it
                }
                view.showPicDemos(picDemos)
            }

            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                view.showPicDemos(picDemos)
            }
        })
    }

    private fun uploadPic(path:String){
        val uploader = OssImageUploader(activityContext)
        uploader.uploadWithReferer(path, uploadPolicy, object : OssImageUploader.UploadCallback {

            override fun onStart() {
                view.setLoading(true)
            }

            override fun onSuccess(picAddressList: ArrayList<String>) {
                view.hideLoading()
                // Only the first returned address is used; an empty list leaves the slot unchanged
                // and shows a toast.
                if(picAddressList.isNotEmpty()) {
                    picDemos[selectedIndex].realImgUrl = picAddressList[0]
                    view.showPicDemos(picDemos)
                }else{
                    ToastUtils.toast("获取照片失败")
                }
            }

            override fun onError(msg: String) {
                // On failure the slot keeps its previous image, and the view is redrawn from the
                // current state.
                view.showPicDemos(picDemos)
                view.hideLoading()
                ToastUtils.toast(msg)
            }
        })
    }

    companion object {
        /**
         * The scenarioType put into the intent is read back in onViewCreated and picks the reason
         * in submit.
         */
        fun newIntent(context: Context, scenarioType: Int): Intent {
            val intent=Intent(context, CarAppearanceActivity::class.java)
            intent.putExtra("KEY_TYPE",scenarioType)
            return intent
        }
    }
}
