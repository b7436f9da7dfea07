/*
 * Binds each language option with its image, a label combining its zh and en names, and a mark
 * shown only on the selected entry.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.Language
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class SelectLanguageAdapter(
    data: ArrayList<Language>
) : RyBaseAdapter<Language, BaseViewHolder>(R.layout.ry_user_item_select_language,data) {

    private fun getImageLoader(): IImageLoader {
        // Fetched again on every bind, and the cast requires the registry to hold an IImageLoader
        // under this key.
        return AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader
    }
    override fun convert(holder: BaseViewHolder, item: Language) {

        item.apply {
            getImageLoader().with().load(item.getImgPath()).into(holder.getView<ImageView>(R.id.ry_iv_img))
            //设置语言和中文

            val stringBuilder = StringBuilder()
            stringBuilder.append(item.zh)
            // With zh "X" and en "Y" the label reads "X  (Y)" with two spaces, while an empty en
            // leaves just "X".
            if (item.en.isNotEmpty()){
                stringBuilder.append("  (")
                stringBuilder.append(item.en)
                stringBuilder.append(")")
            }

            holder.setText(R.id.ry_tv_language_name, stringBuilder.toString())
            //设置是否选中
            holder.setGone(R.id.ry_iv_selected, !item.isSelected)
        }

    }
}
