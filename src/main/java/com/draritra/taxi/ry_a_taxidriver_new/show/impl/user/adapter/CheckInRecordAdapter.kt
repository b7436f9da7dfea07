/*
 * Fills check-in history rows by formatting location, time, car plate and check-in method into
 * string resources that each take one argument.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckInRecord
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * Description: 签到记录Adapter
 */
class CheckInRecordAdapter(data: ArrayList<CheckInRecord>) : RyBaseAdapter<CheckInRecord, BaseViewHolder>(R.layout.ry_user_item_check_in_record, data) {
    override fun convert(holder: BaseViewHolder, item: CheckInRecord) {
        // An empty plate hides the car line, while its text is still set to the --- placeholder
        // below.
        holder.setGone(R.id.ry_tv_check_in_car, item.plateNo.isEmpty())
        holder.setText(R.id.ry_tv_check_in_location, context.getString(R.string.ry_user_tv_order_check_in_location, item.signInAddress))
        holder.setText(R.id.ry_tv_check_in_time, context.getString(R.string.ry_user_tv_order_check_in_time, item.signInTime))
        holder.setText(R.id.ry_tv_check_in_car, context.getString(R.string.ry_user_tv_order_check_in_car, if (item.plateNo.isNotEmpty()) item.plateNo else "---"))
        // signInType 1 maps to the station label 站场签到; every other value, including unknown ones,
        // shows the scan label 扫码签到.
        holder.setText(R.id.ry_tv_check_in_way, context.getString(R.string.ry_user_tv_order_check_way, if (item.signInType == 1) "站场签到" else "扫码签到"))
    }
}
