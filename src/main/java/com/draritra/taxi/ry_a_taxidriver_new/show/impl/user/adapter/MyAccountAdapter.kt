/*
 * Binds an income record row with its time, a usage label built from two text fields, and its
 * amount.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.IncomeDetailList
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 我的账户 Adapter
 */
class MyAccountAdapter(data: ArrayList<IncomeDetailList>) :
    RyBaseAdapter<IncomeDetailList, BaseViewHolder>(
        R.layout.ry_user_item_revenue,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: IncomeDetailList) {
        item.apply {
            holder.setText(R.id.ry_tv_time, incomeTime)
            // Joins the two fields with a hyphen, so "A" and "B" show as "A-B".
            holder.setText(R.id.ry_tv_use_type, orderTerminalTypeText + "-" + useTypeText)
            // The amount string is shown as received, with no formatting applied here.
            holder.setText(R.id.ry_tv_amount, amount)
        }
    }
}
