/*
 * Lists face check items, each with its name and a pass or fail icon chosen from its status code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.FaceCheckItem
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class FacialDetectionResultAdapter(data: ArrayList<FaceCheckItem>) : RyBaseAdapter<FaceCheckItem, BaseViewHolder>(R.layout.ry_user_item_facial_detection_result, data) {
    override fun convert(holder: BaseViewHolder, item: FaceCheckItem) {
        holder.setText(R.id.ry_tv_name, item.itemName)
        // Only status 1 gets the pass icon; any other value, including unknown codes, gets the
        // fail icon.
        holder.setImageResource(R.id.ry_iv_result, if (item.status == 1) R.drawable.ry_user_ic_testing_pass else R.drawable.ry_user_ic_testing_fail)
    }
}
