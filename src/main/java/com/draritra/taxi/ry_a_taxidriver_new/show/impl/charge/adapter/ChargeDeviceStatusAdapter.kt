/*
 * Shows one card per charging speed type, with its styling and its idle and total device counts.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.info.DeviceStatusInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

/**
 * 类描述：设备情况适配器
 */
class ChargeDeviceStatusAdapter(data: ArrayList<DeviceStatusInfo>) : RyBaseAdapter<DeviceStatusInfo, BaseViewHolder>(R.layout.ry_charge_item_device_status, data) {
    override fun convert(holder: BaseViewHolder, item: DeviceStatusInfo) {
        // Types 0, 1 and 2 choose the ultrafast, fast and slow background, label image and arrow.
        // Any other type leaves those three views unchanged.
        when (item.type) {
            0 -> {
                holder.setBackgroundResource(R.id.ry_ll_base, R.drawable.ry_charge_device_ultrafast_bg)
                holder.setImageResource(R.id.ry_iv_type, R.drawable.ry_charge_ic_ultrafast_text)
                holder.setImageResource(R.id.ry_iv_arr, R.drawable.ry_charge_ic_ultrafast_arr)
            }

            1 -> {
                holder.setBackgroundResource(R.id.ry_ll_base, R.drawable.ry_charge_device_fast_bg)
                holder.setImageResource(R.id.ry_iv_type, R.drawable.ry_charge_ic_fast_text)
                holder.setImageResource(R.id.ry_iv_arr, R.drawable.ry_charge_ic_fast_arr)
            }

            2 -> {
                holder.setBackgroundResource(R.id.ry_ll_base, R.drawable.ry_charge_device_slow_bg)
                holder.setImageResource(R.id.ry_iv_type, R.drawable.ry_charge_ic_slow_text)
                holder.setImageResource(R.id.ry_iv_arr, R.drawable.ry_charge_ic_slow_arr)
            }
        }

        // The counts are turned into strings first, because passing an Int to setText would be
        // read as a string resource id.
        holder.setText(R.id.ry_tv_idle, item.idleDevice.toString())
        holder.setText(R.id.ry_tv_total, item.totalDevice.toString())
    }
}
