/*
 * Runs the consent step before face detection. The driver must tick the agreement before
 * startDetection opens FacialDetectionActivity with the checkType read from the launching Intent.
 * createAgreementIntent writes KEY_TYPE and KEY_IS_TO_CAR_APPEARANCE, and onViewCreated reads them
 * back from the host Activity's Intent. agreed is the only gate and changes only through
 * setAgreed. The logged-in user's info is shown when available, and the face-recognition protocol
 * opens in a web page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.FacialDetectionActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.FacialDetectionAgreementActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SwitchStateView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.UserInfoView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus

class FacialAgreementPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<UserInfoView>(control, view),
    SwitchStateView {
    /**
     * Stays false until the view reports the checkbox. While false, startDetection only shows a
     * toast.
     */
    private var agreed = false
    /**
     * Defaults to 1 when KEY_TYPE is absent; type 1 also decides what goBack does.
     */
    private var checkType = 1

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // The host must be an Activity, because its launching Intent carries the extras.
        val intent = (activityContext as Activity).intent
        checkType = intent.getIntExtra("KEY_TYPE", 1)
        intent.getBooleanExtra("KEY_IS_TO_CAR_APPEARANCE", false)
        // Without a login, no user info is shown.
        if (userInfos.isLogin) {
            this.view.showUserInfo(userInfos.currentUser)
        }
    }

    override fun setAgreed(checked: Boolean) {
        agreed = checked
    }

    override fun goBack() {
        // Only type 1 hands a LogoutEvent to EventBus before the base goBack; other types just
        // go back.
        if (checkType == 1) {
            EventBus.getDefault().post(LogoutEvent())
        }
        super.goBack()
    }

    override fun startDetection() {
        if (!agreed) {
            ToastUtils.toastInCenter("请勾选同意个人信息处理规则")
            return
        }
        // checkType is passed on so the detection screen runs the same type of check.
        activityContext.startActivity(FacialDetectionActivity.createIntent(activityContext, checkType))
        // finish removes the agreement screen once the detection screen has been started.
        finish()
    }

    override fun openFaceProtocol() {
        activityContext.startActivity(
            WebPresenter.createUrlIntent(activityContext, WebUrls.faceRecognitionProtocolUrl)
        )
    }

    companion object Navigator {
        fun createAgreementIntent(
            context: Context?,
            type: Int, toCarAppearance: Boolean
        ): Intent {
            val intent = Intent(context, FacialDetectionAgreementActivity::class.java)
            // These keys must match the ones onViewCreated reads, or the defaults (type 1, false)
            // apply.
            intent.putExtra("KEY_TYPE", type)
            intent.putExtra("KEY_IS_TO_CAR_APPEARANCE", toCarAppearance)
            return intent
        }
    }
}
