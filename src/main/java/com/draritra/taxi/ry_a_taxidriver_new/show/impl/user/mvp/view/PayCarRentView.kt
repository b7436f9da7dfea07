/*
 * Runs one amount-entry screen shared by rent payment, bank card withdrawal and Alipay withdrawal,
 * under a WithdrawPresenter. The presenter calls showPageType to choose labels and sections. It
 * calls showPayFeesConfirm to fill driver and amount details, and showBankCard and
 * showBankCardList to fill the chosen card and the picker dialog. Confirm, card picking, adding or
 * managing cards, and opening the rules all call back into the presenter. Because Alipay mode is
 * read from the button label, showPageType must run before showPayFeesConfirm.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiWalletPayFeesConfirmResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityPayCarRentBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.SelectBankCardDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BankCardSelectView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.WithdrawView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.WithdrawPresenter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

/**
 * 缴纳租金
 */
class PayCarRentView(control: HostContext, val binding: RyUserActivityPayCarRentBinding) : TitleView<WithdrawView>(control), BankCardSelectView {
    /**
     * Null until initView builds the dialog. Until then, the safe calls make showBankCardList and
     * dismissBankCardPicker do nothing.
     */
    private var payDialog: SelectBankCardDialog? = null
    override fun provideView(): WithdrawPresenter? {
        return WithdrawPresenter(hostControl, this)
    }

    override fun showBankCard(response: BankCardListResponse?) {
        // A null response shows the no-card text and hides the card block. The logo load and card
        // number text below still run, with a null source and null text.
        binding.ryTvNoCard.visibility = if (response == null) View.VISIBLE else View.GONE
        binding.ryLlCardInfo.visibility = if (response != null) View.VISIBLE else View.GONE
        imageLoader.with().load(response?.bankLogo).into(binding.ryIvBankLogo)
        binding.ryTvCardNo.text = response?.getCardNoFormat()
    }

    /**
     * type selects the mode: 1 is rent payment, 2 is bank card withdrawal with the card picker,
     * and 3 is Alipay withdrawal with the welfare block. Any other value keeps the current labels
     * but still hides both optional sections.
     */
    override fun showPageType(type: Int) {
        if (type == 1) {
            topView.setTitle(getString(R.string.ry_user_title_pay_car_rent))
            binding.ryTvAmountTitle.setText("缴交金额(元)")
            binding.ryBtnConfirm.text = getString(R.string.ry_user_btn_payment)
            binding.ryTvAmountHint.setText("请输入缴交金额")
        } else if (type == 2) {
            topView.setTitle(getString(R.string.ry_user_title_apply_withdrawal))
            binding.ryTvAmountTitle.setText("提现金额(元)")
            binding.ryBtnConfirm.text = getString(R.string.ry_user_btn_withdrawal)
            binding.ryTvAmountHint.setText("请输入提现金额")
        } else if (type == 3) {
            topView.setTitle(getString(R.string.ry_user_title_apply_withdrawal))
            binding.ryTvAmountTitle.setText("提现金额(元)")
            binding.ryBtnConfirm.text = getString(R.string.ry_user_btn_withdrawal_alipay)
            binding.ryTvAmountHint.setText("请输入提现金额")
        }
        // The payment block is made visible for every type, including values the branches above do
        // not handle.
        binding.ryLlPayment.visibility = View.VISIBLE
        binding.ryRlSelectCard.visibility = if ((type == 2)) View.VISIBLE else View.GONE
        binding.ryLlWelfare.visibility = if ((type == 3)) View.VISIBLE else View.GONE
    }

    override fun showBankCardList(list: ArrayList<BankCardListResponse>) {
        // The dialog gets a fresh ArrayList copy, so it never holds the presenter's own list
        // instance.
        payDialog?.showBankCards(ArrayList(list))
    }

    override fun showPayFeesConfirm(response: TaxiWalletPayFeesConfirmResponse) {
        binding.ryTvDriverName.text = response.driverName
        binding.ryTvDriverCertificate.text = response.driverCertificate
        binding.ryTvIdCardNum.text = response.idCardNum
        binding.ryTvToBePaidAmount.text = response.toBePaidAmount.toString()
        // Both amount fields come from toBePaidAmount. For example, 120.5 becomes "120.5" in one
        // field and "可提现金额：￥120.5" in the other.
        binding.ryTvWithdrawableAmount.text = "可提现金额：￥" + response.toBePaidAmount
        // Alipay mode is read from the button label that showPageType(3) sets, so that call
        // must come first; otherwise the amount rule below applies.
        val isAlipay: Boolean = binding.ryBtnConfirm.text == getString(R.string.ry_user_btn_withdrawal_alipay)
        if (isAlipay) {
            binding.ryBtnConfirm.isEnabled = true
        } else {
            // Outside Alipay mode, an amount of 0 or less disables confirm, so a zero balance
            // cannot be paid or withdrawn. In Alipay mode the button stays enabled whatever the
            // amount.
            binding.ryBtnConfirm.isEnabled = response.toBePaidAmount > 0
        }
    }

    override fun dismissBankCardPicker() {
        payDialog?.dismiss()
    }


    override fun initView(view: View?) {
        super.initView(view)
        binding.ryBtnConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // The raw trimmed text is sent, including an empty string. Any numeric parsing or
                // range check is left to the presenter.
                presenter.submit(binding.ryEtAmount.text.toString().trim())
            }
        })
        binding.ryRlSelectCard.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.showBankCardPicker()
            }
        })
        binding.ryTvAction.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openRewardsRules()
            }
        })

        // The dialog is built once per initView. Its callback passes the chosen card's index, not
        // the card object, so the presenter must index the same list it last sent.
        payDialog = SelectBankCardDialog(activityContext)
        payDialog?.setCallback(object : SelectBankCardDialog.BankCardActionListener {
            override fun onBankCardSelected(index: Int) {
                presenter.selectBankCard(index)
            }

            override fun onAddBankCard() {
                presenter.openAddBankCard()
            }

            override fun onManageBankCards() {
                presenter.openBankCardManagement()
            }
        })

        binding.ryEtAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Keep at most two decimal places
                val temp = editable.toString().trim()
                val posDot = temp.indexOf(".")
                // With no dot (index -1) or a leading dot (index 0), the text is left as typed.
                if (posDot <= 0) return
                if (temp.length - posDot - 1 > 2) {
                    // This removes only the third decimal digit, at posDot + 3. For example,
                    // "12.345" has posDot 2 and three decimals, so delete(5, 6) gives "12.34".
                    // Editing the Editable re-fires afterTextChanged, so a paste such as "1.23456"
                    // is trimmed one digit per pass down to "1.23".
                    editable.delete(posDot + 2 + 1, posDot + 2 + 2)
                }
            }
        })
    }
}
