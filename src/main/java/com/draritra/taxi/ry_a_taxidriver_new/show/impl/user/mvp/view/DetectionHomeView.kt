/*
 * Entry page for detection. It sets the title and routes three buttons to the presenter: one
 * starts face verification, one opens the car appearance step and one opens the detection records.
 * It keeps no state and receives no data; provideView builds a DetectionEntryPresenter over
 * hostControl and this view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityDetectionHomeActivityBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ProgressView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.DetectionEntryPresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

class DetectionHomeView(
    control: HostContext,
    private val binding: RyUserActivityDetectionHomeActivityBinding
) : TitleView<ProgressView>(control), PermissionView {

    override fun provideView(): DetectionEntryPresenter {
        return DetectionEntryPresenter(hostControl, this)
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_detection_home))
        // Each button maps to one presenter call with no arguments. The view passes no state, so
        // whatever each step needs is decided by the presenter.
        binding.startButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.startFaceVerification()
            }
        })
        binding.errorButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openCarAppearance()
            }
        })
        binding.doneButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openDetectionRecords()
            }
        })
    }

}
