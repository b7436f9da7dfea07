/*
 * Shows one bill entry's detail screen from an OnlineCarDailyList that the presenter passes to
 * showDailyList. initView sets the title, and provideView returns an OnlineCarBillDetailsPresenter
 * bound to this view. billType decides the status text, its background and the amount label;
 * values 1 and 2 are handled, and any other value gets blank status text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarDailyList
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityOnlineCarBillDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DailyListView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.OnlineCarBillDetailsPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

/**
 * @ describe: 个人中心 - 专车账单 - 账单详情
 */
class OnlineCarBillDetailsView(control: HostContext, private val binding: RyUserActivityOnlineCarBillDetailsBinding) : TitleView<DialogView>(control), DailyListView
{

    override fun showDailyList(info: OnlineCarDailyList)
    {
        binding.ryTvDetail.setText(info.detail)
        // The order-number and entry-time rows are hidden when their value is null or empty, but
        // their text is still set either way.
        binding.ryLlOrderNo.setVisibility(if (info.orderNo.isNullOrEmpty()) View.GONE else View.VISIBLE)
        binding.ryTvOrderNo.setText(info.orderNo)
        binding.ryTvTime.setText(info.time)
        binding.ryLlEntryTime.setVisibility(if (info.aliPayTime.isNullOrEmpty()) View.GONE else View.VISIBLE)
        binding.ryTvEntryTime.setText(info.aliPayTime)
        // Only billType 1 gets the green background; 2 and every other value get red.
        binding.ryTvBillStatus.setBackgroundResource(if (info.billType == 1) R.drawable.ry_user_bill_status_bg_green else R.drawable.ry_user_bill_status_bg_red)
        // For example, billType 2 shows aliPayStatusName, and 0 or 3 show empty text.
        binding.ryTvBillStatus.setText(when (info.billType)
        {
            1 -> info.sharingStatusName

            2 -> info.aliPayStatusName

            else -> ""
        })

        // There is no else branch, so for a billType other than 1 or 2 the amount label and amount
        // keep whatever the layout holds and info.amount is not shown.
        when (info.billType)
        {
            1 -> {
                binding.ryTvAmountLabel.setText("司机总收入")
                binding.ryTvAmount.setText(info.amount)
            }

            2 -> {
                binding.ryTvAmountLabel.setText("转出金额")
                binding.ryTvAmount.setText(info.amount)
            }
        }
    }

    override fun initView(view: View)
    {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_bill_details))
    }

    override fun provideView(): OnlineCarBillDetailsPresenter
    {
        return OnlineCarBillDetailsPresenter(hostControl, this)
    }
}
