/*
 * Shows each PlateNoList entry's plateNo as one row of the plate number list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.PlateNoList
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class CommonPlateNoAdapter(data: java.util.ArrayList<PlateNoList>) :
    RyBaseAdapter<PlateNoList, BaseViewHolder>(
        R.layout.ry_charge_item_plate_no, data
    ) {

    override fun convert(holder: BaseViewHolder, item: PlateNoList) {
        holder.setText(R.id.ry_tv_plate_no, item.plateNo)
    }
}
