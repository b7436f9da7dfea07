/*
 * Shows the result of checking a bank card before it is added. The presenter calls
 * showVerifyResult with the card's logo, formatted number, bank, type and verification outcome.
 * The add button is enabled only for a verified card, and a tap on it goes to
 * presenter.addBankCard. The result text and its color depend on isVerified.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.graphics.Color
import android.view.View
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.VerifyCardResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBankCardVerifyBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.HideLoadingView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.VerifyCardView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BankCardVerifyPresenter
import com.briroria.ruyuetripdriver.R

class BankCardVerifyView(control: HostContext,private val binding:RyUserActivityBankCardVerifyBinding):
    TitleView<HideLoadingView>(control), VerifyCardView {

    override fun initView(view: View?) {
        super.initView(view)

        topView.setTitle(getString(R.string.ry_user_title_bank_card_verify))

        binding.ryBtnAdd.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.addBankCard()
            }
        })
    }

    override fun provideView(): BankCardVerifyPresenter{
        return BankCardVerifyPresenter(delegate, this)
    }

    override fun showVerifyResult(info: VerifyCardResponse) {
        imageLoader.with()
            .load(info.bankLogo)
            .into(binding.ryIvBankLogo)

        binding.ryTvCardNo.text = info.cardNoFormat

        binding.ryTvBankName.text = info.bankName

        binding.ryTvCardType.text = info.cardType

        // A card that failed verification cannot be submitted, because the button stays disabled
        // until a verified result arrives.
        binding.ryBtnAdd.isEnabled = info.isVerified

        // One color marks a verified card and the other a failed one. The same color is applied to
        // the result message below.
        val color = if (info.isVerified) {
            "#309B30"
        } else {
            "#FE4B3F"
        }
        binding.ryTvVerifyResult.setTextColor(Color.parseColor(color))

        val sb = StringBuilder()

        if (info.isVerified){
            //通过校验
            sb.append("该卡已通过验证，可以添加")
        }else{
            // On failure, the text is a heading line followed by one "-reason" line for each
            // error. For example, errorMsgList ["A", "B"] gives the heading, then "-A", then "-B",
            // each ending with a newline.
            sb.append("该卡无法添加，原因如下：\n")
            // A null error list leaves only the heading.
            info.errorMsgList?.forEach {
                 sb.append("-").append(it).append("\n")
            }
        }

        binding.ryTvVerifyResult.text = sb.toString()
    }

}
