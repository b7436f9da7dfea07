/*
 * Fills each signed-record row with the task name and the sign time after a fixed prefix. Taps on
 * the row's operate button reach the host through the adapter's child-click listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.SignedListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 描述 签名记录列表adapter
 */
class SigningRecordsAdapter(data: ArrayList<SignedListResponse>) : RyBaseAdapter<SignedListResponse, BaseViewHolder>(R.layout.ry_video_item_signing_record, data) {

    init {
        addChildClickViewIds(R.id.ry_btn_operate)
    }

    override fun convert(holder: BaseViewHolder, item: SignedListResponse) {
        holder.setText(R.id.ry_tv_name, item.taskName)
        holder.setText(R.id.ry_tv_time, "签名时间：${item.signTime}")
    }

}
