/*
 * Shows each vehicle's plate number and model in a row, and a green background marks the selected
 * entry.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetBillPlateNoListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

/**
 * 车辆管理适配器
 */
class CarManagementAdapter(data: ArrayList<GetBillPlateNoListResponse>) : RyBaseAdapter<GetBillPlateNoListResponse, BaseViewHolder>(R.layout.ry_charge_item_car_management, data) {
    init {
        // Taps on the modify and delete views are reported through the adapter's child-click
        // listener, not the row click.
        addChildClickViewIds(R.id.ry_tv_modify, R.id.ry_tv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: GetBillPlateNoListResponse) {
        holder.setText(R.id.ry_tv_plate_no, item.plateNo)
        holder.setText(R.id.ry_tv_car_model, item.vehModelIdName)
        // The background is set in both cases so a recycled row never keeps the selection state of
        // an earlier item.
        holder.setBackgroundResource(
            R.id.ry_ll_base, if (item.isSelected) R.drawable.ry_charge_green_bg_5 else R.drawable.ry_charge_white_bg_5
        )
    }
}
