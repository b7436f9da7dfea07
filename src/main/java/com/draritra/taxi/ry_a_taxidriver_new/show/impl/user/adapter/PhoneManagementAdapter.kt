/*
 * Lists phone number strings, one per row, each with a delete control.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 副号管理的适配器
 */
class PhoneManagementAdapter(data: ArrayList<String> ) : RyBaseAdapter<String,BaseViewHolder>(R.layout.ry_user_item_deputy_number,data) {

    init {
        // Taps on the delete view go to the child click listener, where the host can read the item
        // at the tapped position.
        addChildClickViewIds(R.id.ry_tv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
       holder.setText(R.id.ry_tv_phone,item)

    }
}
