/*
 * Shows the outcome of a face check and offers the next step: retry detection, go to car
 * appearance, or go home. All state comes from the Intent built by createResultIntent: a
 * serialized FaceCheckResponse, the check type and the car-appearance flag. These are read once in
 * onViewCreated and handed together to the view. Retry and home finish this screen after starting
 * the next one, while openCarAppearance leaves it on the stack.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.FaceCheckResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.FacialDetectionActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.FacialDetectionResultActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.FaceCheckView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.LoadingView2
import app.mvp.view.HostContext

class FacialResultPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<FaceCheckView>(control, view),
    LoadingView2 {
    /**
     * Set only in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var response: FaceCheckResponse
    private var carAppearance = false
    private var checkType = 1

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        val intent = (activityContext as Activity).intent
        // KEY_RESPONSE is required: the cast is to a non-null type, so an Intent without it throws
        // here.
        response =
            intent.getSerializableExtra("KEY_RESPONSE") as FaceCheckResponse
        // Defaults to 1 when KEY_TYPE is absent.
        checkType = intent.getIntExtra("KEY_TYPE", 1)
        carAppearance = intent.getBooleanExtra("KEY_IS_TO_CAR_APPEARANCE", false)
        this.view.showFaceCheckResult(response, carAppearance, checkType)
    }

    override fun retryDetection() {
        // The same checkType is passed on so a retried detection keeps its type.
        activityContext.startActivity(FacialDetectionActivity.createIntent(activityContext, checkType))
        finish()
    }

    override fun openCarAppearance() {
        // checkType fills the type slot here; the entry screen fills it with 3.
        activityContext.startActivity(
            CarAppearancePresenter.newIntent(
                activityContext,
                checkType
            )
        )
    }

    override fun goHome() {
        activityContext.startActivity(DriverHomePresenter.createIntent(activityContext))
        finish()
    }

    companion object Navigator {
        fun createResultIntent(
            context: Context?, response: FaceCheckResponse,
            type: Int, toCarAppearance: Boolean
        ): Intent {
            val intent = Intent(context, FacialDetectionResultActivity::class.java)
            // The response goes in as a Serializable extra, matching the getSerializableExtra read
            // in onViewCreated.
            intent.putExtra("KEY_RESPONSE", response)
            intent.putExtra("KEY_TYPE", type)
            intent.putExtra("KEY_IS_TO_CAR_APPEARANCE", toCarAppearance)
            return intent
        }
    }
}
