/*
 * Lists wallet bills as type 0 date headers followed by type 1 bill rows, dispatching each holder
 * to the matching bind method. StickyHeaderDecoration relies on type 0 marking the headers.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BillItem
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.briroria.ruyuetripdriver.R

class WalletAdapter(data: ArrayList<BillItem>) :
    BaseMultiItemQuickAdapter<BillItem, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.ry_user_item_wallet_header)
        addItemType(1, R.layout.ry_user_item_wallet)
    }

    private fun convertHeader(holder: BaseViewHolder, item: BillItem) {
        // Converts the stored yyyy-MM-dd date to a month and day label in MM月dd日 form.
        holder.setText(R.id.ry_tv_date, DateUtils.reformat(item.billDate, "yyyy-MM-dd", "MM月dd日"))
        holder.setText(R.id.ry_tv_amount, "合计${item.dateTotalAmountText}")
    }

    private fun convertItem(holder: BaseViewHolder, item: BillItem) {
        // Rows whose dailyList is null are skipped by this binding.
        item.dailyList?.let {
            // A 10-character project text is cut to its first 7 characters plus "..."; text of 7
            // or fewer characters is shown unchanged.
            val title = if (it.projectText.length > 7) {
                "${it.projectText.substring(0, 7)}..."
            } else {
                it.projectText
            }
            holder.setText(R.id.ry_tv_project_type, title)
            holder.setText(R.id.ry_tv_time, it.billTime)
            holder.setText(R.id.ry_tv_amount, it.amountText)
            holder.setText(R.id.ry_tv_status, it.statusText)
            holder.setGone(R.id.ry_tv_status, it.statusText.isEmpty())
            holder.setGone(R.id.ry_tv_free_commission, !it.commissionFree)
            holder.setBackgroundResource(
                R.id.ry_tv_status,
                if (it.status == 2) R.drawable.ry_user_bill_status_bg_green else R.drawable.ry_user_bill_status_bg_red
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: BillItem) {
        when (holder.itemViewType) {
            0 -> convertHeader(holder, item)
            1 -> convertItem(holder, item)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // The view type comes straight from each bill's itemType, so the data alone decides header
        // versus row.
        return data[position].itemType
    }
}
