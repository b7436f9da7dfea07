/*
 * Fills the wash-order list rows. The base adapter inflates ry_wash_item_wash_car_list for each
 * item and calls convert, which copies five fields of the order into their text views.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 描述 洗车工单列表adapter: one row per wash order with its number, status, plate, service and time.
 */
class WashCarListFragmentAdapter(data: ArrayList<GetWashCarListResponse>) : RyBaseAdapter<GetWashCarListResponse, BaseViewHolder>(R.layout.ry_wash_item_wash_car_list, data) {

    /**
     * Runs for every bound row, reused rows included, so each text is set every time and no value
     * from a previous order stays.
     */
    override fun convert(holder: BaseViewHolder, item: GetWashCarListResponse) {
        holder.setText(R.id.ry_tv_order_no, item.washOrderNo)
        holder.setText(R.id.ry_tv_status, item.washOrderStatusDesc)
        holder.setText(R.id.ry_tv_plate_no, item.plateNo)
        holder.setText(R.id.ry_tv_service, item.serviceItem)
        holder.setText(R.id.ry_tv_time, item.createTime)
    }
}
