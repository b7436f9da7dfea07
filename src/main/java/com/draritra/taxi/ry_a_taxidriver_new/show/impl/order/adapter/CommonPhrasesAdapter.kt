/*
 * Shows each common-phrase string as the text of one row, all rows using a single layout.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class CommonPhrasesAdapter(data: ArrayList<String>) : RyBaseAdapter<String, BaseViewHolder>(R.layout.ry_order_item_common_phrases, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.ry_tv_content, item)
    }
}
