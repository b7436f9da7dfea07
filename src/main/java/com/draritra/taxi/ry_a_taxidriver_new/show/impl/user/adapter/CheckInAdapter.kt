/*
 * Renders check-in station rows with a name, an optional message and a check-in button whose
 * enabled state and label follow the numeric status; button taps go to the child click listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.info.CheckInInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class CheckInAdapter(data: ArrayList<CheckInInfo>) : RyBaseAdapter<CheckInInfo, BaseViewHolder>(R.layout.ry_user_item_check_in, data) {
    init {
        addChildClickViewIds(R.id.ry_btn_check_in)
    }

    override fun convert(holder: BaseViewHolder, item: CheckInInfo) {
        holder.setText(R.id.ry_tv_station_name, item.groupName)

        // Hidden when msg is null or empty; otherwise the view shows msg.
        holder.setGone(R.id.ry_tv_status, item.msg.isNullOrEmpty())
        if (!item.msg.isNullOrEmpty()) holder.setText(R.id.ry_tv_status, item.msg)

        // Status 1 enables the button; status 2 shows 已签到 disabled; any other value leaves it
        // disabled with 签到.
        holder.setEnabled(R.id.ry_btn_check_in, item.status == 1)
        holder.setText(R.id.ry_btn_check_in, if (item.status == 2) "已签到" else "签到")
    }
}
