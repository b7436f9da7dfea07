/*
 * Binds message records to a fixed row layout showing title, content and send time, with two
 * markers toggled by the record's fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.Records
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class TaxiMessageListAdapter(data: ArrayList<Records>) :
    RyBaseAdapter<Records, BaseViewHolder>(R.layout.ry_user_item_taxi_message_list, data) {
    override fun convert(holder: BaseViewHolder, item: Records) {
        holder.setText(R.id.ry_tv_title, item.title)
        holder.setText(R.id.ry_tv_content, item.content)
        holder.setText(R.id.ry_tv_time, "发送时间：${item.sendTime}")
        // The arrow is hidden only for records whose viewType is "APP".
        holder.setGone(R.id.ry_iv_arr_right, item.viewType == "APP")
        // The new marker is hidden when viewStatus equals 1 and shown for any other value.
        holder.setGone(R.id.ry_tv_new, item.viewStatus == 1)
    }
}
