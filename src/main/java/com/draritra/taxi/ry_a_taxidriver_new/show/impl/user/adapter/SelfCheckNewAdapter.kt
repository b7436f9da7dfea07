/*
 * Binds each check option with its picRemark text and a selected or unselected icon chosen from
 * isCheck.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetCheckListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 选择问题的适配器
 */
class SelfCheckNewAdapter(data: ArrayList<GetCheckListResponse>) : RyBaseAdapter<GetCheckListResponse,BaseViewHolder>(R.layout.ry_user_item_self_check_new,data) {
    override fun convert(holder: BaseViewHolder, item: GetCheckListResponse) {
        holder.setText(R.id.ry_tv_name, item.picRemark)
        // The icon follows isCheck only at bind time, so after the flag changes the row must be
        // notified before it redraws.
        holder.setImageResource(R.id.ry_ic_select, if (item.isCheck) R.drawable.ry_taxi_ic_reason_selected else R.drawable.ry_taxi_ic_reason_unselected)
    }
}
