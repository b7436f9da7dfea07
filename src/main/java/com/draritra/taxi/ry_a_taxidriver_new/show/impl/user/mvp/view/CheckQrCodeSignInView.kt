/*
 * Shows the outcome of a QR code station sign-in check and lets the driver confirm it.
 * showSignInResult picks between the fail and check-in panels, and the tick button asks the
 * presenter to sign in. showSignInSuccess then replaces both panels with the success panel. The
 * finish and start buttons close the page or open the check-in records.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckQRCodeSignInResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityCheckInPrivateDriverBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.CountdownView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.QrSignInView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.presenter.CheckInPrivateDriverPresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

class CheckQrCodeSignInView(
    control: HostContext,
    private val binding: RyUserActivityCheckInPrivateDriverBinding
) : TitleView<CountdownView>(control), QrSignInView {

    /**
     * Builds a CheckInPrivateDriverPresenter over hostControl and this view; the button handlers
     * in initView call it.
     */
    override fun provideView(): CheckInPrivateDriverPresenter {
        return CheckInPrivateDriverPresenter(hostControl, this)
    }

    override fun showSignInResult(response: CheckQRCodeSignInResponse) {
        // canSignIn alone decides which of the two panels shows. msg and signAddress are written
        // whatever its value.
        binding.ryLlFail.isVisible = !response.canSignIn
        binding.ryLlCheckIn.isVisible = response.canSignIn
        binding.msgText.text = response.msg
        binding.addressText.text = response.signAddress
    }

    override fun showSignInSuccess() {
        // ryLlSuccess is changed only here and never by showSignInResult, so once it is shown
        // nothing in this view hides it again.
        binding.ryLlFail.isGone = true
        binding.ryLlCheckIn.isGone = true
        binding.ryLlSuccess.isVisible = true
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_station_check_in))
        binding.finishButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.closePage()
            }
        })
        binding.tickButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.signIn()
            }
        })
        binding.startButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openCheckInRecords()
            }
        })
    }

}
