/*
 * Shows the details of one bank card and lets the user unbind it. provideView builds the presenter
 * from the shared delegate and this view. initView sets the title and sends unbind taps to the
 * presenter. The presenter calls showBankCards with the card data, which fills the logo, number,
 * bank name and card type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBankCardInfoBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BankCardView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SimpleActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BankCardInfoPresenter
import com.briroria.ruyuetripdriver.R

class BankCardInfoView(control: HostContext,private val binding:RyUserActivityBankCardInfoBinding):TitleView<SimpleActionView>(control),
    BankCardView {

    override fun initView(view: View?) {
        super.initView(view)

        topView.setTitle(getString(R.string.ry_user_title_bank_card_info))

        binding.ryBtnUnbind.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.unbindCard()
            }
        })
    }

    override fun provideView(): BankCardInfoPresenter{
        return BankCardInfoPresenter(delegate, this)
    }

    override fun showBankCards(info: BankCardListResponse) {
        // The logo is loaded by URL through the image loader inherited from TitleView.
        imageLoader.with()
            .load(info.bankLogo)
            .into(binding.ryIvBankLogo)

        // The number shown comes from the response's getCardNoFormat, not from a raw card-number
        // field.
        binding.ryTvCardNo.text = info.getCardNoFormat()

        binding.ryTvBankName.text = info.bankName

        binding.ryTvCardType.text = info.cardType
    }


}
