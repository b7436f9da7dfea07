package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.DailyList
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBillDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DailyListResultView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BillDetailPresenter
import com.briroria.ruyuetripdriver.R

class BillDetailsView(control: HostContext,val binding:RyUserActivityBillDetailsBinding):
    TitleView<DialogView>(control), DailyListResultView {

    override fun provideView(): BillDetailPresenter{
        return BillDetailPresenter(delegate, this)
    }

    override fun initView(view: View?) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_bill_details))
    }


    /**
     * billType 1, 2 and 3 are income, adjustment and transfer-out, as the labels below show. Any
     * other value keeps the associated id, project and finish time rows visible, hides the remark and
     * bank rows, and leaves the amount and its title unchanged.
     */
    override fun showDailyList(info: DailyList) {
        binding.ryLlAssociatedId.visibility = if (info.billType == 3) View.GONE else View.VISIBLE

        binding.ryTvAssociatedId.setText(info.associatedId)

        binding.ryLlProject.visibility = if (info.billType == 2) View.GONE else View.VISIBLE

        binding.ryTvProjectTitle.setText(if (info.billType == 1) "收入项目" else "转出项目")

        binding.ryTvProject.setText(info.projectText)

        binding.ryTvBillTime.setText(info.billTime)

        binding.ryLlFinishTime.visibility = if (info.billType == 3) View.GONE else View.VISIBLE

        binding.ryTvFinishTime.setText(info.finishTime)

        // The bank card and bank name rows are shown only for type 3 with a non-empty value. Their text is still written
        // whenever the value is non-null, even while hidden.
        binding.ryLlBankCardNo.visibility =
            if (info.billType == 3 && !info.bankCardNo.isNullOrEmpty()) View.VISIBLE else View.GONE

        // A null bankCardNo leaves the card number with its previous text.
        info.bankCardNo?.let {
            binding.ryTvBankCardNo.setText(it)
        }

        binding.ryLlBankName.visibility =
            if (info.billType == 3 && !info.bankName.isNullOrEmpty()) View.VISIBLE else View.GONE
        info.bankName?.let {
            binding.ryTvBankName.setText(it)
        }

        binding.ryLlRemark.visibility =
            if (info.billType == 2 || info.billType == 3) View.VISIBLE else View.GONE

        binding.ryTvRemark.setText(info.remark)

        // Only status 2 gets the green background. Every other status, including unknown ones, is
        // red.
        binding.ryTvStatus.setBackgroundResource(
            if (info.status==2){
                R.drawable.ry_user_bill_status_bg_green
            }else{
                R.drawable.ry_user_bill_status_bg_red
            }
        )

        binding.ryTvStatus.setText(info.statusText)


        when (info.billType) {
            //司机总收入
            1 -> {
                binding.ryTvAmountTitle.setText("司机总收入")
                binding.ryTvAmount.setText(info.amount)
            }
            //调账
            2 -> {
                binding.ryTvAmountTitle.setText("调账金额")
                // Adjustments show amountText, while types 1 and 3 show amount.
                binding.ryTvAmount.setText(info.amountText)
            }
            //转出
            3 -> {
                binding.ryTvAmountTitle.setText("转出金额")
                binding.ryTvAmount.setText(info.amount)
            }
        }

        // The amount detail block is also hidden when amountDetail itself is null.
        binding.ryLlAmountDetail.visibility = if (info.amountDetail?.tripFee.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Missing amounts display as "0元", so a null roadFee gives "0元". When amountDetail is
        // null, none of the fee fields is touched.
        info.amountDetail?.let { amountDetail ->
            binding.ryTvTripFee.setText((amountDetail.tripFee ?: "0") + "元")

            binding.ryTvCommissionAmount.setText((amountDetail.commissionAmount ?: "0") + "元")

            binding.ryTvRoadFee.setText((amountDetail.roadFee ?: "0") + "元")

            //是否使用佣金减免
            binding.ryLlCommissionFree.visibility = if (amountDetail.commissionFree) View.VISIBLE else View.GONE
            binding.ryTvCommissionWaiverAmount.setText((amountDetail.commissionWaiverAmount ?: "0") + "元")
        }

    }
}
