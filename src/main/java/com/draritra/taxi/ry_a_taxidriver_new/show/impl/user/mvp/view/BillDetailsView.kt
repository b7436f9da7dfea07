package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.DailyList
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBillDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DailyListView2
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BillDetailPresenter
import com.briroria.ruyuetripdriver.R

class BillDetailsView(control: HostContext,val binding:RyUserActivityBillDetailsBinding):
    TitleView<Any>(control), DailyListView2 {

    override fun provideView(): BillDetailPresenter{
        return BillDetailPresenter(delegate, this)
    }

    override fun initView(view: View?) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_bill_details))
    }


    /**
     * billType 1, 2 and 3 are income, adjustment and transfer-out, as the labels below show. Any
     * other value keeps b, f and e visible, hides g, i and h, and leaves o and j unchanged.
     */
    override fun showDailyList(info: DailyList) {
        binding.b.visibility = if (info.billType == 3) View.GONE else View.VISIBLE

        binding.k.setText(info.associatedId)

        binding.f.visibility = if (info.billType == 2) View.GONE else View.VISIBLE

        binding.p.setText(if (info.billType == 1) "收入项目" else "转出项目")

        binding.q.setText(info.projectText)

        binding.u.setText(info.billTime)

        binding.e.visibility = if (info.billType == 3) View.GONE else View.VISIBLE

        binding.m.setText(info.finishTime)

        // i and h are shown only for type 3 with a non-empty value. Their text is still written
        // whenever the value is non-null, even while hidden.
        binding.i.visibility =
            if (info.billType == 3 && !info.bankCardNo.isNullOrEmpty()) View.VISIBLE else View.GONE

        // A null bankCardNo leaves x with its previous text.
        info.bankCardNo?.let {
            binding.x.setText(it)
        }

        binding.h.visibility =
            if (info.billType == 3 && !info.bankName.isNullOrEmpty()) View.VISIBLE else View.GONE
        info.bankName?.let {
            binding.w.setText(it)
        }

        binding.g.visibility =
            if (info.billType == 2 || info.billType == 3) View.VISIBLE else View.GONE

        binding.r.setText(info.remark)

        // Only status 2 gets the green background. Every other status, including unknown ones, is
        // red.
        binding.t.setBackgroundResource(
            if (info.status==2){
                R.drawable.ry_user_bill_status_bg_green
            }else{
                R.drawable.ry_user_bill_status_bg_red
            }
        )

        binding.t.setText(info.statusText)


        when (info.billType) {
            //司机总收入
            1 -> {
                binding.o.setText("司机总收入")
                binding.j.setText(info.amount)
            }
            //调账
            2 -> {
                binding.o.setText("调账金额")
                // Adjustments show amountText, while types 1 and 3 show amount.
                binding.j.setText(info.amountText)
            }
            //转出
            3 -> {
                binding.o.setText("转出金额")
                binding.j.setText(info.amount)
            }
        }

        // d is also hidden when amountDetail itself is null.
        binding.d.visibility = if (info.amountDetail?.tripFee.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Missing amounts display as "0元", so a null roadFee gives "0元". When amountDetail is
        // null, none of v, n, s, c or l is touched.
        info.amountDetail?.let { amountDetail ->
            binding.v.setText((amountDetail.tripFee ?: "0") + "元")

            binding.n.setText((amountDetail.commissionAmount ?: "0") + "元")

            binding.s.setText((amountDetail.roadFee ?: "0") + "元")

            //是否使用佣金减免
            binding.c.visibility = if (amountDetail.commissionFree) View.VISIBLE else View.GONE
            binding.l.setText((amountDetail.commissionWaiverAmount ?: "0") + "元")
        }

    }
}
