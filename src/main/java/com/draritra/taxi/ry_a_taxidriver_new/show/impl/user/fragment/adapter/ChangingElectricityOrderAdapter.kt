package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetPageOfPowerConsumptionDetailResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class ChangingElectricityOrderAdapter(data: ArrayList<GetPageOfPowerConsumptionDetailResponse>) :
    RyBaseAdapter<GetPageOfPowerConsumptionDetailResponse, BaseViewHolder>(
        R.layout.ry_user_item_changing_electricity_order,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: GetPageOfPowerConsumptionDetailResponse) {
        // Values pass to setText as given, with no currency prefix, unlike the recharge history
        // rows.
        holder.setText(R.id.ry_tv_order_no, item.orderNo)
        holder.setText(R.id.ry_tv_consumption_type, item.consumptionTypeText)
        holder.setText(R.id.ry_tv_order_status, item.statusText)
        holder.setText(R.id.ry_tv_order_time, item.generateTime)
        holder.setText(R.id.ry_tv_belonging_phone, item.phone)
        holder.setText(R.id.ry_tv_plate_no, item.plateNo)
        holder.setText(R.id.ry_tv_last_odo, item.lastODO)
        holder.setText(R.id.ry_tv_this_odo, item.odo)
        holder.setText(R.id.ry_tv_current_odo, item.currentODO)
        holder.setText(R.id.ry_tv_charging_capacity, item.totalChargingVolume)
        holder.setText(R.id.ry_tv_finish_time, item.finishTime)
        holder.setText(R.id.ry_tv_unit_price, item.price)
        holder.setText(R.id.ry_tv_service_fee, item.serviceCharge)
        holder.setText(R.id.ry_tv_order_amount, item.amountDue)
        holder.setText(R.id.ry_tv_discount_amount, item.discountAmount)
        holder.setText(R.id.ry_tv_actual_amount, item.actualAmount)

        // consumptionType 3 hides the three odometer rows and 5 hides charging capacity; every
        // other type shows all four. setGone runs on every bind, so a recycled holder gets its
        // visibility reset either way.
        holder.setGone(R.id.ry_ll_last_odo, item.consumptionType == 3)
        holder.setGone(R.id.ry_ll_this_odo, item.consumptionType == 3)
        holder.setGone(R.id.ry_ll_current_odo, item.consumptionType == 3)
        holder.setGone(R.id.ry_ll_charging_capacity, item.consumptionType == 5)
    }
}
