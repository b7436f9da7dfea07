/*
 * Shows translation entries in two row layouts chosen by each item's type, with the translated
 * text as a clickable child view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.tranlation.TranslationInfo
import com.briroria.ruyuetripdriver.R

class TranslationListAdapter(data: ArrayList<TranslationInfo>) :
    BaseMultiItemQuickAdapter<TranslationInfo, BaseViewHolder>(data) {

    init {
        // Registers the translated text for child click callbacks; type 1 uses the driver layout
        // and type 2 the passenger layout.
        addChildClickViewIds(R.id.ry_tv_to_content)
        addItemType(
            1,
            R.layout.ry_user_item_translation_driver
        )
        addItemType(
            2,
            R.layout.ry_user_item_translation_passenger
        )
    }

    override fun convert(holder: BaseViewHolder, item: TranslationInfo) {
        holder.setText(R.id.ry_tv_from_content, item.srcText)
        holder.setText(R.id.ry_tv_to_content, item.dstText)
        // An empty translation hides its view, so a row with only source text shows just that
        // line.
        holder.setGone(R.id.ry_tv_to_content, item.dstText.isEmpty())
        holder.itemViewType
    }
}
