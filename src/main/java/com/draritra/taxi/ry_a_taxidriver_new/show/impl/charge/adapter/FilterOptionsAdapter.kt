/*
 * Binds each filter option to one text label, showing its name and switching the background
 * drawable between selected and unselected styles by the item's isSelect flag, so a selection
 * change shows only after the row is re-bound.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.info.FilterOptionsInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class FilterOptionsAdapter(data: ArrayList<FilterOptionsInfo>) : RyBaseAdapter<FilterOptionsInfo, BaseViewHolder>(R.layout.ry_charge_item_filter_options, data) {
    override fun convert(holder: BaseViewHolder, item: FilterOptionsInfo) {
        val textView = holder.getView<TextView>(R.id.ry_tv_option)

        textView.text = item.name
        textView.setBackgroundResource(if (item.isSelect) R.drawable.ry_charge_station_filter_tab_selected_bg else R.drawable.ry_charge_station_filter_tab_unselect_bg)
    }
}
