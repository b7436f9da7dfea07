/*
 * Binds one power consumption detail item into the order row layout used by
 * ChangingElectricityOrderView. Every value goes to setText unchanged, with no currency prefix.
 * ConsumptionType decides which of the odometer and charging capacity rows stay visible.
 */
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
    /**
     * Rows are recycled, so convert sets every text and every visibility it manages for each item,
     * and nothing carries over from the row's previous item.
     */
    override fun convert(holder: BaseViewHolder, item: GetPageOfPowerConsumptionDetailResponse) {
        holder.setText(R.id.ry_tv_order_no, item.OrderNo)
        holder.setText(R.id.ry_tv_consumption_type, item.ConsumptionTypeText)
        holder.setText(R.id.ry_tv_order_status, item.StatusText)
        holder.setText(R.id.ry_tv_order_time, item.GenerateTime)
        holder.setText(R.id.ry_tv_belonging_phone, item.Phone)
        holder.setText(R.id.ry_tv_plate_no, item.PlateNo)
        holder.setText(R.id.ry_tv_last_odo, item.LastODO)
        holder.setText(R.id.ry_tv_this_odo, item.ODO)
        holder.setText(R.id.ry_tv_current_odo, item.CurrentODO)
        holder.setText(R.id.ry_tv_charging_capacity, item.TotalChargingVolume)
        holder.setText(R.id.ry_tv_finish_time, item.FinishTime)
        holder.setText(R.id.ry_tv_unit_price, item.Price)
        holder.setText(R.id.ry_tv_service_fee, item.ServiceCharge)
        holder.setText(R.id.ry_tv_order_amount, item.AmountDue)
        holder.setText(R.id.ry_tv_discount_amount, item.DiscountAmount)
        holder.setText(R.id.ry_tv_actual_amount, item.ActualAmount)

        // ConsumptionType 3 hides the three odometer rows but keeps charging capacity, and type 5
        // hides only charging capacity. Any other type, such as 1, shows all four rows. Hidden
        // rows still get their text set above.
        holder.setGone(R.id.ry_ll_last_odo, item.ConsumptionType == 3)
        holder.setGone(R.id.ry_ll_this_odo, item.ConsumptionType == 3)
        holder.setGone(R.id.ry_ll_current_odo, item.ConsumptionType == 3)
        holder.setGone(R.id.ry_ll_charging_capacity, item.ConsumptionType == 5)
    }
}
