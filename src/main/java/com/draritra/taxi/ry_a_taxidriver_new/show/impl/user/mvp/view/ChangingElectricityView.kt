/*
 * Binds a recharge screen where a user is identified by phone and ID number, enters an amount, and
 * can apply coupons and a substitute-fund deduction. Each control forwards its input to the
 * presenter. The presenter calls back through the ElectricityUserView methods to fill fields, show
 * balances, coupon counts and deductions, and switch layouts with updateView. The amount field
 * reaches the presenter on every change and is then normalized in afterTextChanged, which may edit
 * the text and re-enter the watcher. hideIdCardKeyboard needs initView to have run first, because
 * the keyboard helper is lateinit.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckOrGetUserBalanceResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.IdCardKeyboardHelper
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityChangingElectricityBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CouponSelectDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.SelectChangingElectricityUserDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.ChangingElectricityActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ChangingElectricityUser
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ElectricityUserView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.UserCouponView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.ChangingElectricityRechargePresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

class ChangingElectricityView(control: HostContext, val binding: RyUserActivityChangingElectricityBinding) : TitleView<UserCouponView>(
    control
), ElectricityUserView{
    /**
     * Created lazily on the first showCouponChoices call and reused afterwards, so its listener is
     * attached only once.
     */
    private var couponDialog:CouponSelectDialog? = null
    private lateinit var mIdCardKeyboardUtil:IdCardKeyboardHelper
    override fun initView(contentView: View?) {
        super.initView(contentView)
        topView.setTitle(getString(R.string.ry_user_title_ao_dong_changing_electricity_hint))
        binding.ryEdtAmount.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Gets the raw text, including any whitespace and extra decimals, before
                // trimAndLimitAmount adjusts it.
                presenter.onAmountChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                // A deletion here changes the text again, so onTextChanged and this method run
                // once more with the shortened value until at most two decimals remain.
                trimAndLimitAmount(s)
            }
        })
        binding.userRechargeExpiredBt.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.showCouponPicker()
            }
        })
        binding.ryBtnToRecharge.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The amount is trimmed at click time; the presenter gets the field's current
                // text, not a stored copy.
                presenter.recharge(binding.ryEdtAmount.text.trim().toString())
            }
        })
        binding.checkDetailTv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.openMiniProgram()
            }
        })
        binding.toPayTv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Reads the current phone and ID fields at click time, both trimmed, and passes
                // true as the third argument.
                presenter.checkUser(binding.ryEdtPhone.text.trim().toString(),binding.ryEdtIdNumber.text.trim().toString(),true)
            }
        })
        binding.refreshTv.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                presenter.openOrderList()
            }
        })
        binding.entryTv.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View) {
                presenter.showUserPicker()
            }
        })
        binding.ryRefreshLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refresh()
            }
        })
        // The cast requires this view to be hosted by ChangingElectricityActivity; any other host
        // throws ClassCastException here.
        mIdCardKeyboardUtil = IdCardKeyboardHelper(activityContext as ChangingElectricityActivity,binding.ryEdtIdNumber)
        binding.checkAndLoosenCouponRv.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.showIdVerification()
            }
        })
        binding.clearAllCouponTv.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.openCouponList()
            }
        })
        binding.couponLocationHintTv.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.openSubstituteAmountList()
            }
        })
        // Fires for every checked change, including ones set from code, so the presenter always
        // holds the box's current state.
        binding.agreementCb.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.setUseSubstitute(isChecked)
        }
        // ORs the flag in so the paint's existing flags are kept and only the underline is added.
        binding.showAgreementTv.paint.flags = binding.showAgreementTv.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.showAgreementTv.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                presenter.showSyncUserDialog(binding.ryEdtPhone.text.trim().toString(),binding.ryEdtIdNumber.text.trim().toString())
            }
        })
    }

    private fun trimAndLimitAmount(editable: Editable) {
        val text = editable.toString()
        var start = 0
        var end = text.length - 1
        var endTrim = false
        // Finds the trimmed bounds without copying: first advances start past characters with code
        // at most 0x20, then moves end back. For " 12.5 ", start becomes 1 and end becomes 4.
        while (start <= end) {
            val index = if (endTrim) end else start
            val isWhitespace = text[index].code <= 0x20
            if (!endTrim) {
                if (!isWhitespace) {
                    endTrim = true
                } else {
                    start++
                }
            } else {
                if (!isWhitespace) {
                    break
                }
                end--
            }
        }

        // 截取去除空格后的字符串
        val trimAmount = text.subSequence(start, end + 1).toString()

        // 限制小数点后最多两位
        val pointIndex = trimAmount.indexOf(".")
        // A point at index 0, as in ".125", does not trigger the limit. A point at index 0 or a
        // missing point leaves the text unchanged.
        if (pointIndex > 0 && trimAmount.length - pointIndex - 1 > 2) {
            // 删除小数点后的第三位数字
            val endIndex = pointIndex + 2  // 第二位小数的位置
            // Offsets add start because the Editable still holds the leading whitespace. For
            // "1.2345" this removes the third decimal, giving "1.235". The re-entered watcher then
            // removes it again, giving "1.23".
            editable.delete(start + endIndex + 1, start + endIndex + 2)
        }
    }



    override fun showElectricityUsers(list: ArrayList<ChangingElectricityUser.ChangingElectricityUserInfo>) {
        // Builds a new dialog for each call; the positions passed to deleteUser and selectUser
        // index into the list shown in that dialog.
        SelectChangingElectricityUserDialog(activityContext).showUsers(list,object :SelectChangingElectricityUserDialog.ChangingUserListener{
            override fun onDelete(pos: Int) {
                presenter.deleteUser(pos)
            }

            override fun onItemClick(position: Int) {
                presenter.selectUser(position)
            }

        })
    }

    override fun provideView(): ChangingElectricityRechargePresenter {
        return ChangingElectricityRechargePresenter(hostControl, this)
    }
    
    override fun showCouponChoices(
        list: ArrayList<CouponInfo>,
        indexList: ArrayList<Int>
    ) {
        if (couponDialog == null){
            couponDialog = CouponSelectDialog(activityContext)
            // Dismisses before applyCoupons, so the presenter's follow-up updates run after the
            // dialog has closed.
            couponDialog?.listener = object : CouponSelectDialog.CouponSelectListener {
                override fun onConfirm(list: ArrayList<CouponInfo>) {
                    couponDialog?.dismiss()
                    presenter.applyCoupons(list)
                }
            }
        }
        val selectedCoupons = arrayListOf<CouponInfo>()
        for (coupon in list) {
            // Hands the dialog clone() results instead of the presenter's own CouponInfo objects;
            // the selection returns to the presenter only through onConfirm.
            selectedCoupons.add(coupon.clone())
        }
        couponDialog?.showCoupons(selectedCoupons, indexList)
    }

    fun hideIdCardKeyboard() {
        mIdCardKeyboardUtil.hideKeyboard()
    }

    override fun showCouponCount(couponSize: Int, chooseSize: Int) {
        // The arrow and label depend on both counts. With 0 coupons the label reads "暂无可用优惠券"
        // whatever chooseSize is. With 3 coupons and 2 chosen it reads "已选2张". With 3 coupons and
        // none chosen it reads "您有3张优惠券".
        binding.ryIvCouponMore.visibility = if (couponSize > 0) View.VISIBLE else View.GONE
        if (couponSize == 0) {
            binding.selectCouponCountTv.text = "暂无可用优惠券"
        } else {
            if (chooseSize > 0) {
                binding.selectCouponCountTv.text = "已选${chooseSize}张"
            } else {
                binding.selectCouponCountTv.text = "您有${couponSize}张优惠券"
            }
        }
    }

    override fun fillUser(phone: String, idNumber: String) {
        binding.ryEdtPhone.setText(phone)
        binding.ryEdtIdNumber.setText(idNumber)
    }

    override fun showUserBalance(response: CheckOrGetUserBalanceResponse) {
        binding.userNameTv.text = getFormattedString(R.string.ry_user_tv_ao_dong_name,response.UserName)
        // Phone and ID number pass through the DensityUtils mask helpers before display, while the
        // name is shown as received.
        binding.userPhoneTv.text = getFormattedString(R.string.ry_user_tv_ao_dong_phone,DensityUtils.maskPhone(response.Phone))
        binding.userIdTv.text = getFormattedString(R.string.ry_user_tv_ao_dong_id_number,DensityUtils.maskIdNumber(response.IDCard))
        binding.balanceTv.text = response.Balance
        // This is the answer to a pull-to-refresh, so it ends the refresh animation started by
        // onRefresh.
        binding.ryRefreshLayout.finishRefresh()
    }

    override fun clearAmount() {
        // Fires the amount TextWatcher, so the presenter also receives onAmountChanged("").
        binding.ryEdtAmount.setText("")
    }

    override fun stopRefreshing() {
        binding.ryRefreshLayout.finishRefresh()
    }

    override fun showCashBalance(amount: String) {
        binding.cashBalanceTv.text = "可用 ￥$amount"
    }

    override fun showDeductions(couponDeduction: Double, bankDeduction: Double, prefer: Double, actualAmount: Double) {
        // Each line is visible only when its value is above zero, but all texts are set
        // regardless. The actual-amount line depends on prefer, not on actualAmount. A
        // couponDeduction of 5.0 shows as "优惠券抵扣：-5.0".
        binding.ryTvCouponDeduction.isVisible = couponDeduction > 0
        binding.ryTvSubstituteFundDeduction.isVisible = bankDeduction > 0
        binding.ryTvActualAmount.isVisible = prefer > 0
        binding.ryTvCouponDeduction.text = "优惠券抵扣：-$couponDeduction"
        binding.ryTvSubstituteFundDeduction.text = "代用金抵扣：-$bankDeduction"
        binding.ryTvActualAmount.text = "实付金额：$actualAmount"
    }

    override fun updateView(type: Int) {
        // Type 1 shows the recharge button and refresh area. Types 2 and 3 show the ID
        // verification block. Any other value hides all three.
        binding.ryBtnToRecharge.isVisible = type == 1
        binding.ryRefreshLayout.isVisible = type == 1
        binding.ryLlVerifyId.isVisible = type == 2 || type == 3
        // Clearing the amount also fires its TextWatcher, so the presenter receives
        // onAmountChanged("").
        binding.ryEdtAmount.setText("")
        // Phone and ID fields are cleared for every type, so a layout switch never keeps a
        // previously entered user.
        binding.ryEdtPhone.setText("")
        binding.ryEdtIdNumber.setText("")
    }
}
