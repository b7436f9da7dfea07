/*
 * Lists vehicle unlock records, showing each vehicle's plate number, class, binding type and bound
 * dates in one row.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.Vehicles
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

class UnlockRecordAdapter (data : ArrayList<Vehicles>) : RyBaseAdapter<Vehicles, BaseViewHolder>(R.layout.ry_main_item_unlock_record, data) {
    override fun convert(holder: BaseViewHolder, item: Vehicles) {
        // Fields are copied straight into the row with no formatting.
        holder.setText(R.id.ry_tv_plate_no, item.plateNo)
        holder.setText(R.id.ry_tv_class, item.jobClass)
        holder.setText(R.id.ry_tv_unlocking_way, item.bindingType)
        holder.setText(R.id.ry_tv_unlocking_date, item.boundDates)
    }
}
