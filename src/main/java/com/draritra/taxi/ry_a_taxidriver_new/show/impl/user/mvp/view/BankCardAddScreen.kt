/*
 * Lets the user enter a bank card number, either by typing or by scanning, and then have it
 * verified. The scan button calls presenter.scanCard, and the presenter writes the result back
 * through showCardNo. The confirm button passes the trimmed text to verifyCard. A text watcher
 * ties the delete icon to whether the field holds any text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TakePhotoView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBankCardAddBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.InputView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.TipView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BankCardAddPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * description: 添加银行卡
 */
class BankCardAddScreen(
    control: HostContext
    ,val binding: RyUserActivityBankCardAddBinding
) : TakePhotoView<TipView>(control)
    , InputView {

    override fun provideView(): BankCardAddPresenter = BankCardAddPresenter(hostControl, this)
    override fun showCardNo(text: String) {
        // setText fires the text watcher below, so a scanned number also brings up the delete
        // icon.
        binding.ryEtCardNo.setText(text)
    }

    override fun initView(view: View) {
        super.initView(view)

        topView.setTitle(getString(R.string.ry_user_title_bank_card_add))


        binding.ryBtnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Clicking this button starts a card scan rather than leaving the screen.
                presenter.scanCard()
            }
        })
        binding.ryBtnConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.verifyCard(binding.ryEtCardNo.text.toString().trim())
            }
        })

        binding.ryIvDelete.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Clearing through setText("") also fires the watcher, which then hides the delete
                // icon.
                binding.ryEtCardNo.setText("")
            }
        })
        binding.ryEtCardNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The icon shows only for non-empty text. Before the first edit its visibility
                // comes from the layout.
                binding.ryIvDelete.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable) {}
        })

    }
}
