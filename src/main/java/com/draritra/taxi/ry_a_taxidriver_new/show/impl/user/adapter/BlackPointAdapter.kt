/*
 * Fills each row of a GetBlackPointInfoResponse list with two text lines, the point name and the
 * address, each prefixed by a fixed Chinese label.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetBlackPointInfoResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * Description: 违法黑点列表Adapter
 */
class BlackPointAdapter(data: ArrayList<GetBlackPointInfoResponse>) : RyBaseAdapter<GetBlackPointInfoResponse, BaseViewHolder>(R.layout.ry_user_item_black_point, data) {
    override fun convert(holder: BaseViewHolder, item: GetBlackPointInfoResponse) {
        // If pointName is null, the string template inserts the literal text null after the label.
        holder.setText(R.id.ry_tv_point_name, "违法地点名称：${item.pointName}")
        holder.setText(R.id.ry_tv_point_address, "详细地址：${item.address}")
    }
}
