/*
 * Renders each share activity as one list row: its name, validity dates formatted through string
 * resources, and its status text. The status styling and the share button both depend on
 * activityFlag.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.adapter

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.ShareActivityListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R
import java.util.ArrayList

class MyShareAdapter(data: ArrayList<ShareActivityListResponse>) :RyBaseAdapter<ShareActivityListResponse, BaseViewHolder>(
    R.layout.ry_share_item_my_share, data) {
    init {
        // Registered in init so every bound row's share button reports through the adapter's child
        // click callback, which lets the host screen act on that row.
        addChildClickViewIds(R.id.ry_btn_share)
    }
    override fun convert(holder: BaseViewHolder, item: ShareActivityListResponse) {
        holder.setText(R.id.ry_tv_name,item.activityName)
        holder.setText(R.id.ry_tv_start_time,context.getString(R.string.ry_share_tv_activity_start_time,item.beginValidityPeriod))
        holder.setText(R.id.ry_tv_end_time,context.getString(R.string.ry_share_tv_activity_end_time,item.endValidityPeriod))
        holder.setText(R.id.ry_tv_status,item.activityStatus)
        // Only activityFlag 2 gets the first colour and the started background. Flags 1, 3 and any
        // other value get the grey colour and the not-started background.
        holder.setTextColor(R.id.ry_tv_status,Color.parseColor(if (item.activityFlag==2) "#48A645" else "#999999"))
        holder.setBackgroundResource(R.id.ry_tv_status,if (item.activityFlag==2) R.drawable.ry_share_status_started_bg else R.drawable.ry_share_status_not_started_bg)
        // With flag 1 the button is GONE and takes no space in the row. Every other flag shows it.
        holder.setGone(R.id.ry_btn_share,item.activityFlag==1)
        // Flag 3 labels the button "upload" (我要上传); all other visible flags label it "share"
        // (我要分享).
        holder.setText(R.id.ry_btn_share,if (item.activityFlag==3)  "我要上传" else "我要分享")
    }
}
