/*
 * Shows one row per vehicle with its plate number and a nested vertical list of wash items, each
 * showing a used/limit count. Every bind of an outer row builds a new WashCarCountSubAdapter over
 * that row's items. A tap on any sub item is passed to itemClickListener with the outer row's
 * position, so the callback never learns which sub item was tapped.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarCountResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class WashCarCountAdapter(data: ArrayList<GetWashCarCountResponse>) : RyBaseAdapter<GetWashCarCountResponse,
        BaseViewHolder>(R.layout.ry_wash_item_wash_car_count, data) {

    /**
     * Receives the outer row's adapter position. It stays null until a caller assigns it, and
     * while null, taps are ignored.
     */
    var itemClickListener: ((clickPosition:Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: GetWashCarCountResponse) {
        holder.setText(R.id.ry_tv_plate_no, item.plateNo)

        // A null item list is replaced by an empty list, so the nested list then shows no rows and
        // cannot fail on null.
        val subAdapter = WashCarCountSubAdapter(item.item?:ArrayList())
        // The position is read from the holder when the tap happens, not when the row is bound.
        subAdapter.setOnItemClickListener { _, _, _ ->
            itemClickListener?.invoke(holder.adapterPosition)
        }

        val subRecyclerView = holder.getView<RecyclerView>(R.id.ry_rv_item)
        subRecyclerView.layoutManager = RyLinearLayoutManager(subRecyclerView.context)
        subRecyclerView.adapter = subAdapter
    }


    class WashCarCountSubAdapter(data: ArrayList<GetWashCarCountResponse.WashCarItem>) : RyBaseAdapter<GetWashCarCountResponse.WashCarItem, BaseViewHolder>(R.layout.ry_wash_item_wash_car_count_sub, data) {

        override fun convert(holder: BaseViewHolder, item: GetWashCarCountResponse.WashCarItem) {
            holder.run {
                setText(R.id.ry_tv_item_name, item.itemName)
                // A limitValue of -1 means no limit and shows the fixed text. Otherwise the text
                // is overValue/limitValue, for example overValue 2 and limitValue 5 show "2/5".
                setText(R.id.ry_tv_count, if (item.limitValue == -1) "无限制" else "${item.overValue}/${item.limitValue}")
                // The limit check comes first, so an unlimited item always gets ry_color_52C41A_ff
                // even when overValue is 0. A limited item with overValue 0 is red, and any other
                // item uses ry_color_333333_ff.
                setTextColorRes(R.id.ry_tv_count, if (item.limitValue == -1) R.color.ry_color_52C41A_ff else if (item.overValue == 0) R.color.ry_color_red else R.color.ry_color_333333_ff)
            }
        }
    }
}
