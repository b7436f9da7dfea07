/*
 * Shows the result of a scanned QR check-in that arrives in the launch intent, and lets the driver
 * confirm it. createIntent stores the CheckQRCodeSignInResponse under KEY_RESPONSE. onViewCreated
 * reads it back into signInResponse and hands it to the view. signIn later sends its qrcodeId
 * together with the current location and the driver certificate, and a successful reply only tells
 * the view to show success.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.SignInRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckQRCodeSignInResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.SignInProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.CheckInPrivateDriverActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CountdownView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.QrSignInView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils

class CheckInPrivateDriverPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<QrSignInView>(control, view), CountdownView {

    /**
     * 签到信息
     */
    private var signInResponse: CheckQRCodeSignInResponse? = null

    /**
     * 对外的静态启动入口
     */
    companion object {

        /**
         * 创建一个启动的intent参数
         *
         * @param context context
         * @return ret
         */
        fun createIntent(context: Context?, response: CheckQRCodeSignInResponse): Intent {
            val intent = Intent(context, CheckInPrivateDriverActivity::class.java)
            // onViewCreated reads this extra with getSerializableExtra under the same KEY_RESPONSE
            // string, so the two keys must stay identical.
            intent.putExtra("KEY_RESPONSE", response)
            return intent
        }

    }

    override fun openCheckInRecords() {
        activityContext.startActivity(CheckInRecordPresenter.createIntent(activityContext))
    }

    override fun closePage() {
        finishPage()
    }

    /**
     * The request combines three sources: the location from LocationHelper, the certificate from
     * globalConfig.driverInfo when it is present, and the QR code id read in onViewCreated; if
     * signIn runs before onViewCreated, qrcodeId is sent as null.
     */
    override fun signIn() {
        val request = SignInRequest()
        val locationInfo = LocationHelper.getLocationInfo()
        request.latitude = locationInfo.latitude
        request.longitude = locationInfo.longitude
        val registerInfo = globalConfig.driverInfo
        // Without driver info the certificate is simply left unset and the request is still sent.
        if (!NullPointUtils.isEmpty(registerInfo)) {
            request.driverCertificate = registerInfo.certificate
        }
        request.qrcodeId = signInResponse?.qrcodeId
        SignInProtocol().request(request, SignInCallback())
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // The page must be started with an intent built by createIntent, because the cast expects
        // the extra to be present and to be of this type.
        signInResponse = (activityContext as Activity).intent.getSerializableExtra("KEY_RESPONSE") as CheckQRCodeSignInResponse
        signInResponse?.apply {
            view.showSignInResult(this)
        }
    }

    /**
     * Only success is handled here; failures are left to the LoadingProtocolCallback base
     * behaviour.
     */
    inner class SignInCallback : LoadingProtocolCallback<BaseJsonResponse<*>>() {

        override fun onSuccess(data: BaseJsonResponse<*>) {
            view.showSignInSuccess()
        }

    }


}
