/*
 * Renders each driver share record as one list row, formatting its type, time, result and upload
 * status through string resources. It also adds an upload button whose label depends on
 * uploadPicture.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.response.DriverRecordDetailListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R
import java.util.ArrayList

class ShareRecordsAdapter(data: ArrayList<DriverRecordDetailListResponse>) :RyBaseAdapter<DriverRecordDetailListResponse, BaseViewHolder>(
    R.layout.ry_share_item_share_record, data) {
    init {
        // Registering the upload button here sends its clicks to the adapter's child click
        // callback rather than the row click.
        addChildClickViewIds(R.id.ry_btn_upload)
    }
    override fun convert(holder: BaseViewHolder, item: DriverRecordDetailListResponse) {
        holder.setText(R.id.ry_tv_name,item.shareName)
        holder.setText(R.id.ry_tv_type,context.getString(R.string.ry_share_tv_share_type,item.shareTypeDesc))
        holder.setText(R.id.ry_tv_time,context.getString(R.string.ry_share_tv_share_time,item.shareTime))
        holder.setText(R.id.ry_tv_result,context.getString(R.string.ry_share_tv_share_result,item.shareResultDesc))
        holder.setText(R.id.ry_tv_is_upload,context.getString(R.string.ry_share_tv_share_upload_status,item.uploadPictureDesc))
        // uploadPicture 0 gives "upload screenshot" (上传截图); any other value, including unknown
        // codes, gives "re-upload" (重新上传).
        holder.setText(R.id.ry_btn_upload,if (item.uploadPicture==0) "上传截图" else "重新上传")
    }
}
