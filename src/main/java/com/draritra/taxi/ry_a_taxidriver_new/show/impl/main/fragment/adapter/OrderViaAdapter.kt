/*
 * Binds each via-point address of an order into one row of the via layout and titles each row with
 * its 1-based position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * < 订单途经点列表 >
 */
class OrderViaAdapter(data: ArrayList<CommitListResponse.AddressList>): RyBaseAdapter<CommitListResponse.AddressList, BaseViewHolder>(R.layout.ry_main_item_order_via, data) {

    override fun convert(holder: BaseViewHolder, item: CommitListResponse.AddressList?) {
        // adapterPosition is 0-based, so the third row (position 2) gets the number "3", which is
        // passed as a string into the format resource.
        holder.setText(R.id.ry_tv_via_title, context.getString(R.string.ry_main_tv_via_hint, (holder.adapterPosition + 1).toString()))
        // When item is null, null is passed as the address text.
        holder.setText(R.id.ry_tv_via, item?.address)
    }
}
