/*
 * Binds each station service provider into the filter option layout, showing its service name and
 * switching the label background between selected and unselected drawables by isSelect, so the
 * same row style serves both lists.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationServiceResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class SelectServiceProvidersAdapter(data: ArrayList<QueryStationServiceResponse>) : RyBaseAdapter<QueryStationServiceResponse, BaseViewHolder>(R.layout.ry_charge_item_filter_options, data) {
    override fun convert(holder: BaseViewHolder, item: QueryStationServiceResponse) {
        val textView = holder.getView<TextView>(R.id.ry_tv_option)

        textView.text = item.serviceName
        textView.setBackgroundResource(if (item.isSelect) R.drawable.ry_charge_station_filter_tab_selected_bg else R.drawable.ry_charge_station_filter_tab_unselect_bg)
    }
}
