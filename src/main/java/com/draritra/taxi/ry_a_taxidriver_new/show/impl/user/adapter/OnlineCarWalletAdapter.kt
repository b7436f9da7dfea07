/*
 * Multi-type adapter for the wallet bill list. Type 0 rows are date headers with a reformatted
 * date and a day total, and type 1 rows show one bill entry from dailyList. Each item's own
 * itemType picks its row type, and the sticky header decoration treats type 0 as a header.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OnlineCarBillItem
import com.briroria.ruyuetripdriver.R

/**
 * 代驾钱包明细页 Adapter
 */
class OnlineCarWalletAdapter(data: ArrayList<OnlineCarBillItem>) :
    BaseMultiItemQuickAdapter<OnlineCarBillItem, BaseViewHolder>(data) {

    /**
     * Only these two types have layouts registered, so every item's itemType must be 0 or 1.
     */
    init {
        addItemType(0, R.layout.ry_user_item_wallet_header)
        addItemType(1, R.layout.ry_user_item_wallet)
    }

    override fun convert(holder: BaseViewHolder, item: OnlineCarBillItem) {
        when(holder.itemViewType){
            0 -> bindHeader(holder, item)
            1 -> bindDailyItem(holder, item)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    private fun bindHeader(holder: BaseViewHolder, item: OnlineCarBillItem) {
        item.apply {
            // Reformats the date from yyyy-MM-dd into month-and-day form, and the total follows a
            // fixed "合计" prefix.
            holder.setText(
                R.id.ry_tv_date,
                DateUtils.reformat(billDate, "yyyy-MM-dd", "MM月dd日")
            )
            holder.setText(R.id.ry_tv_amount, "合计$dateTotalAmountText")
        }
    }

    private fun bindDailyItem(holder: BaseViewHolder, item: OnlineCarBillItem) {
        val dailyList = item.dailyList
        // A null dailyList sets no view in this row.
        dailyList?.apply {
            holder.setText(R.id.ry_tv_project_type, detail)
            holder.setText(R.id.ry_tv_time, time)
            holder.setText(R.id.ry_tv_amount, amountText)
            // 按账单类型取状态名
            val statusName =
                when (billType) {
                    1 -> sharingStatusName
                    2 -> aliPayStatusName
                    else -> ""
                }
            holder.setText(R.id.ry_tv_status, statusName)
            // A billType other than 1 or 2 gives an empty name, which hides the status label.
            holder.setGone(R.id.ry_tv_status, statusName.isEmpty())
            // Only billType 1 gets the green background, and 2 or any other value gets red.
            holder.setBackgroundResource(
                R.id.ry_tv_status,
                if (dailyList.billType == 1) R.drawable.ry_user_bill_status_bg_green
                else R.drawable.ry_user_bill_status_bg_red
            )
        }

    }
}
