/*
 * Screen where the driver draws a signature on a SignaturePad and submits it. The reset button
 * clears the pad, and the commit button gives the pad's current bitmap to
 * WashSigningSubmitPresenter.uploadSignature. A signed listener on the pad decides when commit can
 * be pressed and when the signing-area hint is shown.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.view

import android.view.View
import app.mvp.view.HostContext
import com.github.gcacace.signaturepad.views.SignaturePad
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyWashActivitySigningSubmitBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashSigningSubmitView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashSubmitView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.presenter.WashSigningSubmitPresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * The base class is typed with WashSubmitView while this class implements WashSigningSubmitView.
 * The presenter that the click handlers use comes from provideView.
 */
class SigningSubmitView(control: HostContext, val binding: RyWashActivitySigningSubmitBinding) :
    TitleView<WashSubmitView>(control),
    WashSigningSubmitView {
    /**
     * The presenter is built with the host control and this view, so it can call back into this
     * screen.
     */
    override fun provideView(): WashSigningSubmitPresenter {
        return WashSigningSubmitPresenter(hostControl, this)
    }

    override fun initView(parentView: android.view.View?) {
        super.initView(parentView)
        getTopView().setTitle(getString(R.string.ry_wash_title_driver_signing))
        // Reset only empties the drawing. The commit button state and the hint are then set by the
        // signed listener below.
        binding.rtvReSign.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                binding.rySignaturePad.clear()
            }
        })
        binding.rtvCommitSign.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The bitmap is taken at the moment of the tap, so it holds whatever is drawn on
                // the pad at that time.
                presenter.uploadSignature(binding.rySignaturePad.signatureBitmap)
            }
        })
        // onSigned() enables commit. onClear() shows the signing-area hint again and disables
        // commit. onStartSigning() hides the hint. After onClear(), commit stays disabled until
        // onSigned() fires again.
        binding.rySignaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onSigned() {
                binding.rtvCommitSign.isEnabled = true
            }

            override fun onClear() {
                binding.ryTvSigningArea.visibility = View.VISIBLE
                binding.rtvCommitSign.isEnabled = false
            }

            override fun onStartSigning() {
                binding.ryTvSigningArea.visibility = View.GONE
            }
        })
    }
}
