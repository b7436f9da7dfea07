/*
 * Wash order detail screen. The presenter calls showDetails to fill the text fields and to decide
 * which parts are visible. The give-back, confirm and sign-proof buttons each pass straight to one
 * WashDetailsPresenter method. The confirm button and the signing-info block change with the order
 * status, so the actions a user can reach depend on the last showDetails call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.view

import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarDetailsResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyWashActivityWashCarDetailBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashDetailsLoadView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashDetailsView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.presenter.WashDetailsPresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

class WashCarDetailView(control: HostContext, private val binding: RyWashActivityWashCarDetailBinding) :
    TitleView<WashDetailsView>(control),
    WashDetailsLoadView {
    override fun provideView(): WashDetailsPresenter {
        return WashDetailsPresenter(hostControl, this)
    }

    override fun initView(parentView: android.view.View?) {
        super.initView(parentView)
        getTopView().setTitle(getString(R.string.ry_wash_title_wash_car_details))
        // Give-back goes to the presenter's confirmation flow. This view shows no dialog of its
        // own.
        binding.rtvGiveBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.confirmGiveBack()
            }
        })
        // This button can be reached only while showDetails has left it visible, that is when
        // washOrderStatus is 1.
        binding.ryBtnConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.openSigning()
            }
        })
        binding.rtvSignProof.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.showSignPhoto()
            }
        })
    }

    /**
     * Fields are copied as given, with no formatting. A washOrderStatus of 3 shows the signing
     * info and a status of 1 shows the confirm button. Any other value, for example 2, hides both.
     */
    override fun showDetails(response: GetWashCarDetailsResponse) {
        binding.run {
            tvOrderNo.text = response.washOrderNo
            tvPlateNo.text = response.plateNo
            tvDriverCode.text = response.driverCertificate
            tvService.text = response.serviceItem
            tvCreateTime.text = response.createTime
            tvStatus.text = response.washOrderStatusDesc
            tvWashPlace.text = response.providerName
            tvWashOf.text = response.stationName
            tvWashCarer.text = response.staffName
            rtvWasherPhone.text = response.staffPhone
            ryLlSigningInfo.visibility = if (response.washOrderStatus == 3) View.VISIBLE else View.GONE
            // The rating bar needs a float, so starRating is converted, for example 4 becomes
            // 4.0f.
            rbLevel.rating = response.starRating.toFloat()
            ryBtnConfirm.visibility = if (response.washOrderStatus == 1) View.VISIBLE else View.GONE
        }
    }
}
