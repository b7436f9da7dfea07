/*
 * Screen shown while an order awaits payment: it displays the amount and a QR code built from text
 * the presenter supplies. The presenter calls showOrderDetail and showRemark with its data, and
 * the two underlined links hand control back to it. The back icon is hidden, so the links are the
 * screen's visible ways forward.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view

import android.graphics.BitmapFactory
import android.text.Html
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityTaxiPendingPaymentBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderDetailView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderNavView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PendingPaymentPresenter
import com.briroria.draritra.coach.client.lib_utils.ui.QrcodeOptUtils
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class PendingPaymentView(
    control: HostContext,
    private val binding: RyOrderActivityTaxiPendingPaymentBinding
) : TitleView<OrderNavView>(control), OrderDetailView2 {

    override fun provideView(): PendingPaymentPresenter {
        return PendingPaymentPresenter(hostControl, this)
    }

    override fun showOrderDetail(response: OrderInfoResponse) {
        // Uses toString, so the number appears without any currency formatting.
        binding.ryTvOrderAmount.text = response.orderAmount.toString()
    }

    override fun showRemark(content: String) {
        val logo = BitmapFactory.decodeResource(activityContext.resources, R.drawable.ry_user_login_logo)
        // The app logo is drawn into a 300-pixel QR code of the given content; each call rebuilds
        // the bitmap and replaces the previous image.
        val qrImg = QrcodeOptUtils.createQRCodeWithLogo(content, 300, 5f, logo)
        binding.ryIvQrCode.setImageBitmap(qrImg)
    }

    override fun initView(v: View?) {
        super.initView(v)
        topView.setTitle(getString(R.string.ry_order_title_pending_payment_hint))
        // Hides the title bar's left icon, so the back control is not shown on this screen.
        topView.setLeftIvVisible(false)

        // The text is wrapped in HTML underline tags so the label looks like a link.
        binding.ryTvReceivedFare.text = Html.fromHtml("<u>我已收到车费<u/>")
        binding.ryTvReceivedFare.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // "Received fare" calls startNavigation and "back home" calls stopNavigation; what
                // each does is up to the presenter.
                presenter.startNavigation()
            }
        })

        binding.ryTvBackHome.text = Html.fromHtml("<u>返回首页<u/>")
        binding.ryTvBackHome.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.stopNavigation()
            }
        })
    }
}
