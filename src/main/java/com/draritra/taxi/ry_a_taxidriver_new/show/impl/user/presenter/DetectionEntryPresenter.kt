/*
 * Entry screen presenter that sends the driver into one of three detection flows: face
 * verification through FaceAuthNavigator, the detection record list, or the car appearance screen
 * with type 3. Each handler only starts the next screen and keeps no state of its own. The
 * companion builds the Intent that opens DetectionHomeActivity.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.FaceAuthNavigator
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.DetectionHomeActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ProgressView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import app.mvp.view.HostContext

class DetectionEntryPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<PermissionView>(control, view),
    ProgressView {
    /**
     * activityContext is cast to Activity for the navigator's second argument, so this only works
     * when the presenter is hosted by an Activity. The five fixed arguments are passed on
     * unchanged.
     */
    override fun startFaceVerification() {
        FaceAuthNavigator(
            activityContext, (activityContext as Activity)
        ).startFaceVerification(1, 3, "采集信息", 0, 3)
    }

    override fun openDetectionRecords() {
        activityContext.startActivity(DetectionRecordPresenter.createDetectionRecordIntent(activityContext))
    }

    override fun openCarAppearance() {
        // The 3 fills the same type slot that FacialResultPresenter fills from its checkType.
        activityContext.startActivity(CarAppearancePresenter.newIntent(activityContext, 3))
    }

    companion object Navigator {
        fun createDetectionHomeIntent(context: Context?): Intent {
            return Intent(context, DetectionHomeActivity::class.java)
        }
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
    }
}
